/*
 * Schedules, shows and clears a one-time notification that asks the user to install the keyboard.
 * A static call sets an alarm that starts this service with the show action. The service then
 * checks the keyboard state and posts the notification only while it is still not installed.
 * Tapping the notification starts the service again with the click action, which opens the splash
 * screen. A lazily cached preferences file holds the "notification shown" flag that blocks
 * rescheduling, plus a separate dialog-shown flag.
 */
package com.bralerix.plugin.promotion;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;

import com.common.track.Tracker;
import com.ikeyboard.theme.thedarkspider.R;
import com.kika.thememodule.ImeStateManager;
import com.kika.thememodule.state.NotInstalledState;
import com.bralerix.plugin.activities.SplashActivity;
import com.bralerix.plugin.managers.App;

public class KeyboardInstallNotificationService extends Service {
    /**
     * Stable id derived from a fixed string; showing, the click handler and cancel() must all use
     * it so they address the same notification.
     */
    private static final int NOTIFICATION_ID = "KeyboardInstallNotificationService".hashCode();

    /**
     * Created on first use by setKeyboardInstallNotifySharedPreference and shared by every static
     * accessor below.
     */
    private static SharedPreferences mKeyboardInstallNotifySharedPreference;

    public static final String NOTIFY_INSTALL_KEYBOARD_ACTION                       = "com.kikatech.theme.action.NOTIFY_INSTALL_KEYBOARD";
    public static final String NOTIFY_CANCEL_KEYBOARD_INSTALL_NOTIFICATION_ACTION  = "com.kikatech.theme.action.CANCEL_KEYBOARD_INSTALL_NOTIFICATION";
    public static final String NOTIFY_INSTALL_KEYBOARD_CLICK_ACTION                 = "com.kikatech.theme.action.NOTIFY_INSTALL_KEYBOARD_CLICK";

    public static final String NOTIFY_INSTALL_KEYBOARD_PREFERENCE_NAME  = "NOTIFY_INSTALL_KEYBOARD";
    public static final String NOTIFY_INSTALL_KEYBOARD_PREFERENCE_KEY   = "com.kikatech.theme.shared.preference." + NOTIFY_INSTALL_KEYBOARD_PREFERENCE_NAME;

    public static final String DIALOG_INSTALL_KEYBOARD_PREFERENCE_NAME  = "DIALOG_INSTALL_KEYBOARD";
    public static final String DIALOG_INSTALL_KEYBOARD_PREFERENCE_KEY   = "com.kikatech.theme.shared.preference." + DIALOG_INSTALL_KEYBOARD_PREFERENCE_NAME;

    public static final String NOTIFY_INSTALL_KEYBOARD_EXTRA_PKG = "com.kikatech.theme.extra.PKG_NAME";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A sticky restart can deliver a null intent; in that case nothing is done and the service
        // keeps running.
        if (intent != null) {
            if (NOTIFY_INSTALL_KEYBOARD_ACTION.equals(intent.getAction())) {
                boolean showNotification = true;

                Object imeState = ImeStateManager.getInstance().getState(getApplicationContext());
                // Any state other than NotInstalledState means the keyboard is already present, so
                // the notification is skipped and only the skip is tracked.
                if (!(imeState instanceof NotInstalledState)) {
                    showNotification = false;

                    Tracker.onEvent(getApplicationContext(), "cancel_due_install_on_show");
                }

                if (showNotification) {
                    showNotification();
                    // The flag is set only after a real show, so a skipped show leaves later
                    // tryKeyboardInstallNotificationSchedule calls free to schedule again.
                    setKeyboardInstallNotificationPresentState(getApplicationContext(), true);

                    Tracker.onEvent(getApplicationContext(), "keyboard_install_notification");
                }

                // The service is stopped whether or not it showed anything, because its work ends
                // with this one-shot check.
                stopSelf();

            } else if (NOTIFY_INSTALL_KEYBOARD_CLICK_ACTION.equals(intent.getAction())) {
                Intent newIntent = new Intent(getApplicationContext(), SplashActivity.class);
                // NEW_TASK is required because the activity is started from a service context
                // rather than from an activity.
                newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                newIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                startActivity(newIntent);

                Tracker.onEvent(getApplicationContext(), "keyboard_install_notification_click");

                // The notification is removed by hand because the builder never sets auto-cancel.
                NotificationManagerCompat.from(App.getContext()).cancel(NOTIFICATION_ID);
                stopSelf();
            }
        }

