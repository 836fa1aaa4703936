/*
 * Sends the keyboard a broadcast to apply this app's theme, then shows an activation ad: Facebook
 * if one is loaded, otherwise Admob if it has one. The return value tells the caller whether an ad
 * is up. With no ad, the check-out screen opens at once. The activity is kept so that onAdShown
 * can open check-out from it later.
 */
package com.bralerix.plugin.state;

import android.app.Activity;
import android.content.Intent;

import com.common.track.Tracker;
import com.facebook.ads.NativeAd;
import com.kika.thememodule.ImeStateManager;
import com.bralerix.plugin.activities.AdmobInterstitialActivity;
import com.bralerix.plugin.activities.CheckOutActivity;
import com.bralerix.plugin.activities.FacebookInterstitialActivity;
import com.bralerix.plugin.ad.AdConstants;
import com.bralerix.plugin.ad.AdmobNativeAdLoader;
import com.bralerix.plugin.managers.AdManager;

/**
 * The keyboard is ready: applies this theme, shows the activation ad when one is loaded, then the
 * try-out screen.
 */
public class ApplyState extends State {
    /**
     * Set by action; onAdShown needs action to have run first, or openCheckOut has no activity.
     */
    private Activity mActivity;

    @Override
    public int action(Activity activity) {
        mActivity = activity;
        // The keyboard takes the theme from the package named in the broadcast.
        Intent apply = new Intent("com.kikatech.theme.action.APPLY_THEME");
        apply.setPackage(ImeStateManager.getInstance().getTargetPackageName());
        apply.putExtra("theme_package", activity.getPackageName());
        activity.sendBroadcast(apply);
        Tracker.onEvent(activity, "active_action", "apply");

        // The activation unit's ordinal is both the key AdManager looks up and the extra the
        // Facebook screen receives.
        int unit = AdConstants.AdUnit.Ins_active.ordinal();
        NativeAd fbAd = AdManager.getInstance().getFbAd(unit);
        if (fbAd != null && fbAd.isAdLoaded()) {
            Intent intent = new Intent(activity, FacebookInterstitialActivity.class);
            intent.putExtra("facebook", unit);
            activity.startActivity(intent);
            Tracker.onEvent(activity, "active_ad_show", "facebook");
            return 142;
        }
        // Admob is tried only when no Facebook ad is loaded.
        if (AdmobNativeAdLoader.getInstance().getNativeAd() != null) {
            activity.startActivity(new Intent(activity, AdmobInterstitialActivity.class));
            Tracker.onEvent(activity, "active_ad_show", "admob");
            return 144;
        }
        // No ad was shown, so check-out opens now and 0 tells the caller nothing is pending.
        openCheckOut();
        return 0;
    }

    @Override
    public void onAdShown() {
        openCheckOut();
    }

    // Request code 1: its result 2 opens the rate dialog in ThemeActivity.
    private void openCheckOut() {
        mActivity.startActivityForResult(new Intent(mActivity, CheckOutActivity.class), 1);
        Tracker.onEvent(mActivity, "active_checkout_show");
    }
}
