/*
 * Brand-styled interstitial built on FacebookInterstitialActivity. The parent builds the page.
 * This subclass adds a SKIP label that closes the screen and picks the brand icon by target
 * package. It also shrinks vertical spacing to two thirds and registers the ad with its parts
 * clickable.
 */
package com.bralerix.plugin.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ikeyboard.theme.thedarkspider.R;
import com.kika.thememodule.ImeStateManager;

import java.util.LinkedList;
import java.util.List;

public class BrandInterstitialAcitivity extends FacebookInterstitialActivity {
    private final int mDisableTime = 8000;
    private final int mInterval = 2000;
    private TextView mSkip;
    private boolean isAfterSkip;
    private View.OnClickListener mFinishListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_brand_interstitial_acitivity;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (mContentView != null) {
            mSkip = (TextView) findViewById(R.id.nativeAdSkip);
            mSkip.setText("SKIP");
            // Back press and SKIP only close the screen once this is set, so when no content view
            // exists, back does nothing.
            isAfterSkip = true;
            ImageView mBrand = (ImageView) findViewById(R.id.brand_icon);
            // The icon is only replaced for that one target package; others keep the layout's
            // icon.
            if(ImeStateManager.getInstance().getTargetPackageName().equals("com.emoji.ikeyboard")) {
                mBrand.setImageResource(R.drawable.ic_ikey);
            }

            mFinishListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isAfterSkip) {
                        finish();
                    }
                }
            };
            mSkip.setOnClickListener(mFinishListener);
        }
    }

    @Override
    public void onBackPressed() {
        if (isAfterSkip) {
            finish();
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public int getHeight(float px) {
        return super.getHeight(px) / 3 * 2;
    }

    @Override
    public void registerAd() {
        List<View> clickableViews = new LinkedList<>();
        clickableViews.add(mNativeAdMediaView);
        clickableViews.add(mNativeAdIcon);
        clickableViews.add(mNativeAdStarRating);
        clickableViews.add(mNativeAdTitle);
        clickableViews.add(mNativeAdBody);
        clickableViews.add(mNativeAdCallToAction);

        mNativeAd.registerViewForInteraction(mContentView, clickableViews);
        isAdRegistered = true;
    }
}
