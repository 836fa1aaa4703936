package com.bralerix.plugin.managers;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.common.track.Tracker;
import com.bralerix.plugin.lock.LockPromotionManager;

/**
 * mContext is null until onCreate runs, so getContext() returns null before then.
 */
public class App extends Application {
    // The Application itself, so callers may cast it back to Application.
    private static Context mContext;

    public static Context getContext() {
        return mContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first: the managers below and every tracked event read it.
        mContext = this;
        // The tracker's debug mode follows the debuggable flag of the installed build, not a
        // constant.
        Tracker.setDebug((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        Tracker.init(this, "theme_thedarkspider", "theme_thedarkspider_secret", "1.0", "google_play");
        // This comes last, once mContext and the tracker are both set up.
        LockPromotionManager.init(this);
    }
}
