/*
 * Checks the more-themes entry on the main page. While the keyboard package has no launcher
 * activity, the entry opens the developer store page. Once it has one, the entry opens the
 * keyboard itself, and each case logs its own event label. lastEvent is also used by other tests
 * in the package. Starting the main page and reading the last started intent come from
 * ThemeDeckTest and SwipeDeckTest.
 */
package com.bralerix.plugin;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import com.bralerix.datacollect.sdk.Agent;
import com.bralerix.plugin.activities.ThemeActivity;
import com.bralerix.themeserver.ThemeServer;
import com.ikeyboard.theme.thedarkspider.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MoreThemesTest {

    /**
     * Returns the newest event that Agent recorded. It throws if no event has been recorded.
     */
    static Agent.Event lastEvent() {
        List<Agent.Event> events = Agent.getEvents();
        return events.get(events.size() - 1);
    }

    @Test
    public void keyboardAppElseDeveloperPage() throws Exception {
        ThemeServer server = TestDevice.server();
        ThemeActivity activity = ThemeDeckTest.start();
        // Called once and its result dropped, so the next call sees only what the click started.
        SwipeDeckTest.lastStarted();
        activity.findViewById(R.id.more_theme).performClick();
        assertEquals("https://play.google.com/store/apps/developer?id=Example+Studio",
                SwipeDeckTest.lastStarted().getDataString());
        assertEquals("item_more_url", lastEvent().label);

        // The keyboard counts as launchable only after the package manager knows an activity of it
        // with a MAIN/LAUNCHER filter.
        ComponentName launcher = new ComponentName(TestDevice.KEYBOARD, TestDevice.KEYBOARD + ".Main");
        ShadowPackageManager pm = shadowOf(activity.getPackageManager());
        pm.addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(launcher, filter);
        // The arrow beside the text opens the same.
        activity.findViewById(R.id.btn_more_drawable_right).performClick();
        Intent started = SwipeDeckTest.lastStarted();
        assertEquals(launcher, started.getComponent());
        // The launch tells the keyboard where it came from through key_source.
        assertEquals("theme", started.getStringExtra("key_source"));
        assertEquals("item_more_open_app", lastEvent().label);
        server.stop();
    }
}
