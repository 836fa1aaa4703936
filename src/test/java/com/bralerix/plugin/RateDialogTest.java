/*
 * Tests of the rate dialog the main page shows when the try-out page returns result code 2, and of
 * the dialog's buttons. The dialog needs an active network and appears only once. To test its
 * buttons repeatedly, rateDialog clears the default shared preferences before each call to
 * RateHelper.show, so an earlier showing does not block it.
 */
package com.bralerix.plugin;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.bralerix.datacollect.sdk.Agent;
import com.bralerix.plugin.activities.ThemeActivity;
import com.bralerix.plugin.rate.RateHelper;
import com.ikeyboard.theme.thedarkspider.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RateDialogTest {

    @Test
    public void tryOutCloseShowsRateDialogWhoseOkOpensTheStorePage() {
        ThemeActivity activity = mainPage();
        // Request code 1 and result 2 go straight to onActivityResult, skipping the try-out page.
        shadowOf(activity).callOnActivityResult(1, 2, null);

        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        assertEquals(activity.getString(R.string.rate_ok_1), text(rate, R.id.btn_ok_text));
        assertEquals(activity.getString(R.string.rate_not_1), text(rate, R.id.btn_not));
        rate.findViewById(R.id.btn_ok).performClick();
        assertFalse(rate.isShowing());
        String store = shadowOf(TestDevice.app()).getNextStartedActivity().getDataString();
        // The store link must name this app and carry theme_rate.
        assertTrue(store, store.contains("details?id=" + activity.getPackageName())
                && store.contains("theme_rate"));
    }

    @Test
    public void shownOnceAndOnlyOnline() {
        ThemeActivity activity = mainPage();
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // With no active network nothing is shown. The saved network info is put back afterwards.
        shadowOf(cm).setActiveNetworkInfo(null);
        shadowOf(activity).callOnActivityResult(1, 2, null);
        assertEquals(0, ShadowDialog.getShownDialogs().size());

        shadowOf(cm).setActiveNetworkInfo(online);
        // A canceled result shows nothing either; only result 2 brings up the dialog.
        shadowOf(activity).callOnActivityResult(1, Activity.RESULT_CANCELED, null);
        assertEquals(0, ShadowDialog.getShownDialogs().size());
        shadowOf(activity).callOnActivityResult(1, 2, null);
        // After one dialog is shown and closed, a further result 2 adds no dialog, so the count
        // stays at 1.
        ShadowDialog.getLatestDialog().findViewById(R.id.ic_delete).performClick();
        shadowOf(activity).callOnActivityResult(1, 2, null);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void notSendsFeedbackCloseDismissesBackCancels() {
        Activity activity = mainPage();
        rateDialog(activity).findViewById(R.id.btn_not).performClick();
        Intent mail = shadowOf(TestDevice.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());

        // With checkActivities on, Robolectric rejects intents that no activity handles. The
        // mailto intent then fails and the toast appears instead.
        shadowOf(TestDevice.app()).checkActivities(true);
        rateDialog(activity).findViewById(R.id.btn_not).performClick();
        assertEquals("There is no email client in your app!", ShadowToast.getTextOfLatestToast());

        Dialog rate = rateDialog(activity);
        // ic_delete and back both close the dialog, but they log different events: rate_close and
        // rate_cancel.
        rate.findViewById(R.id.ic_delete).performClick();
        assertFalse(rate.isShowing());
        assertEquals("rate_close", lastEvent());

        rate = rateDialog(activity);
        rate.onBackPressed();
        // The looper is drained so the cancel handling has run before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(rate.isShowing());
        assertEquals("rate_cancel", lastEvent());
    }

    private static ThemeActivity mainPage() {
        TestDevice.keyboard(true, true);
        ThemeActivity activity = Robolectric.buildActivity(ThemeActivity.class).setup().get();
        shadowOf(TestDevice.app()).clearNextStartedActivities();
        return activity;
    }

    private static Dialog rateDialog(Activity activity) {
        // commit writes synchronously, so show already sees the cleared preferences.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().clear().commit();
        assertTrue(new RateHelper(activity).show(activity, null));
        return ShadowDialog.getLatestDialog();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static String lastEvent() {
        List<Agent.Event> events = Agent.getEvents();
        return events.get(events.size() - 1).id;
    }
}
