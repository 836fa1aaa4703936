/*
 * Robolectric tests of the main page's activate button and of the soft-keyboard watcher. The first
 * test follows one full pass through activation. A click broadcasts the apply request to the
 * keyboard package and starts an ad page. After that page is closed and the main page comes back,
 * the try-out page is started, and its result code 2 makes the main page show the rate dialog. The
 * second test drives the same button through three device states and reads the label of the last
 * active_action event that Agent recorded. The third feeds a fake visible frame to the watcher and
 * checks that only changes of state are reported.
 */
package com.bralerix.plugin;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.bralerix.datacollect.sdk.Agent;
import com.bralerix.plugin.activities.CheckOutActivity;
import com.bralerix.plugin.activities.FacebookInterstitialActivity;
import com.bralerix.plugin.activities.ThemeActivity;
import com.bralerix.plugin.ad.AdConstants;
import com.bralerix.plugin.views.SoftKeyboardStateWatcher;
import com.ikeyboard.theme.thedarkspider.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ActivationTest {

    @Test
    public void readyKeyboardAppliesShowsAdThenTryOutThenRateDialog() {
        // Sets up the device state in which a click applies the theme at once, with no settings
        // step, as the asserts below confirm.
        TestDevice.keyboard(true, true);
        ActivityController<ThemeActivity> main = Robolectric.buildActivity(ThemeActivity.class).setup();
        ThemeActivity activity = main.get();
        // Clears everything the setup of the main page started or broadcast, so broadcast index 0
        // and the next started activity below come from the click alone.
        shadowOf(TestDevice.app()).clearNextStartedActivities();
        shadowOf(TestDevice.app()).clearBroadcastIntents();

        activity.findViewById(R.id.btn_active).performClick();
        // The first broadcast after the clear is the apply request. It is addressed to the
        // keyboard package and carries this app's package name as theme_package.
        Intent apply = shadowOf(TestDevice.app()).getBroadcastIntents().get(0);
        assertEquals(TestDevice.KEYBOARD, apply.getPackage());
        assertEquals(activity.getPackageName(), apply.getStringExtra("theme_package"));
        // The same click also starts the ad page. Its int extra holds the ordinal of the ad unit,
        // so the expected value is read from AdUnit rather than written as a number.
        Intent ad = shadowOf(activity).getNextStartedActivity();
        assertEquals(FacebookInterstitialActivity.class.getName(), ad.getComponent().getClassName());
        assertEquals(AdConstants.AdUnit.Ins_active.ordinal(), ad.getIntExtra("facebook", -1));

        // Robolectric does not pause or stop an activity when another one starts, so the main page
        // is paused and stopped by hand, as the system would do when the ad page covers it.
        main.pause().stop();
        Activity adPage = Robolectric.buildActivity(FacebookInterstitialActivity.class, ad).setup().get();
        adPage.findViewById(R.id.nativeAdCancel).performClick();
        assertTrue(adPage.isFinishing());
        // The next started activity is read only after the main page is resumed. The test
        // therefore fixes the order of starts: ad page first, try-out page second.
        main.restart().resume();

        Intent checkOut = shadowOf(activity).getNextStartedActivity();
        assertEquals(CheckOutActivity.class.getName(), checkOut.getComponent().getClassName());
        Activity tryOut = Robolectric.buildActivity(CheckOutActivity.class, checkOut).setup().get();
        // Pressing back on the try-out page sets result code 2 and finishes the page. Code 2 is
        // the result the main page answers with the rate dialog.
        tryOut.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(2, shadowOf(tryOut).getResultCode());
        assertTrue(tryOut.isFinishing());

        // Robolectric does not pass results between separately built activities, so the result is
        // handed to the main page by hand, together with the intent that started the try-out page.
        shadowOf(activity).receiveResult(checkOut, shadowOf(tryOut).getResultCode(), null);
        // getLatestDialog returns the newest dialog. Here that is the rate dialog, whose title
        // must be the first rate title string.
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        assertEquals(activity.getString(R.string.rate_title_1),
                ((TextView) rate.findViewById(R.id.rate_title)).getText().toString());
    }

    @Test
    public void eachKeyboardStateLeadsToItsStep() {
        // In this first state the click opens the system input method settings and logs the label
        // enable.
        TestDevice.keyboard(false, false);
        ThemeActivity activity = Robolectric.buildActivity(ThemeActivity.class).setup().get();
        View activate = activity.findViewById(R.id.btn_active);
        shadowOf(TestDevice.app()).clearNextStartedActivities();

        activate.performClick();
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        assertEquals("enable", lastActiveAction());

        // In the second state no activity starts, and the step shows only as the select label.
        TestDevice.keyboard(true, false);
        activate.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("select", lastActiveAction());

        // Removing the keyboard package takes precedence over the earlier state. The click now
        // starts a store intent whose data names the keyboard package, and logs install.
        shadowOf(activity.getPackageManager()).removePackage(TestDevice.KEYBOARD);
        activate.performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        // The data string is passed as the assert message, so a failure shows the whole link.
        assertTrue(store.getDataString(), store.getDataString().contains("details?id=" + TestDevice.KEYBOARD));
        assertEquals("install", lastActiveAction());
    }

    @Test
    public void keyboardWatcherReportsOnlyOpenAndCloseChanges() {
        // The fake root reports this rectangle as its visible frame. Lowering bottom between
        // layouts models the keyboard covering the lower part of the screen.
        final Rect visible = new Rect(0, 0, 100, 1000);
        View root = new View(TestDevice.app()) {
            @Override
            public void getWindowVisibleDisplayFrame(Rect outRect) {
                outRect.set(visible);
            }
        };
        SoftKeyboardStateWatcher watcher = new SoftKeyboardStateWatcher(root, 1000);
        final List<String> heard = new ArrayList<>();
        watcher.addSoftKeyboardStateListener(new SoftKeyboardStateWatcher.SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardHeightInPx) {
                heard.add("open " + keyboardHeightInPx);
            }

            @Override
            public void onSoftKeyboardClosed() {
                heard.add("close");
            }
        });
        // Traced against the frame height of 1000: 900 hides 100 px, which is too little to count.
        // 600 hides 400 and reports open 400. At 500 the keyboard is already open, so nothing is
        // reported. 950 hides only 50 and reports close. At 1000 it is still closed, so nothing is
        // reported.
        int[] bottoms = {1000, 900, 600, 500, 950, 1000};
        for (int bottom : bottoms) {
            visible.bottom = bottom;
            // Each dispatch makes the watcher's global layout listener read the frame again.
            root.getViewTreeObserver().dispatchOnGlobalLayout();
        }
        assertEquals("[open 400, close]", heard.toString());
    }

    /**
     * Returns the label of the last active_action event that Agent recorded, or null if there is
     * none. The loop keeps overwriting the label, so the latest event wins.
     */
    private static String lastActiveAction() {
        String label = null;
        for (Agent.Event event : Agent.getEvents()) {
            if (event.id.equals("active_action")) {
                label = event.label;
            }
        }
        return label;
    }
}
