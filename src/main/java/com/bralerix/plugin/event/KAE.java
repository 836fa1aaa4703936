package com.bralerix.plugin.event;

import android.content.Context;
import android.os.Bundle;

import com.common.track.Tracker;

public class KAE {

    /**
     * args: category, action, label, then key/value pairs that go into the event's extras.
     */
    public static void LogEvent(Context context, String... args) {
        // Needs at least three args. A trailing key without a value is dropped.
        Bundle extra = new Bundle();
        for (int i = 3; i + 1 < args.length; i += 2) {
            extra.putString(args[i], args[i + 1]);
        }
        // For example ("ad", "show", "main", "unit", "x"): event "ad_show", label "main", extra
        // unit=x.
        Tracker.onEvent(context, args[0] + "_" + args[1], args[2], extra);
    }
}
