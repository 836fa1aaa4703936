/*
 * Tests how the main page fills its card deck and recommendation row from the theme server, and
 * the DataManager rules that filter and reorder them. start() and await() are shared with the
 * other test classes. Together they set up the keyboard, build ThemeActivity and wait for its
 * loading view to go. Installed packages are added through the package manager shadow, so the code
 * under test sees them as installed.
 */
package com.bralerix.plugin;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bralerix.plugin.activities.ThemeActivity;
import com.bralerix.plugin.kika.model.app.Item;
import com.bralerix.plugin.managers.DataCenter;
import com.bralerix.plugin.ui.data.DataManager;
import com.bralerix.plugin.ui.datalogic.OnPreviewModelChangeListener;
import com.bralerix.plugin.ui.datalogic.OnRecommendDataChangeListener;
import com.bralerix.plugin.views.adapters.ThemePreviewAdapter;
import com.bralerix.plugin.views.adapters.ThemeRecommendAdapter;
import com.bralerix.themeserver.ThemeServer;
import com.ikeyboard.theme.thedarkspider.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ThemeDeckTest {

    /**
     * Builds the main page and waits for the loading view to become GONE. When the server is down
     * that never happens, so this waits out await's whole limit.
     */
    static ThemeActivity start() throws Exception {
        TestDevice.keyboard(true, true);
        ThemeActivity activity = Robolectric.buildActivity(ThemeActivity.class).setup().get();
        await(activity.findViewById(R.id.theme_item_loading), View.GONE);
        return activity;
    }

    // Server answers come on other threads in real time; a slow machine gets up to 3 s.
    static void await(View view, int visibility) throws Exception {
        // Each pass advances 100 ms of looper time. The extra 500 ms after the loop lets
        // main-looper work that follows the change run before callers inspect views.
        for (int i = 0; i < 300 && view.getVisibility() != visibility; i++) {
            TestDevice.run(100);
        }
        TestDevice.run(500);
    }

    /**
     * A bare PackageInfo with only the package name is enough for the app to see the package as
     * installed.
     */
    static void install(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        shadowOf(TestDevice.app().getPackageManager()).installPackage(info);
    }

    /**
     * Reduces items to their keys so whole lists can be compared with assertEquals.
     */
    static List<String> keys(List<Item> items) {
        List<String> keys = new ArrayList<>();
        for (Item item : items) {
            keys.add(item.key);
        }
        return keys;
    }

    @Test
    public void deckAndRowFromServerLeavingInstalledOut() throws Exception {
        ThemeServer server = TestDevice.server();
        // These two server themes are installed first and must be missing from both the deck and
        // the row.
        install("com.example.theme.deepocean");
        install("com.example.theme.stargalaxy");
        ThemeActivity activity = start();

        RecyclerView deck = (RecyclerView) activity.findViewById(R.id.theme_item_preview);
        // The deck ends with the active-preview marker. Child 2, the top card, is that marker and
        // shows the bundled keyboard_preview drawable.
        assertEquals(Arrays.asList("green_forest", "neon_night", "VIEW_TYPE_ACTIVE_PREVIEW"),
                keys(((ThemePreviewAdapter) deck.getAdapter()).getDatas()));
        ImageView top = (ImageView) deck.getChildAt(2).findViewById(R.id.theme_item_preview);
        assertEquals(R.drawable.keyboard_preview, shadowOf(top.getDrawable()).getCreatedFromResId());
        RecyclerView row = (RecyclerView) activity.findViewById(R.id.theme_item_recommend);
        assertEquals(Arrays.asList("red_sunset", "pink_candy"),
                keys(((ThemeRecommendAdapter) row.getAdapter()).getItems()));
        assertEquals(View.GONE, activity.findViewById(R.id.theme_item_loading).getVisibility());
        assertNull(activity.findViewById(R.id.guide));

        // Second half: with the server stopped, a fresh page keeps only the active preview, leaves
        // the loading view shown and adds the guide. Activate still broadcasts the apply action.
        server.stop();
        activity = start();
        deck = (RecyclerView) activity.findViewById(R.id.theme_item_preview);
        assertEquals(Arrays.asList("VIEW_TYPE_ACTIVE_PREVIEW"),
                keys(((ThemePreviewAdapter) deck.getAdapter()).getDatas()));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.theme_item_loading).getVisibility());
        assertNotNull(activity.findViewById(R.id.guide));
        activity.findViewById(R.id.btn_active).performClick();
        List<Intent> sent = shadowOf(TestDevice.app()).getBroadcastIntents();
        assertEquals("com.kikatech.theme.action.APPLY_THEME", sent.get(sent.size() - 1).getAction());
    }

    @Test
    public void dataManagerRules() {
        install("com.example.b");
        final List<List<Item>> heard = new ArrayList<>();
        // Both listeners add to one list, so its size counts callbacks of either kind.
        DataManager.getInstance().init(new OnPreviewModelChangeListener() {
            @Override
            public void onPreviewItemLoadSuccess(List<Item> items) {
                heard.add(items);
            }
        }, new OnRecommendDataChangeListener() {
            @Override
            public void onRecommendDataLoadSuccess(List<Item> items) {
                heard.add(items);
            }
        });
        // Fills DataCenter's lists in place, as a server answer would, then calls onRequestSuccess
        // directly.
        List<Item> banner = DataCenter.getInstance().getAllBannerThemeData();
        banner.clear();
        banner.addAll(items("a", "b", "c"));
        DataCenter.getInstance().getAllGuessThemeData().clear();
        DataCenter.getInstance().getAllGuessThemeData().addAll(items("b"));
        DataManager.getInstance().onRequestSuccess();
        // Trace: banner a,b,c minus the installed b leaves a,c, which the banner list keeps in
        // place. The single callback gets c,a, reversed. The guess list held only b, which is also
        // installed, and no second callback comes.
        assertEquals(1, heard.size());
        assertEquals(Arrays.asList("c", "a"), keys(heard.get(0)));
        assertEquals(Arrays.asList("a", "c"), keys(banner));

        // resetData moves the items after the active marker to the front: a,b,MARKER,c becomes
        // c,a,b,MARKER. A list with no marker comes back in the same order.
        List<Item> deck = items("a", "b", "VIEW_TYPE_ACTIVE_PREVIEW", "c");
        assertEquals(Arrays.asList("c", "a", "b", "VIEW_TYPE_ACTIVE_PREVIEW"),
                keys(DataManager.getInstance().resetData(deck)));
        assertEquals(Arrays.asList("a", "b"), keys(DataManager.getInstance().resetData(items("a", "b"))));
    }

    /**
     * Each item's package is com.example.<key>, so install("com.example.b") marks item b as
     * installed.
     */
    private static List<Item> items(String... keys) {
        List<Item> items = new ArrayList<>();
        for (String key : keys) {
            Item item = new Item();
            item.key = key;
            item.pkgName = "com.example." + key;
            items.add(item);
        }
        return items;
    }
}