        return START_STICKY;
    }

    private void showNotification() {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
        builder.setContentTitle(getString(R.string.keyboard_install_notify_title));
        builder.setContentText(getString(R.string.keyboard_install_notify));
        builder.setSmallIcon(net.valleto.lockerbase.R.drawable.ic_icon);
        builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), net.valleto.lockerbase.R.drawable.ic_icon));

        Intent intent = new Intent(this, KeyboardInstallNotificationService.class);
        intent.setAction(NOTIFY_INSTALL_KEYBOARD_CLICK_ACTION);
        // The tap goes back to this same service with the click action, not straight to an
        // activity, so the click can be tracked first.
        builder.setContentIntent(PendingIntent.getService(this, 0, intent, 0));

        NotificationManagerCompat.from(this).notify(NOTIFICATION_ID, builder.build());
    }

    private static PendingIntent getSchedule(boolean createIfNull) {
        Intent intent = new Intent(App.getContext(), KeyboardInstallNotificationService.class);
        intent.setAction(NOTIFY_INSTALL_KEYBOARD_ACTION);
        // Both callers build the same component and action, so they match one PendingIntent. With
        // true, FLAG_CANCEL_CURRENT replaces any existing one. With false, FLAG_NO_CREATE returns
        // null when none is pending, which lets cancel() detect a live schedule.
        return PendingIntent.getService(App.getContext(), 0, intent, createIfNull ? PendingIntent.FLAG_CANCEL_CURRENT : PendingIntent.FLAG_NO_CREATE);
    }

    public static void tryKeyboardInstallNotificationSchedule() {
        boolean present = getKeyboardInstallNotificationPresentState(App.getContext(), false);
        // While no notification has been shown, each call replaces the earlier alarm instead of
        // stacking a second one.
        if (!present) {
            PendingIntent pendingIntent = getSchedule(true);
            AlarmManager am = (AlarmManager) App.getContext().getSystemService(ALARM_SERVICE);
            // The alarm fires 1 * 60 * 1000 = 60000 ms from now; RTC does not wake the device, so
            // delivery can wait until it is next awake.
            am.set(AlarmManager.RTC, System.currentTimeMillis() + 1 * 60 * 1000L, pendingIntent);

            // Broadcasts this package's name with the cancel action so receivers elsewhere can
            // react to this schedule.
            Intent intent = new Intent(NOTIFY_CANCEL_KEYBOARD_INSTALL_NOTIFICATION_ACTION);
            intent.putExtra(NOTIFY_INSTALL_KEYBOARD_EXTRA_PKG, App.getContext().getPackageName());
            App.getContext().sendBroadcast(intent);
        }
    }

    /**
     * Cancels a pending alarm and tracks the given event only when one existed. After cancel() the
     * lookup returns null, so a repeat call tracks nothing. Any notification already shown is
     * always removed.
     */
    public static void cancel(String event) {
        PendingIntent pendingIntent = getSchedule(false);
        if (pendingIntent != null) {
            pendingIntent.cancel();

            Tracker.onEvent(App.getContext(), event);
        }

        NotificationManagerCompat.from(App.getContext()).cancel(NOTIFICATION_ID);
    }

    private static void setKeyboardInstallNotifySharedPreference(Context context) {
        if (mKeyboardInstallNotifySharedPreference == null) {
            mKeyboardInstallNotifySharedPreference = context.getSharedPreferences(NOTIFY_INSTALL_KEYBOARD_PREFERENCE_NAME, Context.MODE_PRIVATE);
        }
    }

    private static void setKeyboardInstallNotificationPresentState(Context context, boolean present) {
        setKeyboardInstallNotifySharedPreference(context);
        mKeyboardInstallNotifySharedPreference.edit().putBoolean(NOTIFY_INSTALL_KEYBOARD_PREFERENCE_KEY, present).apply();
    }

    private static boolean getKeyboardInstallNotificationPresentState(Context context, boolean defValue) {
        setKeyboardInstallNotifySharedPreference(context);
        return mKeyboardInstallNotifySharedPreference.getBoolean(NOTIFY_INSTALL_KEYBOARD_PREFERENCE_KEY, defValue);
    }

    /**
     * Dialog flag kept in the same preferences file as the notification flag, under its own key;
     * it reads false until set.
     */
    public static boolean getKeyboardInstallDialogSharedPreference(Context context) {
        setKeyboardInstallNotifySharedPreference(context);
        return mKeyboardInstallNotifySharedPreference.getBoolean(DIALOG_INSTALL_KEYBOARD_PREFERENCE_KEY, false);
    }

    public static void setKeyboardInstallDialogSharedPreference(Context context, boolean shown) {
        setKeyboardInstallNotifySharedPreference(context);
        mKeyboardInstallNotifySharedPreference.edit().putBoolean(DIALOG_INSTALL_KEYBOARD_PREFERENCE_KEY, shown).apply();
    }
}
