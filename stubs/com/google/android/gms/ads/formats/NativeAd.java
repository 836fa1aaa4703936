// Stand-in for the ads SDK's native ad base class.
package com.google.android.gms.ads.formats;

public abstract class NativeAd {
}
