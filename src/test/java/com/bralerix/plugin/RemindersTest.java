/*
 * Tests of two reminders: the keyboard install reminder scheduled by the splash, and the
 * activation reminder scheduled by the main page. Alarms are read from Robolectric's alarm manager
 * and fired by hand through deliver. deliver sends the pending intent, then builds and starts the
 * service that the send recorded. Notifications are read back from the notification manager. The
 * tests check each reminder's delay, a single post, a tap that leads to the splash, and no post
 * when the keyboard state is already reached. They also check cancelling by broadcast and by
 * method, and a veto from an ordered broadcast receiver.
 */
package com.bralerix.plugin;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.bralerix.plugin.activities.SplashActivity;
import com.bralerix.plugin.activities.ThemeActivity;
import com.bralerix.plugin.promotion.KeyboardInstallNotificationService;
import com.bralerix.plugin.services.ActiveNotificationService;
import com.bralerix.themeserver.ThemeServer;
import com.ikeyboard.theme.thedarkspider.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowNotificationManager;

import java.lang.reflect.Field;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RemindersTest {

    @Before
    public void installReminderNotShownYet() throws Exception {
        // The service keeps the preferences of the first app it saw; each test's app starts fresh.
        Field prefs = KeyboardInstallNotificationService.class.getDeclaredField("mKeyboardInstallNotifySharedPreference");
        // The field is private, so access is opened first. If the field is renamed,
        // getDeclaredField throws here and every test fails in setup.
        prefs.setAccessible(true);
        prefs.set(null, null);
    }

    private static Context app() {
        return TestDevice.app();
    }

    private static void launchSplash() {
        Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER).setClass(app(), SplashActivity.class)).setup();
    }

    private static ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE));
    }

    private static List<Notification> notifications() {
        ShadowNotificationManager nm = shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE));
        return nm.getAllNotifications();
    }

    /** As the system does when the alarm goes off or the notification is tapped. */
    private static void deliver(PendingIntent operation) throws Exception {
        // Under Robolectric, sending only records the service start, so the service is then built
        // and started by hand from the recorded intent.
        operation.send();
        Intent intent = shadowOf(TestDevice.app()).getNextStartedService();
        // The service class is looked up from the intent's component, so this one helper works for
        // both reminder services and for tapped notifications.
        Robolectric.buildService(Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class), intent)
                .create().startCommand(0, 1);
        // Draining the looper runs any work the service posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Set for the delay after the moment the app scheduled it, somewhere after start. */
    private static ScheduledAlarm alarmIn(long delay, long start) {
        ScheduledAlarm alarm = alarms().getNextScheduledAlarm();
        // Example: with start 1000 and delay 60000, the alarm must be due between 61000 and now
        // plus 60000.
        assertTrue(alarm.triggerAtTime >= start + delay && alarm.triggerAtTime <= System.currentTimeMillis() + delay);
        return alarm;
    }

    private static String nextStarted() {
        return shadowOf(TestDevice.app()).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void installReminderFromThePromptPostsOnceAndOpensTheSplash() throws Exception {
        long start = System.currentTimeMillis();
        launchSplash();
        // The splash schedules the install reminder one minute ahead.
        ScheduledAlarm alarm = alarmIn(60 * 1000L, start);

        deliver(alarm.operation);
        Notification notification = notifications().get(0);
        assertEquals(app().getString(R.string.keyboard_install_notify_title), shadowOf(notification).getContentTitle());
        deliver(notification.contentIntent);
        // Tapping the notification runs a service that opens the splash and removes the
        // notification.
        assertEquals(SplashActivity.class.getName(), nextStarted());
        assertTrue(notifications().isEmpty());

        launchSplash();
        // Once the reminder has been posted, a later launch does not schedule it again.
        assertNull(alarms().getNextScheduledAlarm());
    }

    @Test
    public void installReminderHeldOnceInstalledAndCancelled() throws Exception {
        launchSplash();
        ScheduledAlarm alarm = alarms().getNextScheduledAlarm();
        TestDevice.keyboard(true, true);
        // Delivered while the keyboard is present, the alarm posts nothing.
        deliver(alarm.operation);
        assertTrue(notifications().isEmpty());

        // After the package is deleted, the next launch schedules the reminder again.
        shadowOf(app().getPackageManager()).deletePackage(TestDevice.KEYBOARD);
        launchSplash();
        alarm = alarms().getNextScheduledAlarm();
        deliver(alarm.operation);
        KeyboardInstallNotificationService.cancel("test");
        // cancel cancels the pending alarm, so it can no longer post.
        assertTrue(shadowOf(alarm.operation).isCanceled());
        assertTrue(notifications().isEmpty());
    }

    @Test
    public void activationReminderFromTheMainPagePostsOnceAndOpensTheSplash() throws Exception {
        ThemeServer server = TestDevice.server();
        TestDevice.keyboard(true, true);
        launchSplash();
        long start = System.currentTimeMillis();
        Robolectric.buildActivity(ThemeActivity.class, shadowOf(TestDevice.app()).getNextStartedActivity()).setup();
        // The main page schedules the activation reminder five hours ahead.
        ScheduledAlarm alarm = alarmIn(5 * 60 * 60 * 1000L, start);

        deliver(alarm.operation);
        Notification notification = notifications().get(0);
        assertEquals(app().getString(R.string.active_notification_content_theme), shadowOf(notification).getContentText());
        // Clears the starts made so far, so the next one read is the start caused by the tap.
        shadowOf(TestDevice.app()).clearNextStartedActivities();
        deliver(notification.contentIntent);
        assertEquals(SplashActivity.class.getName(), nextStarted());

        // Once the reminder has been posted, trySchedule adds no further alarm.
        ActiveNotificationService.trySchedule();
        assertNull(alarms().getNextScheduledAlarm());
        server.stop();
    }

    @Test
    public void otherThemesCancelBroadcastsDropTheMatchingReminderAndTheAppsOwnDoNot() throws Exception {
        ThemeServer server = TestDevice.server();
        TestDevice.keyboard(true, true);
        launchSplash();
        Robolectric.buildActivity(ThemeActivity.class, shadowOf(TestDevice.app()).getNextStartedActivity()).setup();
        PendingIntent active = alarms().getNextScheduledAlarm().operation;
        // Deleting the keyboard and launching again schedules the install reminder as well, so
        // both alarms are pending.
        shadowOf(app().getPackageManager()).deletePackage(TestDevice.KEYBOARD);
        launchSplash();
        PendingIntent install = alarms().getNextScheduledAlarm().operation;
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(shadowOf(active).isCanceled());
        assertFalse(shadowOf(install).isCanceled());

        // An install cancel broadcast whose package extra names another theme drops the install
        // reminder only.
        app().sendBroadcast(new Intent(KeyboardInstallNotificationService.NOTIFY_CANCEL_KEYBOARD_INSTALL_NOTIFICATION_ACTION)
                .putExtra(KeyboardInstallNotificationService.NOTIFY_INSTALL_KEYBOARD_EXTRA_PKG, "other.theme"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(install).isCanceled());
        assertFalse(shadowOf(active).isCanceled());
        // The activation reminder has its own cancel action, which carries the other theme in a
        // source extra.
        app().sendBroadcast(new Intent("kika.theme.active_notification.cancel").putExtra("source", "other.theme"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(active).isCanceled());
        server.stop();
    }

    @Test
    public void activationReminderVetoedByTheCheckAndNotScheduledOnceCancelled() throws Exception {
        // The service asks with an ordered show_check broadcast before posting. A receiver that
        // puts canceled true into the result extras stops the post.
        BroadcastReceiver veto = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                getResultExtras(true).putBoolean("canceled", true);
            }
        };
        app().registerReceiver(veto, new IntentFilter("kika.theme.active_notification.show_check"));
        ActiveNotificationService.trySchedule();
        deliver(alarms().getNextScheduledAlarm().operation);
        assertTrue(notifications().isEmpty());
        app().unregisterReceiver(veto);

        ActiveNotificationService.trySchedule();
        ScheduledAlarm alarm = alarms().getNextScheduledAlarm();
        // cancel(false) both cancels the pending alarm and stops later calls to trySchedule from
        // scheduling.
        ActiveNotificationService.cancel(false);
        assertTrue(shadowOf(alarm.operation).isCanceled());
        ActiveNotificationService.trySchedule();
        assertNull(alarms().getNextScheduledAlarm());
    }
}
