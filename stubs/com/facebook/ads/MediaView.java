// Stand-in for the audience SDK's MediaView: shows the ad's cover as a plain colour.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNativeAd(NativeAd nativeAd) {
        // The audience SDK shows the cover image or video here; this stub only fills dark grey.
        setBackgroundColor(Color.DKGRAY);
    }

    public void destroy() {
    }
}
