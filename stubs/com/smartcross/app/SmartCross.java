// Stand-in for the cross-promotion SDK: start() only logs; show() puts the first promoted app's
// title in a toast instead of the SDK's popup.
package com.smartcross.app;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.Toast;

import com.smartcross.app.models.PushMsgContentSmartCrossList;

public class SmartCross {
    private final Application mApplication;

    public SmartCross(Application application) {
        mApplication = application;
    }

    public void start() {
        LOG.d("SmartCross", "start " + mApplication.getPackageName());
    }

    public static void show(Activity activity, PushMsgContentSmartCrossList list, View anchor) {
        // The push's "data" extra may be missing or hold no entry.
        if (list == null || list.items == null || list.items.isEmpty()) {
            LOG.e("nothing to show");
            return;
        }
        Toast.makeText(activity, list.items.get(0).title, Toast.LENGTH_SHORT).show();
    }
}
