/*
 * Shows a splash screen with a spinning loading image, cycling frames and a percentage bar, then
 * opens ThemeActivity after a fixed delay, or at once when an ad-loaded local broadcast arrives.
 * onViewCreated picks the timings from network state and posts three runnables on one shared
 * Handler. A system close-dialogs receiver sets a flag and finishes the activity, and the flag
 * stops the jump. onDestroyView unregisters both receivers and removes the pending callbacks.
 */
package com.bralerix.plugin.fragment;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ikeyboard.theme.thedarkspider.R;
import com.kika.thememodule.ImeStateManager;
import com.kika.thememodule.ThemeManager;
import com.bralerix.plugin.activities.ThemeActivity;
import com.bralerix.plugin.kika.utils.NetworkTools;
import com.bralerix.plugin.kika.utils.PackageUtil;
import com.bralerix.plugin.managers.AdManager;
import com.bralerix.plugin.managers.App;
import com.smartcross.app.SmartCross;

import java.util.Random;

public class SplashFragment extends Fragment {

    private ImageView imeLogoIV;
    private ImageView loadingIV;
    private TextView statusTV;
    private TextView progressTV;
    private ProgressBar loadingPB;
    private int updateProgressInterval;
    private int gotoMainDelay;
    /**
     * Set only by the close-dialogs receiver; once true, gotoMain returns without opening
     * anything.
     */
    private boolean checkHomeKeyClicked;
    private LocalBroadcastManager localBroadcastManager;
    private AdLoadReceiver mAdLoadReceiver;
    private ValueAnimator valueAnimator;
    private BroadcastReceiver mNavigationKeyEventReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The system sends this action when its dialogs are asked to close, such as on a home
            // key press.
            if (intent != null && "android.intent.action.CLOSE_SYSTEM_DIALOGS".equals(intent.getAction())) {
                checkHomeKeyClicked = true;
                getActivity().finish();
            }
        }
    };

    public static SplashFragment newInstance() {
        SplashFragment fragment = new SplashFragment();
        return fragment;
    }

    public SplashFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_splash, container, false);
        imeLogoIV = (ImageView) rootView.findViewById(R.id.iv_keyboard_logo);
        loadingIV = (ImageView) rootView.findViewById(R.id.iv_loading);
        statusTV = (TextView) rootView.findViewById(R.id.tv_status);
        loadingPB = (ProgressBar) rootView.findViewById(R.id.pb_loading);
        progressTV = (TextView) rootView.findViewById(R.id.tv_progress);
        setupImeLogo();
        initEmojiAnim();
        // This must be set before onViewCreated, which registers the ad receiver through it.
        localBroadcastManager = LocalBroadcastManager.getInstance(getContext());
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Caches the install check in a static flag on PackageUtil, where other code can read it
        // later.
        PackageUtil.isFbInstalled = PackageUtil.isPackageInstalled(getContext(), "com.facebook.katana");
        // The cast needs App.getContext() to return an Application instance.
        new SmartCross((Application) App.getContext()).start();
        registerReceiver();
        // Bar speed and exit delay are matched: online, 100 steps of 70 ms is about 7000 ms;
        // offline, 100 steps of 30 ms is about 3000 ms. So the bar nears 100% when the timed jump
        // fires.
        if (NetworkTools.isNetworkConnected(getContext())) {
            updateProgressInterval = 70;
            gotoMainDelay = 7000;
            // The ad receiver is registered only online, so an early jump on ad_loaded can only
            // happen here.
            registerAdLoadReceiver();
            ThemeManager.getImpl().updateOnlineConfig();
            // The ad result comes back as a local broadcast to AdLoadReceiver, not through this
            // call.
            AdManager.getInstance().loadMainAd(null);
        } else {
            updateProgressInterval = 30;
            gotoMainDelay = 3000;
            Toast.makeText(getContext(), R.string.out_of_network, Toast.LENGTH_SHORT).show();
        }
        // The three tasks run independently on the same handler; the exit task also fires if no ad
        // broadcast ever arrives.
        postEmojiUpdateTask();
        postProgressTask();
        postGotoMainTask();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both unregister helpers catch exceptions and null their fields. They are safe after
        // gotoMain, and offline, where the ad receiver is already gone or was never registered.
        unRegisterAdLoadReceiver();
        unregisterReceiver();
        removeAllHandleCallbacks();
    }

    private void setupImeLogo() {
        // The ikey logo is used either when the theme module is built for it or when the active
        // input method's package matches; otherwise the kika logo is used.
        if (ThemeManager.getImpl().isForIkey()) {
            imeLogoIV.setImageResource(R.drawable.logo_with_word_ikey);
        } else {
            String imePackage = ImeStateManager.getInstance().getState(getContext()).getImePkgName();
            if (imePackage.equals("com.emoji.ikeyboard")) {
                imeLogoIV.setImageResource(R.drawable.logo_with_word_ikey);
            } else {
                imeLogoIV.setImageResource(R.drawable.logo_with_word_kika);
            }
        }
    }

    private void initEmojiAnim() {
        // One full Y-axis turn every 1200 ms, repeated until removeAllHandleCallbacks cancels it.
        valueAnimator = ObjectAnimator.ofFloat(loadingIV,
                "rotationY", 0.0F, 360.0F).setDuration(1200);
        valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
        valueAnimator.start();
    }

    /**
     * PROGRESS1 falls in 20..54 and PROGRESS2 in 55..79, so the first status change always comes
     * before the second. Both are static, so every instance in the process shares the same
     * thresholds.
     */
    private static final int PROGRESS1 = new Random().nextInt(35) + 20;
    private static final int PROGRESS2 = new Random().nextInt(25) + 55;
    private int curEmojiIndex = 0;
    private int[] emojiIds = {R.drawable.loading1, R.drawable.loading2, R.drawable.loading3, R.drawable.loading4, R.drawable.loading5};
    private int progress = 0;
    /**
     * Handler() binds to the looper of the thread that builds the fragment, so all three runnables
     * run on that thread.
     */
    private Handler handler = new Handler();
    private Runnable updateEmojiRunnable = new Runnable() {
        @Override
        public void run() {
            updateEmoji();
        }
    };

    private Runnable updateProgressRunnable = new Runnable() {
        @Override
        public void run() {
            updateProgress();
        }
    };

    protected Runnable gotoMainRunnable = new Runnable() {
        @Override
        public void run() {
            gotoMain();
        }
    };

    private void postEmojiUpdateTask() {
        // Removing before posting keeps at most one pending copy of each runnable. The same
        // pattern is used in the two methods below.
        handler.removeCallbacks(updateEmojiRunnable);
        handler.postDelayed(updateEmojiRunnable, 600);
    }

    private void postProgressTask() {
        handler.removeCallbacks(updateProgressRunnable);
        handler.postDelayed(updateProgressRunnable, updateProgressInterval);
    }

    private void postGotoMainTask() {
        handler.removeCallbacks(gotoMainRunnable);
        handler.postDelayed(gotoMainRunnable, gotoMainDelay);
    }

    private void updateEmoji() {
        // The index wraps modulo the five frames: after index 4 comes 0, one frame every 600 ms.
        curEmojiIndex = (curEmojiIndex + 1) % emojiIds.length;
        loadingIV.setImageResource(emojiIds[curEmojiIndex]);
        postEmojiUpdateTask();
    }

    /**
     * Each call adds one percent and reposts itself until progress reaches 100, then stops
     * posting. For example, with PROGRESS1 = 37, the status text changes exactly on the step from
     * 36 to 37.
     */
    private void updateProgress() {
        if (progress < 100 ) {
            progress ++;
            loadingPB.setProgress(progress);
            progressTV.setText(progress + "%");
            if (progress == PROGRESS1) {
                statusTV.setText(R.string.check_progress_2);
            } else if (progress == PROGRESS2) {
                statusTV.setText(R.string.check_progress_3);
            }
            postProgressTask();
        }
    }

    /**
     * Reached from the timed runnable or from an ad_loaded broadcast. The receiver is unregistered
     * first, so finishing the activity here is not counted as a home press.
     */
    private void gotoMain() {
        if (checkHomeKeyClicked) return;
        unregisterReceiver();
        Activity activity = getActivity();
        if (activity != null) {
            Intent intent = new Intent(activity, ThemeActivity.class);
            Intent mIntent = activity.getIntent();
            // Extras are forwarded only when all three are present. openType is always rewritten
            // to "SmartCross", and showAlert defaults to true if it is not a boolean.
            if (mIntent.hasExtra("data") && mIntent.hasExtra("openType") && mIntent.hasExtra("showAlert")) {
                intent.putExtra("data", mIntent.getStringExtra("data"));
                intent.putExtra("openType", "SmartCross");
                intent.putExtra("showAlert", mIntent.getBooleanExtra("showAlert", true));
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            activity.finish();
        }
    }

    private void registerAdLoadReceiver() {
        // The receiver object is reused if it survives; unRegisterAdLoadReceiver nulls it, so the
        // next registration creates a new one.
        if (mAdLoadReceiver == null) {
            mAdLoadReceiver = new AdLoadReceiver();
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ad_loaded");
        intentFilter.addAction("ad_failed_to_load");
        localBroadcastManager.registerReceiver(mAdLoadReceiver, intentFilter);
    }

    private void unRegisterAdLoadReceiver() {
        // The field is cleared only after a successful unregister; any exception is swallowed.
        if (mAdLoadReceiver != null) {
            try {
                localBroadcastManager.unregisterReceiver(mAdLoadReceiver);
                mAdLoadReceiver = null;
            } catch (Exception e) {
            }
        }
    }

    private void unregisterReceiver() {
        // After a successful unregister the field is null, so later register or unregister calls
        // do nothing.
        if (mNavigationKeyEventReceiver != null) {
            try {
                getContext().unregisterReceiver(mNavigationKeyEventReceiver);
                mNavigationKeyEventReceiver = null;
            } catch (Exception e) {
            }
        }
    }

    private void registerReceiver() {
        if (mNavigationKeyEventReceiver != null) {
            IntentFilter filter = new IntentFilter("android.intent.action.CLOSE_SYSTEM_DIALOGS");
            // A system broadcast, so the receiver goes to the context, not the local manager.
            getContext().registerReceiver(mNavigationKeyEventReceiver, filter);
        }
    }

    /**
     * A loaded ad cancels the timers and jumps at once. A failed load does nothing, leaving the
     * timed jump to run.
     */
    private class AdLoadReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "ad_loaded":
                    removeAllHandleCallbacks();
                    gotoMain();
                    break;
                case "ad_failed_to_load":
                    break;
            }
        }
    }

    /**
     * Besides removing the callbacks, this drops the runnable references and stops the rotation
     * animator.
     */
    private void removeAllHandleCallbacks() {
        handler.removeCallbacks(updateEmojiRunnable);
        handler.removeCallbacks(updateProgressRunnable);
        handler.removeCallbacks(gotoMainRunnable);
        updateEmojiRunnable = null;
        updateProgressRunnable = null;
        gotoMainRunnable = null;
        valueAnimator.cancel();
        loadingIV.clearAnimation();
    }
}
