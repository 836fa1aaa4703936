package com.bralerix.plugin.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bralerix.plugin.promotion.KeyboardInstallNotificationService;

/**
 * The receiving half of the reminders' cancel broadcasts: another theme app of the same keyboard
 * has scheduled its own reminder, so this app drops its pending one. The app's own broadcasts
 * arrive here too and are ignored.
 */
public class NotificationCancelReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String pkgName = context.getPackageName();
        if (KeyboardInstallNotificationService.NOTIFY_CANCEL_KEYBOARD_INSTALL_NOTIFICATION_ACTION.equals(intent.getAction())) {
            // A broadcast without the package extra gives null here, which never equals pkgName,
            // so it cancels too.
            if (!pkgName.equals(intent.getStringExtra(KeyboardInstallNotificationService.NOTIFY_INSTALL_KEYBOARD_EXTRA_PKG))) {
                KeyboardInstallNotificationService.cancel("cancel_by_other_theme");
            }
        } else if ("kika.theme.active_notification.cancel".equals(intent.getAction())) {
            if (!pkgName.equals(intent.getStringExtra("source"))) {
                ActiveNotificationService.cancel(false);
            }
        }
    }
}
