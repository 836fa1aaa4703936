// Stand-in for the ads SDK's native app-install ad: plain texts named after the ad unit.
package com.google.android.gms.ads.formats;

public class NativeAppInstallAd extends NativeAd {
    private final String mAdUnitId;

    public NativeAppInstallAd(String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public CharSequence getHeadline() {
        return "Sponsored";
    }

    public CharSequence getBody() {
        return "Sample ad of " + mAdUnitId;
    }

    public CharSequence getCallToAction() {
        return "Install";
    }

    public void destroy() {
    }

    public interface OnAppInstallAdLoadedListener {
        void onAppInstallAdLoaded(NativeAppInstallAd ad);
    }
}
