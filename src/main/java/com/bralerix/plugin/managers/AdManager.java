/*
 * Central store and loader for the app's ads, keyed by the AdUnit ordinal. Static maps hold each
 * unit's Facebook placement, its Admob unit id and a record of its last load or show. The
 * singleton keeps the Facebook native ad last created for each unit. loadAd and loadAdmobBannerAd
 * start SDK loads and relay the callbacks to a SimpleAdListener; showMainAd picks a loaded main ad
 * and starts the matching interstitial page, and track reports a unit's recorded state to Tracker.
 */
package com.bralerix.plugin.managers;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.SparseArray;

import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.bralerix.plugin.activities.AdmobBrandInterstitialAcitivity;
import com.bralerix.plugin.activities.AdmobInterstitialActivity;
import com.bralerix.plugin.activities.BrandInterstitialAcitivity;
import com.bralerix.plugin.activities.FacebookInterstitialActivity;
import com.bralerix.plugin.ad.Ad;
import com.bralerix.plugin.ad.AdConstants.AdType;
import com.bralerix.plugin.ad.AdConstants.AdUnit;
import com.bralerix.plugin.ad.AdmobNativeAdLoader;
import com.bralerix.plugin.ad.SimpleAdListener;
import com.common.track.Tracker;

/**
 * Loads and shows the app's ads. Everything is keyed by the AdUnit ordinal.
 */
public class AdManager {
    private static AdManager sInstance;

    /**
     * Holds one Ad record per unit; each loadAd call replaces it, and showMainAd creates it when
     * missing.
     */
    public static SparseArray<Ad> mAdMap = new SparseArray<>();
    public static SparseArray<String> mAdmobAdUnitId = new SparseArray<>();
    /**
     * Only the three interstitial units have Facebook placements, so loadAd with a banner unit
     * finds no placement here.
     */
    private static SparseArray<String> mFbPlacementId = new SparseArray<>();

    // Filled at class load: App hands the locker unit to the locker SDK before any ad is loaded.
    static {
        mFbPlacementId.put(AdUnit.Ins_main.ordinal(), "fb_ins_main");
        mFbPlacementId.put(AdUnit.Ins_back.ordinal(), "fb_ins_back");
        mFbPlacementId.put(AdUnit.Ins_active.ordinal(), "fb_ins_active");
        mAdmobAdUnitId.put(AdUnit.Ins_main.ordinal(), "admob_ins_main");
        mAdmobAdUnitId.put(AdUnit.Banner_main.ordinal(), "admob_banner_main");
        mAdmobAdUnitId.put(AdUnit.Banner_detail.ordinal(), "admob_banner_detail");
        mAdmobAdUnitId.put(AdUnit.Banner_locker.ordinal(), "admob_banner_locker");
    }

    /**
     * Per instance, unlike the maps above: holds the Facebook ad from the latest loadAd of each
     * unit, loaded or not, so callers check isAdLoaded before showing it.
     */
    private SparseArray<NativeAd> mFbAds = new SparseArray<>();

    public static AdManager getInstance() {
        if (sInstance == null) {
            sInstance = new AdManager();
        }
        return sInstance;
    }

    // The one place every unit id passes through before it reaches an SDK.
    public static String getAdUnitId(String id) {
        return id;
    }

    /**
     * Loads both networks' main ads. The splash page leaves on the first "ad_loaded", so only the
     * first load is announced, and a failure only once both have failed.
     */
    public void loadMainAd(final SimpleAdListener listener) {
        // Both network loads share this listener; its fields exist only for this loadMainAd call,
        // so each call counts anew.
        SimpleAdListener mainListener = new SimpleAdListener() {
            private boolean mLoaded;
            private int mFailures;

            @Override
            public void onAdLoaded() {
                if (!mLoaded) {
                    mLoaded = true;
                    broadcast("ad_loaded");
                    if (listener != null) {
                        listener.onAdLoaded();
                    }
                }
            }

            @Override
            public void onAdLoadFailed() {
                // Example: if Facebook fails and Admob fails, the count reaches 2 and
                // ad_failed_to_load is sent; if Facebook loads and Admob fails, it stops at 1, so
                // only ad_loaded is sent.
                if (++mFailures == 2) {
                    broadcast("ad_failed_to_load");
                    if (listener != null) {
                        listener.onAdLoadFailed();
                    }
                }
            }
        };
        // Both loads start at once, and whichever answers first triggers the ad_loaded broadcast.
        loadAd(AdUnit.Ins_main.ordinal(), mainListener);
        AdmobNativeAdLoader.loadAd(mainListener);
    }

