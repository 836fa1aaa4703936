// Stand-in for the ads SDK's native content ad; the stand-in loader never makes one.
package com.google.android.gms.ads.formats;

public class NativeContentAd extends NativeAd {
    public void destroy() {
    }
}
