/*
 * Robolectric tests of the launcher's splash screen. Each test builds SplashActivity from a
 * launcher intent on a device whose keyboard is installed, enabled and the default. It then checks
 * which activity the splash starts next, what extras it forwards and how its timers behave.
 * Started intents come from the application shadow's queue, one per read, so each test drains the
 * intents it expects. Two tests set a null active network so the splash takes its offline path.
 */
package com.bralerix.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;

import com.bralerix.plugin.activities.SplashActivity;
import com.bralerix.plugin.activities.ThemeActivity;
import com.bralerix.themeserver.ThemeServer;
import com.ikeyboard.theme.thedarkspider.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    /**
     * Push payload with one item, whose title the main page is expected to show as a toast when it
     * opens with it.
     */
    private static final String DATA = "{\"items\":[{\"title\":\"Neon Keys\",\"pkgName\":\"a.b\"}]}";

    @Before
    public void keyboardReady() {
        TestDevice.keyboard(true, true);
    }

    /**
     * Launcher-style intent aimed explicitly at SplashActivity. putExtra returns the same intent,
     * so tests chain their extras onto the result.
     */
    private static Intent launch() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(TestDevice.app(), SplashActivity.class);
    }

    /**
     * Pops the oldest started activity not yet read, or null when none is left, so two calls never
     * return the same intent.
     */
    private static Intent nextStarted() {
        return shadowOf(TestDevice.app()).getNextStartedActivity();
    }

    @Test
    public void launchOpensMainPageWithTheSmartCrossPush() throws Exception {
        ThemeServer server = TestDevice.server();
        // All three extras are present, so the push path is taken. showAlert is false so the check
        // below can tell a forwarded value from the default of true.
        Intent push = launch().putExtra("data", DATA).putExtra("openType", "push").putExtra("showAlert", false);
        Activity splash = Robolectric.buildActivity(SplashActivity.class, push).setup().get();

        Intent main = nextStarted();
        assertEquals(ThemeActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // The splash is expected to forward openType as SmartCross, not the push value it
        // received.
        assertEquals("SmartCross", main.getStringExtra("openType"));
        assertFalse(main.getBooleanExtra("showAlert", true));

        // Opening the main page with the forwarded intent shows that the data extra arrived: the
        // one item's title is toasted.
        Robolectric.buildActivity(ThemeActivity.class, main).setup();
        assertEquals("Neon Keys", ShadowToast.getTextOfLatestToast());
        server.stop();
    }

    @Test
    public void adLoadedLeavesAtOnceAndCancelsTheFallback() throws Exception {
        // With the network up and no extras, the main page is expected at setup, before any clock
        // advance.
        Robolectric.buildActivity(SplashActivity.class, launch()).setup();
        assertEquals(ThemeActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Advances eight seconds of looper time. A fallback timer still pending and shorter than
        // that would start a second ThemeActivity here.
        TestDevice.run(8000);
        assertNull(nextStarted());
    }

    @Test
    public void extrasForwardedOnlyWhenAllThreeArePresent() {
        // Each pass removes one of the three extras. With any one missing, the forwarded intent
        // must carry no openType at all. The assertion message names the missing extra, and
        // reading the intent also drains the queue for the next pass.
        for (String missing : new String[] {"data", "openType", "showAlert"}) {
            Intent push = launch().putExtra("data", DATA).putExtra("openType", "push").putExtra("showAlert", false);
            push.removeExtra(missing);
            Robolectric.buildActivity(SplashActivity.class, push).setup();
            assertFalse(missing, nextStarted().hasExtra("openType"));
        }
    }

    @Test
    public void homeDuringTheSplashKeepsTheMainPageShut() throws Exception {
        // Offline, so no loaded ad leaves before the system's broadcast.
        Context app = TestDevice.app();
        // A null active network makes the splash see no connection.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch()).setup().get();
        // The system sends ACTION_CLOSE_SYSTEM_DIALOGS on a Home press. The splash must finish and
        // start nothing, even after four more seconds.
        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        TestDevice.run(4000);
        assertNull(nextStarted());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void offlineCountsToTheEndThenLeavesAfterThreeSeconds() throws Exception {
        Context app = TestDevice.app();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // Frames come only as time passes, so the splash's own timers set the pace.
        ShadowChoreographer.setPaused(true);
        // Robolectric's paused main looper moves SystemClock only as idleFor advances it, so
        // elapsed time here is looper time.
        long start = SystemClock.uptimeMillis();
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch()).setup().get();
        assertEquals(app.getString(R.string.out_of_network), ShadowToast.getTextOfLatestToast());

        TextView status = (TextView) splash.findViewById(R.id.tv_status);
        TextView progress = (TextView) splash.findViewById(R.id.tv_progress);
        List<String> shown = new ArrayList<>();
        Intent main = null;
        // Steps in 10 ms slices, recording each distinct status text in first-seen order. The loop
        // stops when an activity is started or 3 s have passed.
        while (main == null && SystemClock.uptimeMillis() - start < 3000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (!shown.contains(status.getText().toString())) {
                shown.add(status.getText().toString());
            }
            main = nextStarted();
        }
        // Exact equality: with 10 ms steps from the start, 3000 means the main page was started in
        // the slice that ends at the 3 s mark.
        assertEquals(3000, SystemClock.uptimeMillis() - start);
        assertEquals(ThemeActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // The three progress messages must appear in exactly this order, with no other status text
        // between them.
        assertEquals(Arrays.asList(app.getString(R.string.check_progress_1), app.getString(R.string.check_progress_2),
                app.getString(R.string.check_progress_3)), shown);
        // Progress is read after another 100 ms, so it may reach 100% only after the main page was
        // started.
        TestDevice.run(100);
        assertEquals("100%", progress.getText().toString());
    }
}
