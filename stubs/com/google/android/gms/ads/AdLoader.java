// Stand-in for the ads SDK's native AdLoader: loadAd reports one app-install ad on the main looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.formats.NativeAppInstallAd;

public class AdLoader {
    private final String mAdUnitId;
    private NativeAppInstallAd.OnAppInstallAdLoadedListener mAppInstallListener;

    private AdLoader(String adUnitId) {
        mAdUnitId = adUnitId;
    }

    /**
     * Unlike the ads SDK, the request is ignored and nothing is fetched: the ad always arrives on
     * a later main-looper turn.
     */
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mAppInstallListener != null) {
                    mAppInstallListener.onAppInstallAdLoaded(new NativeAppInstallAd(mAdUnitId));
                }
            }
        });
    }

    public static class Builder {
        private final AdLoader mLoader;

        public Builder(Context context, String adUnitId) {
            mLoader = new AdLoader(adUnitId);
        }

        public Builder forAppInstallAd(NativeAppInstallAd.OnAppInstallAdLoadedListener listener) {
            mLoader.mAppInstallListener = listener;
            return this;
        }

        // The stand-in never fails, so the listener is not kept.
        public Builder withAdListener(AdListener listener) {
            return this;
        }

        public AdLoader build() {
            return mLoader;
        }
    }
}
