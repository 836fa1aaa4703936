package com.common.track.event;

import android.os.Bundle;

import com.bralerix.datacollect.sdk.Agent;

import java.util.LinkedList;

/**
 * One event for the Agent. Events are queued and handed on in the order they were added.
 */
public class ReportEvent {
    private static final LinkedList<ReportEvent> mQueue = new LinkedList<>();

    protected final String mId;
    protected final String mLabel;
    protected final String mType;
    protected final Bundle mExtra;

    public ReportEvent(String id, String label, String type, Bundle extra) {
        mId = id;
        mLabel = label;
        mType = type;
        mExtra = extra;
    }

    /**
     * Synchronized, so calls from several threads reach the Agent one at a time in the order they
     * were added. The queue is drained before returning.
     */
    public static synchronized void addEvent(ReportEvent event) {
        mQueue.add(event);
        while (!mQueue.isEmpty()) {
            ReportEvent next = mQueue.poll();
            Agent.onEvent(next.mId, next.mLabel, next.mType, next.mExtra);
        }
    }
}
