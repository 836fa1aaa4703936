// Stand-in for the locker SDK's LockManager: logs the page it would show.
package net.valleto;

import android.content.Context;
import android.util.Log;

public class LockManager {
    private static final String TAG = "LockManager";

    public static void init(Context context, boolean enable, String adUnitId) {
        Log.d(TAG, "init enable=" + enable + " adUnit=" + adUnitId);
    }

    public static void showLockAd(Context context) {
        Log.d(TAG, "show lock ad");
    }

    public static void showPromotionPage(Context context) {
        Log.d(TAG, "show promotion page");
    }

    public static void showAdPage(Context context) {
        Log.d(TAG, "show ad page");
    }
}
