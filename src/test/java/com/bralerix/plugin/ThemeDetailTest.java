/*
 * Tests the theme detail page, opened either from a recommendation tap or directly with a Theme
 * extra. The page fetches its details from the server and offers a store download. detail() builds
 * the page and waits for the designer layout to become visible before the test inspects it.
 */
package com.bralerix.plugin;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bralerix.plugin.activities.ThemeActivity;
import com.bralerix.plugin.kika.model.app.Item;
import com.bralerix.plugin.kika.model.app.Theme;
import com.bralerix.plugin.kika.ui.ThemeDetailActivity;
import com.bralerix.themeserver.ThemeServer;
import com.ikeyboard.theme.thedarkspider.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ThemeDetailTest {

    /**
     * Returns even if the designer layout never shows, once await's limit runs out. Callers assert
     * the state they need.
     */
    static ThemeDetailActivity detail(Intent intent) throws Exception {
        ThemeDetailActivity activity = Robolectric.buildActivity(ThemeDetailActivity.class, intent).setup().get();
        ThemeDeckTest.await(activity.findViewById(R.id.layout_designer), View.VISIBLE);
        return activity;
    }

    @Test
    public void recommendedThemeOpensFetchedDetail() throws Exception {
        ThemeServer server = TestDevice.server();
        ThemeActivity main = ThemeDeckTest.start();
        // Empties the started-activity queue so later reads see only this test's taps.
        SwipeDeckTest.lastStarted();
        RecyclerView row = (RecyclerView) main.findViewById(R.id.theme_item_recommend);
        // A tap while the row waits for its new layout has no position: it opens nothing.
        row.getAdapter().notifyDataSetChanged();
        row.getChildAt(0).performClick();
        assertNull(SwipeDeckTest.lastStarted());
        // After a looper pass the row has its layout, and the same tap opens the detail with the
        // tapped Item as key_item.
        TestDevice.run(100);
        row.getChildAt(0).performClick();
        Intent intent = SwipeDeckTest.lastStarted();
        assertEquals("red_sunset", ((Item) intent.getParcelableExtra("key_item")).key);

        // The fetched detail shows the designer line and hides the loading indicator.
        ThemeDetailActivity activity = detail(intent);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_designer).getVisibility());
        assertEquals("Designer: Mia Stone", ((TextView) activity.findViewById(R.id.text_author)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.LoadingIndicatorView).getVisibility());
        // Download opens the store listing and finishes the detail page.
        activity.findViewById(R.id.button_download).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.example.theme.redsunset",
                SwipeDeckTest.lastStarted().getDataString());
        assertTrue(activity.isFinishing());
        server.stop();
    }

    @Test
    public void downloadRules() throws Exception {
        ThemeServer server = TestDevice.server();
        // The theme is already installed, so the download button is expected to be disabled.
        ThemeDeckTest.install("com.example.theme.neonnight");
        Theme theme = new Theme();
        theme.key = "neon_night";
        theme.pkgName = "com.example.theme.neonnight";
        ThemeDetailActivity activity = detail(new Intent(TestDevice.app(), ThemeDetailActivity.class)
                .putExtra("key_theme", theme));
        assertFalse(activity.findViewById(R.id.button_download).isEnabled());

        // With checkActivities(true), startActivity throws when no activity resolves the intent.
        // The store link fails, the page shows its error toast and stays open.
        shadowOf(TestDevice.app()).checkActivities(true);
        theme.key = "deep_ocean";
        theme.pkgName = "com.example.theme.deepocean";
        activity = detail(new Intent(TestDevice.app(), ThemeDetailActivity.class).putExtra("key_theme", theme));
        activity.findViewById(R.id.button_download).performClick();
        assertEquals("Could not open the store page.", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // Back finishes the page only after time passes, so the check comes after a second of
        // looper time.
        activity.onBackPressed();
        TestDevice.run(1000);
        assertTrue(activity.isFinishing());
        server.stop();
    }
}
