/*
 * Shows a single delayed reminder notification that opens the app's splash screen when tapped.
 * trySchedule() sets an alarm that starts this service with the show action, unless the "shown"
 * preference is already true. Before showing, the service sends an ordered check broadcast; any
 * receiver can veto the notification by putting "canceled" true into the result extras. A tap
 * starts the service again with the click action, which opens the splash screen. cancel() removes
 * a pending alarm and the notification, and can set "shown" so no new schedule is made.
 */
package com.bralerix.plugin.services;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;

import com.common.track.Tracker;
import com.bralerix.plugin.BuildConfig;
import com.bralerix.plugin.activities.SplashActivity;
import com.bralerix.plugin.managers.App;

import net.valleto.lockerbase.R;

public class ActiveNotificationService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            if ("kika.theme.active_notification.show".equals(intent.getAction())) {
                Intent check = new Intent("kika.theme.active_notification.show_check");
                // The final receiver passed here runs after every other receiver of the ordered
                // broadcast. It reads their shared result extras to decide whether to show. The
                // initial result code is RESULT_OK, with no data and no extras.
                sendOrderedBroadcast(check, null, new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        // With false, the result extras come back null when no receiver added any,
                        // which counts as "not canceled".
                        Bundle extras = getResultExtras(false);
                        if (extras == null || !extras.getBoolean("canceled", false)) {
                            Tracker.onEvent(context, "ActiveNotificationService", "show");

                            // Records that the reminder was shown, and when, so trySchedule will
                            // not schedule it again.
                            getSp().edit().putBoolean("shown", true)
                                    .putLong("shown.time", System.currentTimeMillis()).apply();
                            show();
                        }

                        // The service is stopped only here, after the ordered broadcast finishes,
                        // whether or not the notification was shown.
                        stopSelf();
                    }
                }, null, android.app.Activity.RESULT_OK, null, null);
            } else if ("kika.theme.active_notification.click".equals(intent.getAction())) {
                Tracker.onEvent(this, "ActiveNotificationService", "click");

                Intent newIntent = new Intent(this, SplashActivity.class);
                // NEW_TASK is required to start an activity from a service context.
                newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(newIntent);
                stopSelf();
            }
        }

        return START_STICKY;
    }

    private void show() {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
        builder.setContentTitle(getString(R.string.app_name));
        // The build flag picks which of the two message texts is used.
        if (BuildConfig.THEME) {
            builder.setContentText(getString(com.ikeyboard.theme.thedarkspider.R.string.active_notification_content_theme));
        } else {
            builder.setContentText(getString(com.ikeyboard.theme.thedarkspider.R.string.active_notification_content_emoji));
        }
        builder.setSmallIcon(R.drawable.ic_icon);
        builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_icon));

        Intent intent = new Intent(this, ActiveNotificationService.class);
        intent.setAction("kika.theme.active_notification.click");
        builder.setContentIntent(PendingIntent.getService(this, 0, intent, 0));

        // The id comes from the class name, so cancel() can compute the same id and remove this
        // notification.
        int id = ActiveNotificationService.class.getName().hashCode();
        NotificationManagerCompat.from(this).notify(id, builder.build());
    }

    private static PendingIntent getSchedule(boolean createIfNull) {
        Intent intent = new Intent(App.getContext(), ActiveNotificationService.class);
        intent.setAction("kika.theme.active_notification.show");
        // The same matching rule applies here: true replaces any pending intent with
        // FLAG_CANCEL_CURRENT; false returns null via FLAG_NO_CREATE when none exists.
        return PendingIntent.getService(App.getContext(), 0, intent,
                createIfNull ? PendingIntent.FLAG_CANCEL_CURRENT : PendingIntent.FLAG_NO_CREATE);
    }

    public static void trySchedule() {
        boolean shown = getSp().getBoolean("shown", false);
        if (!shown) {
            PendingIntent pendingIntent = getSchedule(true);

            AlarmManager am = (AlarmManager) App.getContext().getSystemService(ALARM_SERVICE);
            // Delay is 5 * 60 * 60 * 1000 = 18000000 ms (five hours), on the non-waking RTC clock.
            am.set(AlarmManager.RTC, System.currentTimeMillis() + 5 * 60 * 60 * 1000L, pendingIntent);

            Intent intent = new Intent("kika.theme.active_notification.cancel");
            intent.putExtra("source", App.getContext().getPackageName());
            App.getContext().sendBroadcast(intent);
        }
    }

    /**
     * The "shown" flag is set when an alarm was still pending or the caller passes true. Either
     * way trySchedule stops scheduling. Calling with false when nothing was pending leaves the
     * flag unchanged. The notification itself is always removed.
     */
    public static void cancel(boolean cancel) {
        PendingIntent pendingIntent = getSchedule(false);
        if (pendingIntent != null) {
            pendingIntent.cancel();
        }

        if (pendingIntent != null || cancel) {
            getSp().edit().putBoolean("shown", true).apply();
        }

        int id = ActiveNotificationService.class.getName().hashCode();
        NotificationManagerCompat.from(App.getContext()).cancel(id);
    }

    public static SharedPreferences getSp() {
        // The preferences are looked up on every call rather than cached.
        return App.getContext().getSharedPreferences("active_notification_service", MODE_PRIVATE);
    }

}
