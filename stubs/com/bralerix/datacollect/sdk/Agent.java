// Stand-in for the maker's analytics service SDK: nothing is uploaded; each event is logged (in
// debug mode) and the last ones are kept in memory, where tests can read them.
package com.bralerix.datacollect.sdk;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class Agent {
    private static final String TAG = "Agent";
    private static final int MAX_EVENTS = 100;
    private static final LinkedList<Event> mEvents = new LinkedList<>();
    private static boolean mDebug;

    public static class Event {
        public final String id;
        public final String label;
        public final String type;
        public final Bundle extra;

        Event(String id, String label, String type, Bundle extra) {
            this.id = id;
            this.label = label;
            this.type = type;
            this.extra = extra;
        }
    }

    public static void setDebug(boolean debug) {
        mDebug = debug;
    }

    public static void init(Context context, String appKey, String appSecret, String version, String channel, boolean realTime) {
        Log.i(TAG, "init " + appKey + " " + version + " " + channel);
    }

    public static synchronized void onEvent(String id, String label, String type, Bundle extra) {
        if (mDebug) {
            Log.d(TAG, id + "/" + label + "/" + type + " " + extra);
        }
        mEvents.add(new Event(id, label, type, extra));
        if (mEvents.size() > MAX_EVENTS) {
            mEvents.removeFirst();
        }
    }

    public static synchronized List<Event> getEvents() {
        return new ArrayList<>(mEvents);
    }
}