    private void broadcast(String action) {
        LocalBroadcastManager.getInstance(App.getContext()).sendBroadcast(new Intent(action));
    }

    /**
     * The Facebook ad goes first, the Admob one when Facebook has none; the Brand pages are for
     * the first show.
     */
    public boolean showMainAd(SimpleAdListener listener, boolean first) {
        int unit = AdUnit.Ins_main.ordinal();
        NativeAd fbAd = getFbAd(unit);
        Class<?> page;
        AdType type;
        // isAdLoaded is checked because mFbAds holds an ad from the moment its load starts.
        if (fbAd != null && fbAd.isAdLoaded()) {
            page = first ? BrandInterstitialAcitivity.class : FacebookInterstitialActivity.class;
            type = AdType.Facebook;
        } else if (AdmobNativeAdLoader.getInstance().getNativeAd() != null) {
            page = first ? AdmobBrandInterstitialAcitivity.class : AdmobInterstitialActivity.class;
            type = AdType.Admob;
        } else {
            // With nothing ready, no page starts and the listener is not stored, so the caller
            // gets no close callback.
            return false;
        }
        Ad ad = mAdMap.get(unit);
        if (ad == null) {
            ad = new Ad(unit);
            mAdMap.put(unit, ad);
        }
        // The interstitial reports its close to the listener through the unit's Ad.
        ad.setAdListener(listener);
        ad.setAdType(type.name());
        Intent intent = new Intent(App.getContext(), page);
        // The "facebook" extra carries the unit ordinal whichever network is shown.
        intent.putExtra("facebook", unit);
        // Needed because the application context, not an activity, starts the page.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        App.getContext().startActivity(intent);
        return true;
    }

    public void loadAd(int unit, final SimpleAdListener listener) {
        // Each call makes a fresh Ad and Facebook ad, replacing what both maps held for this unit.
        final Ad ad = new Ad(unit);
        ad.setAdType(AdType.Facebook.name());
        ad.setAdListener(listener);
        mAdMap.put(unit, ad);
        NativeAd fbAd = new NativeAd(App.getContext(), getAdUnitId(mFbPlacementId.get(unit)));
        fbAd.setAdListener(new AdListener() {
            @Override
            public void onError(com.facebook.ads.Ad fb, AdError adError) {
                if (listener != null) {
                    listener.onAdLoadFailed();
                }
            }

            @Override
            public void onAdLoaded(com.facebook.ads.Ad fb) {
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }

            @Override
            public void onAdClicked(com.facebook.ads.Ad fb) {
                if (listener != null) {
                    listener.onAdClicked();
                }
            }

            @Override
            public void onLoggingImpression(com.facebook.ads.Ad fb) {
            }
        });
        mFbAds.put(unit, fbAd);
        // onAdStartLoad always gets false here, as this method never serves from a cache.
        if (listener != null) {
            listener.onAdStartLoad(false);
        }
        fbAd.loadAd();
    }

    public NativeAd getFbAd(int unit) {
        return mFbAds.get(unit);
    }

    public void loadAdmobBannerAd(int unit, AdView adView, final SimpleAdListener listener) {
        // Only the four Admob units have ids here; each call replaces the view's listener.
        adView.setAdUnitId(getAdUnitId(mAdmobAdUnitId.get(unit)));
        adView.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdLoaded() {
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                if (listener != null) {
                    listener.onAdLoadFailed();
                }
            }

            @Override
            public void onAdClicked() {
                if (listener != null) {
                    listener.onAdClicked();
                }
            }
        });
        adView.loadAd(new AdRequest.Builder().build());
    }

    public void track(String category, String action, Ad ad) {
        Bundle extra = new Bundle();
        // The stored ordinal maps back to its AdUnit name; an ordinal outside the enum throws
        // ArrayIndexOutOfBoundsException.
        extra.putString("unit", AdUnit.values()[ad.getUnit()].name());
        extra.putString("type", ad.getAdType());
        extra.putBoolean("state", ad.getState());
        Tracker.onEvent(App.getContext(), category, action, extra);
    }
}
