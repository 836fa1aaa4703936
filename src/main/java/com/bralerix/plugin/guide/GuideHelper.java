/*
 * Inflates a one-time swipe hint from a view stub and records in SharedPreferences that it was
 * shown, so later calls do nothing; tapping the hint hides it.
 */
package com.bralerix.plugin.guide;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.widget.ViewStubCompat;
import android.view.View;

/**
 * The swipe hint over the card deck, shown on the first run only.
 */
public class GuideHelper {

    public void show(ViewStubCompat stub) {
        SharedPreferences sp = stub.getContext().getSharedPreferences("guide", Context.MODE_PRIVATE);
        if (sp.getBoolean("swipe_shown", false)) {
            return;
        }
        // The flag is written before inflating, so the hint counts as shown even if it is never
        // tapped.
        sp.edit().putBoolean("swipe_shown", true).apply();
        stub.inflate().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setVisibility(View.GONE);
            }
        });
    }
}
