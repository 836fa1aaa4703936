// Stand-in for the cross-promotion SDK's logger, over android.util.Log.
package com.smartcross.app;

import android.util.Log;

public class LOG {
    private static final String TAG = "SmartCross";

    public static void e(Object msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
