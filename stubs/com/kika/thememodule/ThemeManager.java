// Stand-in for the keyboard's theme SDK: which keyboard this theme is for, and its own online
// config refresh, which here only logs.
package com.kika.thememodule;

import android.util.Log;

public class ThemeManager {
    private static ThemeManager mImpl;

    public static synchronized ThemeManager getImpl() {
        if (mImpl == null) {
            mImpl = new ThemeManager();
        }
        return mImpl;
    }

    public boolean isForIkey() {
        return "com.emoji.ikeyboard".equals(ImeStateManager.getInstance().getTargetPackageName());
    }

    public void updateOnlineConfig() {
        Log.d("ThemeManager", "updateOnlineConfig");
    }
}
