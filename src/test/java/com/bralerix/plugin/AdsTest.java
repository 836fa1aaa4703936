/*
 * Robolectric tests of the ad pages opened from the main page, and of the lock promotion driven by
 * the online config. The first test loads the main ad before the page starts. It expects the brand
 * page on the first start and the plain ad page on every second return, and it checks the click
 * event that Agent records. The second test uses a weak reference and repeated garbage collection
 * to check that a closed ad page can be freed. The last two tests share mainPageWithConfig, which
 * waits for the config served by a local theme server. They also share update, which saves one
 * config value and broadcasts the update the main page listens for.
 */
package com.bralerix.plugin;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.ImageView;

import com.bralerix.datacollect.sdk.Agent;
import com.bralerix.plugin.activities.BrandInterstitialAcitivity;
import com.bralerix.plugin.activities.FacebookInterstitialActivity;
import com.bralerix.plugin.activities.ThemeActivity;
import com.bralerix.plugin.ad.AdConstants.AdUnit;
import com.bralerix.plugin.config.OnlineConfigManager;
import com.bralerix.plugin.config.model.ConfigObject;
import com.bralerix.plugin.managers.AdManager;
import com.bralerix.themeserver.ThemeServer;
import com.ikeyboard.theme.thedarkspider.R;

import net.valleto.lockerbase.LockConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Test
    public void mainAdShowsBrandPageFirstThenPlainPageEveryOtherStart() {
        TestDevice.keyboard(true, true);
        // The main looper is drained after the load, so the ad is ready before the main page is
        // created.
        AdManager.getInstance().loadMainAd(null);
        shadowOf(Looper.getMainLooper()).idle();
        ActivityController<ThemeActivity> main = Robolectric.buildActivity(ThemeActivity.class).setup();
        // The first start of the main page opens the brand page.
        Intent brand = shadowOf(TestDevice.app()).getNextStartedActivity();
        assertEquals(BrandInterstitialAcitivity.class.getName(), brand.getComponent().getClassName());

        Activity page = Robolectric.buildActivity(BrandInterstitialAcitivity.class, brand).setup().get();
        page.findViewById(R.id.nativeAdCallToAction).performClick();
        assertTrue(page.isFinishing());
        List<Agent.Event> events = Agent.getEvents();
        // The newest event is the click. Its id/label pair and the unit name in its extras
        // identify which action was counted and for which ad.
        Agent.Event click = events.get(events.size() - 1);
        assertEquals("adIns/click", click.id + "/" + click.label);
        assertEquals(AdUnit.Ins_main.name(), click.extra.getString("unit"));

        // Each pause-stop-restart-resume cycle is one return to the page. The first return starts
        // nothing and the second starts the plain ad page, which gives every other start.
        main.pause().stop().restart().resume();
        assertNull(shadowOf(TestDevice.app()).getNextStartedActivity());
        main.pause().stop().restart().resume();
        Intent plain = shadowOf(TestDevice.app()).getNextStartedActivity();
        assertEquals(FacebookInterstitialActivity.class.getName(), plain.getComponent().getClassName());
        // Built without the unit extra, the plain ad page finishes during setup.
        assertTrue(Robolectric.buildActivity(FacebookInterstitialActivity.class).setup().get().isFinishing());
    }

    @Test
    public void adPageClosedByCancelLetsGoOfItself() {
        // The unit is loaded and the looper drained first, so the page finds a cached ad for its
        // unit.
        int unit = AdUnit.Ins_back.ordinal();
        AdManager.getInstance().loadAd(unit, null);
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = new Intent(TestDevice.app(), FacebookInterstitialActivity.class).putExtra("facebook", unit);
        // The ad stays cached in AdManager; a page closed by its cancel button must not stay with it.
        ActivityController<FacebookInterstitialActivity> page = Robolectric.buildActivity(FacebookInterstitialActivity.class, intent).setup();
        page.get().findViewById(R.id.nativeAdCancel).performClick();
        // Only a weak reference to the destroyed page is kept, and the controller is dropped on
        // the next line. The page can then be collected unless something else still holds it.
        WeakReference<Activity> gone = new WeakReference<Activity>(page.pause().stop().destroy().get());
        page = null;
        // System.gc is only a request, so it is repeated up to 10 times until the reference
        // clears.
        for (int i = 0; i < 10 && gone.get() != null; i++) {
            System.gc();
        }
        assertNull(gone.get());
    }

    @Test
    public void backOffersTheLockAtMostTwiceThenTheBackAdThenLeaves() throws Exception {
        ThemeActivity activity = mainPageWithConfig();
        // The first two backs start no activity and leave the page open.
        activity.onBackPressed();
        activity.onBackPressed();
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The third back starts the ad page for Ins_back and does not finish the main page. The
        // fourth back finishes it, so the activity itself must count the backs.
        activity.onBackPressed();
        assertEquals(AdUnit.Ins_back.ordinal(), shadowOf(activity).getNextStartedActivity().getIntExtra("facebook", -1));
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void lockIconAndLockerFollowTheOnlineConfig() throws Exception {
        // With the config fetched in mainPageWithConfig, the lock icon is visible and its frame
        // animation is running.
        ImageView icon = mainPageWithConfig().findViewById(R.id.promotion_locker);
        assertEquals(View.VISIBLE, icon.getVisibility());
        assertTrue(((AnimationDrawable) icon.getDrawable()).isRunning());

        // Starting from an enabled locker: lock_ad 0 leaves the locker on. lock_promotion 0 turns
        // the locker off without hiding the icon. lock_ad 1 then hides the icon.
        LockConfig.setLockerEnabled(true);
        update("lock_ad", "0");
        assertTrue(LockConfig.isLockerEnabled());
        update("lock_promotion", "0");
        assertFalse(LockConfig.isLockerEnabled());
        assertEquals(View.VISIBLE, icon.getVisibility());
        update("lock_ad", "1");
        assertEquals(View.GONE, icon.getVisibility());
    }

    /**
     * Waits up to 100 rounds of TestDevice.run(100) until lock_ad is saved in the config, then
     * runs one more round so the page can act on it. It then stops the server and clears what the
     * page started, so callers see only their own starts.
     */
    private static ThemeActivity mainPageWithConfig() throws Exception {
        ThemeServer server = TestDevice.server();
        TestDevice.keyboard(true, true);
        ThemeActivity activity = Robolectric.buildActivity(ThemeActivity.class).setup().get();
        for (int i = 0; i < 100 && ConfigObject.get("lock_ad", null) == null; i++) {
            TestDevice.run(100);
        }
        TestDevice.run(100);
        server.stop();
        shadowOf(TestDevice.app()).clearNextStartedActivities();
        return activity;
    }

    /**
     * Saving the value alone does not reach the page. The local broadcast plus draining the looper
     * make the page's receiver run before the caller's next assert.
     */
    private static void update(String key, String value) {
        ConfigObject.save(Collections.singletonMap(key, value));
        LocalBroadcastManager.getInstance(TestDevice.app())
                .sendBroadcast(new Intent(OnlineConfigManager.ACTION_CONFIG_UPDATE));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
