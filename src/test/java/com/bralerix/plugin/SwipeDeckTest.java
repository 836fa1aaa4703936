package com.bralerix.plugin;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.bralerix.datacollect.sdk.Agent;
import com.bralerix.plugin.activities.ThemeActivity;
import com.bralerix.themeserver.ThemeServer;
import com.ikeyboard.theme.thedarkspider.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SwipeDeckTest {

    // A person's drag of the top card off to the left, as ItemTouchHelper hears it.
    static void swipe(RecyclerView deck) throws Exception {
        // The last child is taken as the top card, since later children draw above earlier ones.
        View top = deck.getChildAt(deck.getChildCount() - 1);
        float x = top.getLeft() + top.getWidth() / 2f;
        float y = top.getTop() + top.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        deck.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves of a tenth of the deck width each, 20 ms apart, take the finger one full width
        // left. For example, on a 1000 px deck the finger goes from the card's centre to 1000 px
        // left of it in 100 px steps.
        for (int i = 1; i <= 10; i++) {
            deck.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 20, MotionEvent.ACTION_MOVE,
                    x - i * deck.getWidth() / 10f, y, 0));
        }
        deck.dispatchTouchEvent(MotionEvent.obtain(down, down + 220, MotionEvent.ACTION_UP,
                x - deck.getWidth(), y, 0));
        // A second of looper time lets the swipe's follow-up work run before callers read the
        // button or the deck.
        TestDevice.run(1000);
    }

    /**
     * Drains the started-activity queue and returns the last intent, or null if there is none.
     * Calling it without using the result just empties the queue before an action under test.
     */
    static Intent lastStarted() {
        Intent last = null;
        for (Intent next; (next = shadowOf(TestDevice.app()).getNextStartedActivity()) != null; ) {
            last = next;
        }
        return last;
    }

    /**
     * Returns the latest theme_banner_show event, or null. Tests compare identities to tell
     * whether a new one was logged.
     */
    static Agent.Event lastShow() {
        Agent.Event show = null;
        for (Agent.Event event : Agent.getEvents()) {
            if ("theme_banner_show".equals(event.id)) {
                show = event;
            }
        }
        return show;
    }

    @Test
    public void swipeDownloadAndReset() throws Exception {
        ThemeServer server = TestDevice.server();
        ThemeActivity activity = ThemeDeckTest.start();
        RecyclerView deck = (RecyclerView) activity.findViewById(R.id.theme_item_preview);
        TextView button = (TextView) activity.findViewById(R.id.btn_active);
        // Before any swipe the top card is the active keyboard's own preview, so the button reads
        // Activate.
        assertEquals("Activate", button.getText().toString());

        swipe(deck);
        assertEquals("Download", button.getText().toString());
        // Clears earlier starts so the next read sees only the click's intent.
        lastStarted();
        button.performClick();
        // The button and the card tap open the same listing. They differ only in the utm_source
        // inside the URL-encoded referrer.
        assertEquals("https://play.google.com/store/apps/details?id=com.example.theme.neonnight"
                + "&referrer=utm_source%3Dbottom_button", lastStarted().getDataString());
        deck.getChildAt(deck.getChildCount() - 1).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.example.theme.neonnight"
                + "&referrer=utm_source%3Dpreview_card", lastStarted().getDataString());

        // Reset brings the active preview back on top, so tapping the top card now broadcasts the
        // apply-theme action instead of opening the store.
        activity.findViewById(R.id.theme_preview_reset).performClick();
        TestDevice.run(500);
        assertEquals("Activate", button.getText().toString());
        deck.getChildAt(deck.getChildCount() - 1).performClick();
        List<Intent> sent = shadowOf(TestDevice.app()).getBroadcastIntents();
        assertEquals("com.kikatech.theme.action.APPLY_THEME", sent.get(sent.size() - 1).getAction());
        server.stop();
    }

    @Test
    public void buttonFollowsTheTopCard() throws Exception {
        ThemeServer server = TestDevice.server();
        ThemeActivity activity = ThemeDeckTest.start();
        RecyclerView deck = (RecyclerView) activity.findViewById(R.id.theme_item_preview);
        TextView button = (TextView) activity.findViewById(R.id.btn_active);
        // Package suffixes expected on top after each of the first three swipes. The fourth swipe
        // brings the active preview back.
        String[] tops = {"neonnight", "deepocean", "greenforest"};
        for (String top : tops) {
            Agent.Event before = lastShow();
            swipe(deck);
            assertEquals("Download", button.getText().toString());
            assertEquals(activity.getColor(R.color.download_text_color), button.getCurrentTextColor());
            assertEquals(R.drawable.btn_preview_download, shadowOf(button.getBackground()).getCreatedFromResId());
            // Each swipe onto a downloadable theme must log a new banner-show event, with that
            // theme's package as its name extra.
            assertNotSame(before, lastShow());
            assertEquals("com.example.theme." + top, lastShow().extra.getString("name"));
        }
        Agent.Event before = lastShow();
        swipe(deck);
        assertEquals("Activate", button.getText().toString());
        assertEquals(activity.getColor(R.color.active_text_color), button.getCurrentTextColor());
        assertEquals(R.drawable.btn_active, shadowOf(button.getBackground()).getCreatedFromResId());
        // Landing on the active preview logs no banner show, so the latest event is still the same
        // object as before.
        assertSame(before, lastShow());
        server.stop();
    }
}
