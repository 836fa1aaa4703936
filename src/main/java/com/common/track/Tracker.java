/*
 * Static front for analytics. Each event call adds the package name and a fixed theme version to
 * its Bundle, sends the event to the Agent data-collection SDK and to Umeng's MobclickAgent, and
 * logs it. Most calls queue a ReportEvent through ReportEvent.addEvent. onEventRealTime hands the
 * event straight to Agent.onEvent, and onCountEvent uses MoreTimeEvent instead. onResume and
 * onPause forward activity lifecycle to Umeng.
 */
package com.common.track;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.common.track.event.MoreTimeEvent;
import com.common.track.event.ReportEvent;
import com.bralerix.datacollect.sdk.Agent;
import com.umeng.analytics.MobclickAgent;

public class Tracker {

    public static void setDebug(boolean debug) {
        Agent.setDebug(debug);
    }

    /**
     * Synchronized on the class, so concurrent callers cannot run Agent.init at the same time.
     */
    public synchronized static void init(Context app, String APPKEY, String APPSECRET, String version, String channel) {
        Agent.init(app, APPKEY, APPSECRET, version, channel, false);
    }

    /**
     * Queued with type "item"; Umeng receives the event id and label.
     */
    public static void onEvent(Context context, String eventID, String label) {
        Bundle mExtra = new Bundle();
        addCommonExtra(mExtra, context);
        ReportEvent mEvent = new ReportEvent(eventID, label, "item", mExtra);
        ReportEvent.addEvent(mEvent);
        MobclickAgent.onEvent(context, eventID, label);
        Log.e("tracker", eventID + "/" + label);
    }

    public static void onEvent(Context context, String eventID) {
        Bundle mExtra = new Bundle();
        addCommonExtra(mExtra, context);
        // Without a label, the report uses "event" as its label, while Umeng gets only the id.
        ReportEvent mEvent = new ReportEvent(eventID, "event", "item", mExtra);
        ReportEvent.addEvent(mEvent);
        MobclickAgent.onEvent(context, eventID);
        Log.e("tracker", eventID);
    }

    public static void onEvent(Context context, String eventID, String label, Bundle extra) {
        // The caller's Bundle is reused, not copied, so the common keys are written into it; a
        // null Bundle is replaced by a fresh one.
        Bundle mExtra = extra;
        if (mExtra == null) {
            mExtra = new Bundle();
        }
        addCommonExtra(mExtra, context);
        ReportEvent mEvent = new ReportEvent(eventID, label, "item", mExtra);
        ReportEvent.addEvent(mEvent);
        MobclickAgent.onEvent(context, eventID, label);
        Log.e("tracker", eventID + "/" + label);
    }

    public static void onEventRealTime(Context context, String eventID, String label, Bundle extra) {
        Bundle mExtra = extra;
        if (mExtra == null) {
            mExtra = new Bundle();
        }
        addCommonExtra(mExtra, context);
        // Skips the ReportEvent queue and calls Agent directly.
        Agent.onEvent(eventID, label, "item", mExtra);
        MobclickAgent.onEvent(context, eventID, label);
        Log.e("tracker", eventID + "/" + label);
    }

    public static void onEvent(Context context, String eventID, String label, String type, Bundle extra) {
        Bundle mExtra = extra;
        if (mExtra == null) {
            mExtra = new Bundle();
        }
        addCommonExtra(mExtra, context);
        ReportEvent mEvent = new ReportEvent(eventID, label, type, mExtra);
        ReportEvent.addEvent(mEvent);
        MobclickAgent.onEvent(context, eventID, label);
        Log.e("tracker", eventID + "/" + label);
    }

    public static void onCountEvent(Context context, String eventID, Bundle extra) {
        Bundle mExtra = extra;
        if (mExtra == null) {
            mExtra = new Bundle();
        }
        addCommonExtra(mExtra, context);
        // Counted events go through MoreTimeEvent with the label "event", which Umeng also
        // receives as the label.
        MoreTimeEvent mEvent = new MoreTimeEvent(eventID, "event", "item", mExtra);
        MoreTimeEvent.addEvent(mEvent);
        MobclickAgent.onEvent(context, eventID, "event");
        Log.e("tracker", eventID + "/event");
    }

    public static void onResume(Activity activity) {
        MobclickAgent.onResume(activity);
    }

    public static void onPause(Activity activity) {
        MobclickAgent.onPause(activity);
    }

    private static void addCommonExtra(Bundle extra, Context context) {
        // Null bundles are ignored; existing pkgName or themeVersion keys are overwritten.
        if (extra != null) {
            extra.putString("pkgName", context.getPackageName());
            extra.putString("themeVersion", "test20171027");
        }
    }
}
