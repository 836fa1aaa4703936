package com.common.track.event;

import android.os.Bundle;

import com.bralerix.datacollect.sdk.Agent;

import java.util.HashMap;
import java.util.Map;

/**
 * An event that repeats, such as a card shown again: each one goes to the Agent with "count", the
 * number of times this id with these extras was added so far.
 */
public class MoreTimeEvent extends ReportEvent {
    /**
     * Counts last for the life of the process and nothing clears them, so they start again at 1
     * after a restart.
     */
    private static final Map<String, Integer> mCounts = new HashMap<>();

    public MoreTimeEvent(String id, String label, String type, Bundle extra) {
        super(id, label, type, extra);
    }

    public static synchronized void addEvent(MoreTimeEvent event) {
        // A Bundle prints its entries, so equal extras give the same key.
        String key = event.mId + event.mExtra;
        Integer count = mCounts.get(key);
        // The first event for a key counts 1, the next one 2.
        count = count == null ? 1 : count + 1;
        mCounts.put(key, count);
        // Uses a copy so that "count" stays out of mExtra and the key for the next event is
        // unchanged.
        Bundle extra = new Bundle(event.mExtra);
        extra.putInt("count", count);
        Agent.onEvent(event.mId, event.mLabel, event.mType, extra);
    }
}
