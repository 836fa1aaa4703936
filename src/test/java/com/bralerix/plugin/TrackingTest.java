/*
 * Tests the tracking path from app actions to the Agent's recorded events. A reset click on the
 * main page yields an event carrying common extras, and Tracker.onCountEvent numbers repeats of
 * the same extras.
 */
package com.bralerix.plugin;

import android.os.Bundle;

import com.bralerix.datacollect.sdk.Agent;
import com.bralerix.plugin.activities.ThemeActivity;
import com.common.track.Tracker;
import com.ikeyboard.theme.thedarkspider.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class TrackingTest {

    @Test
    public void mainPageActionReachesTheAgentWithCommonExtras() {
        TestDevice.keyboard(true, true);
        ThemeActivity activity = Robolectric.buildActivity(ThemeActivity.class).setup().get();
        activity.findViewById(R.id.theme_preview_reset).performClick();
        Agent.Event event = last();
        assertEquals("theme_reset/event", event.id + "/" + event.label);
        assertEquals(activity.getPackageName(), event.extra.getString("pkgName"));
        assertNotNull(event.extra.getString("themeVersion"));
    }

    @Test
    public void repeatedEventsAreCountedPerExtras() {
        // A nanoTime-based name avoids counts left by earlier tests in the same process. A
        // different name starts again at 1 and leaves the first name's count untouched.
        String name = "theme" + System.nanoTime();
        assertEquals(1, count(name));
        assertEquals(2, count(name));
        assertEquals(1, count(name + "b"));
        assertEquals(3, count(name));
    }

    private static int count(String name) {
        Bundle extra = new Bundle();
        extra.putString("name", name);
        Tracker.onCountEvent(TestDevice.app(), "theme_banner_show", extra);
        // Reads the count that Tracker attached to the event just logged.
        return last().extra.getInt("count");
    }

    private static Agent.Event last() {
        List<Agent.Event> events = Agent.getEvents();
        return events.get(events.size() - 1);
    }
}
