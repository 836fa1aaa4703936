// Stand-in for the locker SDK's LockConfig: the locker switch, kept in the app's preferences.
package net.valleto.lockerbase;

import android.content.Context;
import android.content.SharedPreferences;

import com.bralerix.plugin.managers.App;

public class LockConfig {
    private static final String KEY_ENABLED = "locker_enabled";

    private static SharedPreferences prefs() {
        return App.getContext().getSharedPreferences("lock_config", Context.MODE_PRIVATE);
    }

    public static boolean isLockerEnabled() {
        return prefs().getBoolean(KEY_ENABLED, false);
    }

    public static void setLockerEnabled(boolean enabled) {
        prefs().edit().putBoolean(KEY_ENABLED, enabled).apply();
    }
}
