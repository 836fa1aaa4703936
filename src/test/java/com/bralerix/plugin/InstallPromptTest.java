/*
 * Robolectric tests of the splash page shown before the keyboard is present. Its install button
 * and its guide dialog open store pages, and once the keyboard is present the splash moves on to
 * the main page. Each test begins with the guide's shown flag reset through
 * KeyboardInstallNotificationService. nextStarted returns the class of the started page, or the
 * data string for store links. The second test checks that the guide appears only on the first
 * back, and not at all once the keyboard is present.
 */
package com.bralerix.plugin;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.bralerix.plugin.activities.SplashActivity;
import com.bralerix.plugin.activities.ThemeActivity;
import com.bralerix.plugin.promotion.KeyboardInstallNotificationService;
import com.ikeyboard.theme.thedarkspider.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InstallPromptTest {
    /**
     * The whole string is compared, so any change to the package or the referrer query breaks both
     * store checks.
     */
    private static final String STORE =
            "https://play.google.com/store/apps/details?id=com.emoji.ikeyboard&referrer=utm_source%3Dsplash_install";

    @Before
    public void guideNotShownYet() {
        // Writes false, so each test sees the guide as not yet shown.
        KeyboardInstallNotificationService.setKeyboardInstallDialogSharedPreference(TestDevice.app(), false);
    }

    /**
     * Launches the splash with a MAIN/LAUNCHER intent, as a launch from the home screen would.
     */
    private static ActivityController<SplashActivity> launch() {
        return Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER).setClass(TestDevice.app(), SplashActivity.class)).setup();
    }

    private static String nextStarted() {
        Intent next = shadowOf(TestDevice.app()).getNextStartedActivity();
        // Store links are intents with data and no component, so for them the data string is
        // returned instead of a class name.
        return next.getComponent() != null ? next.getComponent().getClassName() : next.getDataString();
    }

    @Test
    public void promptLeadsToTheStoreThenToTheSplashOnceInstalled() {
        ActivityController<SplashActivity> controller = launch();
        Activity splash = controller.get();
        // The finger hint's id comes from the com.smartcross.app R class, not from this app's R.
        assertEquals(View.VISIBLE, splash.findViewById(com.smartcross.app.R.id.finger).getVisibility());
        splash.findViewById(R.id.install).performClick();
        assertEquals(STORE, nextStarted());

        // The first back shows the guide instead of leaving.
        splash.onBackPressed();
        Dialog guide = ShadowDialog.getLatestDialog();
        assertTrue(guide.isShowing());
        guide.findViewById(R.id.guide_install_img).performClick();
        assertEquals("https://play.google.com/store/apps/developer?id=Example+Studio", nextStarted());
        // btn_get opens the same install link as the install button and closes the guide, but the
        // splash stays open.
        guide.findViewById(R.id.btn_get).performClick();
        assertEquals(STORE, nextStarted());
        assertFalse(guide.isShowing());
        assertFalse(splash.isFinishing());

        // Once the keyboard is present, a return to the splash followed by draining the looper
        // starts the main page.
        TestDevice.keyboard(true, true);
        controller.pause().stop().restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ThemeActivity.class.getName(), nextStarted());
    }

    @Test
    public void guideOnFirstBackOnlyAndNotOnceInstalled() {
        Activity splash = launch().get();
        splash.onBackPressed();
        Dialog guide = ShadowDialog.getLatestDialog();
        // Closing the guide keeps the splash open. The next back finishes it, because the guide
        // has already been shown.
        guide.findViewById(com.smartcross.app.R.id.btn_close).performClick();
        assertFalse(guide.isShowing());
        assertFalse(splash.isFinishing());
        splash.onBackPressed();
        assertTrue(splash.isFinishing());

        // A new launch still sees the stored flag, so back finishes at once and the latest dialog
        // is still the old guide.
        splash = launch().get();
        splash.onBackPressed();
        assertTrue(splash.isFinishing());
        assertSame(guide, ShadowDialog.getLatestDialog());

        // With the flag reset, a present keyboard alone keeps the guide from showing.
        guideNotShownYet();
        splash = launch().get();
        TestDevice.keyboard(true, true);
        splash.onBackPressed();
        assertTrue(splash.isFinishing());
        assertSame(guide, ShadowDialog.getLatestDialog());
    }
}
