/*
 * Shows a rate-this-app dialog at most once per install, and only while a network connection is
 * available. show() checks the default preferences flag, builds and displays the dialog, then sets
 * the flag so later checks fail. One click listener serves the three buttons; each closes the
 * dialog and tracks its choice. The rate button opens the store page, and the decline button opens
 * an email compose screen.
 */
package com.bralerix.plugin.rate;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.common.track.Tracker;
import com.ikeyboard.theme.thedarkspider.R;
import com.bralerix.plugin.kika.utils.NetworkTools;
import com.bralerix.plugin.kika.utils.PackageUtil;
import com.bralerix.plugin.managers.App;

public class RateHelper {
    /**
     * Holds the currently shown dialog so a new show can dismiss it and the button handlers can
     * close it.
     */
    private Dialog mRateDialog;
    private SharedPreferences mSharedPreference;

    public RateHelper(Context context) {
        mSharedPreference = PreferenceManager.getDefaultSharedPreferences(context);
    }

    private Dialog createDialog(Context context) {
        // Assigns the field itself as well as returning it, so the click listener, which reads the
        // field, always sees this new dialog.
        mRateDialog = new Dialog(context, R.style.MyDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_guide_install, null);
        mRateDialog.setContentView(view);
        View ok = view.findViewById(R.id.btn_ok);
        TextView title = (TextView) view.findViewById(R.id.rate_title);
        TextView okText = (TextView) view.findViewById(R.id.btn_ok_text);
        TextView not = (TextView) view.findViewById(R.id.btn_not);
        View delete = view.findViewById(R.id.ic_delete);

        title.setText(R.string.rate_title_1);
        okText.setText(R.string.rate_ok_1);
        not.setText(R.string.rate_not_1);

        // One listener instance is shared by all three views and tells them apart by view id.
        View.OnClickListener listener = getClickListener();

        ok.setOnClickListener(listener);
        not.setOnClickListener(listener);
        delete.setOnClickListener(listener);
        return mRateDialog;
    }

    private void showDialog(Context context, DialogInterface.OnDismissListener listener) {
        // Closes any dialog still open from an earlier call so two never stack.
        if (mRateDialog != null) {
            mRateDialog.dismiss();
        }

        mRateDialog = createDialog(context);
        // Outside touches are ignored, but the back key still cancels and fires the rate_cancel
        // event below.
        mRateDialog.setCanceledOnTouchOutside(false);
        if (listener != null) {
            // The dismiss listener runs on every dismissal, including the ones the button handlers
            // cause.
            mRateDialog.setOnDismissListener(listener);
        }
        mRateDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                Tracker.onEvent(App.getContext(), "rate_cancel");
            }
        });
        mRateDialog.show();
    }

    public boolean show(Context context, DialogInterface.OnDismissListener listener) {
        boolean shown = false;
        if (checkShowCondition()) {
            showDialog(context, listener);
            // The flag is written as soon as the dialog appears, so the dialog will not come back
            // even if the user closes it without choosing.
            recordShowState();
            shown = true;
            Tracker.onEvent(context, "rate_show");
        }
        return shown;
    }

    private View.OnClickListener getClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.ic_delete:
                        if (mRateDialog != null) {
                            mRateDialog.dismiss();
                        }
                        Tracker.onEvent(App.getContext(), "rate_close");
                        break;
                    case R.id.btn_ok:
                        if (mRateDialog != null) {
                            mRateDialog.dismiss();
                        }
                        Tracker.onEvent(App.getContext(), "rate_ok");
                        PackageUtil.gotoGooglePlay(App.getContext(), App.getContext().getPackageName(), "theme_rate");
                        break;
                    case R.id.btn_not:
                        if (mRateDialog != null) {
                            mRateDialog.dismiss();
                        }
                        Tracker.onEvent(App.getContext(), "rate_not");
                        openEmail();
                        break;
                }
            }
        };
    }

    public boolean checkShowCondition() {
        // True only when the dialog has never been shown and a network connection exists; with no
        // prior value the flag reads false.
        return !mSharedPreference.getBoolean("com.kikatech.theme.shared.preference.key.RATE", false) && NetworkTools
                .isNetworkConnected(App.getContext());
    }

    private void recordShowState() {
        mSharedPreference.edit().putBoolean("com.kikatech.theme.shared.preference.key.RATE", true).apply();
    }

    private void openEmail() {
        try {
            Uri uri = Uri.parse("mailto:feedback@theme.example");
            Intent it = new Intent(Intent.ACTION_SENDTO);
            // NEW_TASK is needed because the activity is started from the application context.
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            it.setData(uri);
            it.putExtra(Intent.EXTRA_SUBJECT, "Feedback");
            it.putExtra(Intent.EXTRA_TEXT, "");
            App.getContext().startActivity(it);
        } catch (Exception e) {
            Toast.makeText(App.getContext(), "There is no email client in your app!", Toast.LENGTH_SHORT).show();
        }
    }

}
