// Stand-in for the audience SDK's NativeAd: loadAd reports onAdLoaded on the main looper, texts are
// plain ones named after the placement, images are plain colours, and a click on a registered view
// reports onAdClicked.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

public class NativeAd implements Ad {
    private final String mPlacementId;
    private AdListener mAdListener;
    private boolean mLoaded;
    private List<View> mClickableViews;

    public NativeAd(Context context, String placementId) {
        mPlacementId = placementId;
    }

    public void setAdListener(AdListener listener) {
        mAdListener = listener;
    }

    /**
     * Never reports onError or onLoggingImpression, unlike the audience SDK, which reports failed
     * loads and logs impressions of registered views.
     */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                mLoaded = true;
                if (mAdListener != null) {
                    mAdListener.onAdLoaded(NativeAd.this);
                }
            }
        });
    }

    public boolean isAdLoaded() {
        return mLoaded;
    }

    public String getAdTitle() {
        return "Sponsored";
    }

    public String getAdBody() {
        return "Sample ad of " + mPlacementId;
    }

    public String getAdCallToAction() {
        return "Learn more";
    }

    public Image getAdIcon() {
        return new Image();
    }

    public Image getAdCoverImage() {
        return new Image();
    }

    // Nothing to fetch: the image shows as a plain square.
    public static void downloadAndDisplayImage(Image image, ImageView imageView) {
        if (image != null) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(Color.GRAY);
            drawable.setSize(96, 96);
            imageView.setImageDrawable(drawable);
        }
    }

    public void registerViewForInteraction(View view, List<View> clickableViews) {
        mClickableViews = clickableViews;
        for (View v : clickableViews) {
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time: callers set it after registering.
                    if (mAdListener != null) {
                        mAdListener.onAdClicked(NativeAd.this);
                    }
                }
            });
        }
    }

    public void unregisterView() {
        if (mClickableViews != null) {
            for (View v : mClickableViews) {
                v.setOnClickListener(null);
            }
            mClickableViews = null;
        }
    }

    public static class Image {
    }
}
