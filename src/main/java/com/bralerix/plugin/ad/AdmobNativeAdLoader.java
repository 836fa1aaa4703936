/*
 * Keeps the latest Admob app-install native ad for the main interstitial unit in one shared
 * instance. loadAd requests an ad with the unit id AdManager holds for Ins_main, stores it in the
 * instance when it arrives, and relays success or failure to an optional listener. Showing code
 * then reads it with getNativeAd and builds its view with wrapAdView.
 */
package com.bralerix.plugin.ad;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.ikeyboard.theme.thedarkspider.R;
import com.bralerix.plugin.managers.AdManager;
import com.bralerix.plugin.managers.App;

/**
 * Holds the one Admob native ad the main interstitial shows; each load replaces it.
 */
public class AdmobNativeAdLoader {
    private static final AdmobNativeAdLoader sInstance = new AdmobNativeAdLoader();

    /**
     * Null until the first load succeeds; a later successful load overwrites it, and a failed load
     * leaves the previous ad in place.
     */
    private NativeAd mNativeAd;

    public static AdmobNativeAdLoader getInstance() {
        return sInstance;
    }

    public NativeAd getNativeAd() {
        return mNativeAd;
    }

    /**
     * Static, yet it writes into sInstance; the listener may be null, and AdManager.loadMainAd
     * passes one that counts this outcome together with the Facebook load.
     */
    public static void loadAd(final SimpleAdListener listener) {
        String unitId = AdManager.getAdUnitId(AdManager.mAdmobAdUnitId.get(AdConstants.AdUnit.Ins_main.ordinal()));
        new AdLoader.Builder(App.getContext(), unitId)
                .forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
                    @Override
                    public void onAppInstallAdLoaded(NativeAppInstallAd ad) {
                        sInstance.mNativeAd = ad;
                        if (listener != null) {
                            listener.onAdLoaded();
                        }
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        if (listener != null) {
                            listener.onAdLoadFailed();
                        }
                    }
                })
                .build()
                .loadAd(new AdRequest.Builder().build());
    }

    /**
     * Fills the inflated ad layout from the ad and puts it in the SDK's ad frame.
     */
    public static View wrapAdView(Context context, NativeAd nativeAd, View adView) {
        NativeAppInstallAdView wrapper = new NativeAppInstallAdView(context);
        // Other native formats get no text filled in, but the layout is still wrapped and
        // returned.
        if (nativeAd instanceof NativeAppInstallAd) {
            NativeAppInstallAd ad = (NativeAppInstallAd) nativeAd;
            ((TextView) adView.findViewById(R.id.nativeAdTitle)).setText(ad.getHeadline());
            ((TextView) adView.findViewById(R.id.nativeAdBody)).setText(ad.getBody());
            ((TextView) adView.findViewById(R.id.nativeAdCallToAction)).setText(ad.getCallToAction());
        }
        // The inflated views must sit inside the SDK's NativeAppInstallAdView; adView must not
        // already have a parent, or addView throws.
        wrapper.addView(adView);
        return wrapper;
    }
}
