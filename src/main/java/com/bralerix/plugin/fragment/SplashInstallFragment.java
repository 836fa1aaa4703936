/*
 * Shows an install prompt for a keyboard package passed in through arguments. It intercepts the
 * first back press while that package is not installed and shows a guide dialog. The dialog pauses
 * the view's animation; dismissing it restarts the animation and starts a 10-second countdown that
 * clears mShowDialog. A shared preference records that the dialog was shown, and later back
 * presses check it first. The host must route back presses to onBackPressed and call destroy to
 * cancel the countdown.
 */
package com.bralerix.plugin.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.common.track.Tracker;
import com.ikeyboard.theme.thedarkspider.R;
import com.bralerix.plugin.BuildConfig;
import com.bralerix.plugin.kika.utils.PackageUtil;
import com.bralerix.plugin.promotion.KeyboardInstallNotificationService;
import com.bralerix.plugin.views.SplashInstallView;

public class SplashInstallFragment extends InstallBaseFragment {
    private SplashInstallView mRootView;
    private CountDownTimer mCountDownTimer;
    private boolean mInstalledDialogShown;
    private boolean mShowDialog;
    /**
     * Stores the package name under "EXTRA_PKGNAME" in the fragment arguments.
     */
    public static SplashInstallFragment newInstance(String pkgName) {
        SplashInstallFragment fragment = new SplashInstallFragment();
        Bundle args = new Bundle();
        args.putString("EXTRA_PKGNAME", pkgName);
        fragment.setArguments(args);
        return fragment;
    }

    public SplashInstallFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the layout's root params are not applied. The root
        // element must be a SplashInstallView for the cast to succeed.
        mRootView = (SplashInstallView) inflater.inflate(R.layout.splash_install_view, null);
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRootView.setOnInstallListener(setInstallListener());
        if (BuildConfig.EMOJI) {
            mRootView.setInstallDescription(getString(R.string.splash_install_theme_description_emoji));
        }
        setCountDownTimer();
    }

    /**
     * Returns true only when it consumed the back press by showing the dialog: preference unset,
     * package not installed, and no dialog currently flagged.
     */
    public boolean onBackPressed() {
        mInstalledDialogShown = KeyboardInstallNotificationService.getKeyboardInstallDialogSharedPreference(getContext());
        if (!mInstalledDialogShown) {
            if (!PackageUtil.isPackageInstalled(getContext(), mImePkgName) && !mShowDialog) {
                mShowDialog = true;
                mRootView.cancelAnimation();
                showNotInstallDialog();
                return true;
            }
        }
        return false;
    }

    private void setCountDownTimer() {
        if (mCountDownTimer == null) {
            // The total time and the interval are both 10 s, so ticks do nothing useful; only
            // onFinish matters, resetting the flag 10 s after the dialog closes.
            mCountDownTimer = new CountDownTimer(10 * 1000, 10 * 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    mShowDialog = false;
                }
            };
        }
    }

    public void showNotInstallDialog() {
        View view = View.inflate(getContext(), R.layout.dialog_guide_install_ime_splash, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.InstallDialog);
        builder.setView(view);
        final Dialog dialog = builder.create();
        // Any dismissal, whether through a button or the close control, resumes the view animation
        // and starts the countdown.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                mRootView.startAnimation();
                mCountDownTimer.start();
            }
        });

        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every click on btn_get, its only view here, leads to the
                // "splash_install_dialog_click" branch below.
                jump();
                dialog.dismiss();
                if(v.getId() == R.id.guide_install_img) {
                    Tracker.onEvent(getContext(), "splash_install_dialog_click_img");
                } else {
                    Tracker.onEvent(getContext(), "splash_install_dialog_click");
                }
            }
        };

        View.OnClickListener closeClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == com.smartcross.app.R.id.btn_close) {
                    dialog.dismiss();
                    Tracker.onEvent(getContext(), "splash_install_dialog_close");
                }
            }
        };

        View.OnClickListener imageClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a store listing rather than calling jump, unlike btn_get.
                PackageUtil.gotoGP(getContext(), "https://play.google.com/store/apps/developer?id=Example+Studio");
                Tracker.onEvent(getContext(), "splash_install_dialog_click_img");
            }
        };

        view.findViewById(R.id.btn_get).setOnClickListener(clickListener);
        view.findViewById(R.id.guide_install_img).setOnClickListener(imageClickListener);
        view.findViewById(com.smartcross.app.R.id.btn_close).setOnClickListener(closeClickListener);
        dialog.setCanceledOnTouchOutside(true);
        // This keeps the back key from cancelling the dialog.
        dialog.setCancelable(false);
        dialog.show();
        Tracker.onEvent(getContext(), "splash_install_dialog_show");
        // Recording the flag here makes every later onBackPressed return false without showing the
        // dialog again.
        KeyboardInstallNotificationService.setKeyboardInstallDialogSharedPreference(getContext(), true);
    }

    /**
     * The timer is created in onViewCreated but started only on dialog dismissal; cancelling a
     * timer that never started is harmless.
     */
    public void destroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }
}
