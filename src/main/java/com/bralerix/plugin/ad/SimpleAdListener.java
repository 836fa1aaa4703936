package com.bralerix.plugin.ad;

/**
 * Callers override only what they need.
 */
public class SimpleAdListener {
    public void onAdClosed() {
    }

    public void onAdLoaded() {
    }

    public void onAdLoadFailed() {
    }

    public void onAdClicked() {
    }

    /**
     * AdManager.loadAd always passes false.
     */
    public void onAdStartLoad(boolean fromCache) {
    }
}
