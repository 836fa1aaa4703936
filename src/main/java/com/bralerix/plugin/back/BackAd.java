package com.bralerix.plugin.back;

import android.app.Activity;
import android.content.Intent;

import com.facebook.ads.NativeAd;
import com.bralerix.plugin.activities.FacebookInterstitialActivity;
import com.bralerix.plugin.ad.AdConstants;
import com.bralerix.plugin.lock.LockPromotionManager;
import com.bralerix.plugin.managers.AdManager;

/**
 * What a back press on the main page shows before the page is left: the lock offers, then the
 * back ad once.
 */
public class BackAd {
    private final Activity mActivity;
    private LockPromotionManager mLockPromotionManager;
    // Shown once per attach, so a later back press does leave the page.
    private boolean mAdShown;

    public BackAd(Activity activity) {
        mActivity = activity;
    }

    public void attach() {
        // Each attach gets a fresh manager.
        mLockPromotionManager = new LockPromotionManager();
        mAdShown = false;
        // Preloaded here so the ad can be ready by the first back press.
        AdManager.getInstance().loadAd(AdConstants.AdUnit.Ins_back.ordinal(), null);
    }

    public void detach() {
        mLockPromotionManager = null;
    }

    public boolean onBackPressed(String pkgName) {
        // After detach this is skipped, and only the ad can hold the press.
        if (mLockPromotionManager != null && mLockPromotionManager.onBackPressed()) {
            return true;
        }
        int unit = AdConstants.AdUnit.Ins_back.ordinal();
        NativeAd ad = AdManager.getInstance().getFbAd(unit);
        // getFbAd returns the ad as soon as its load starts, so loaded must be checked too.
        if (!mAdShown && ad != null && ad.isAdLoaded()) {
            mAdShown = true;
            Intent intent = new Intent(mActivity, FacebookInterstitialActivity.class);
            intent.putExtra("facebook", unit);
            mActivity.startActivity(intent);
            // True consumes the press; the page stays.
            return true;
        }
        return false;
    }
}
