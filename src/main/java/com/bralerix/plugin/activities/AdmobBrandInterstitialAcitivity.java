/*
 * Shows a brand-styled version of the AdMob native-ad interstitial. The parent builds the ad page
 * during onCreate using this subclass's brand layouts and shrunken vertical spacing. Then
 * onPostCreate wires a SKIP label that closes the screen.
 */
package com.bralerix.plugin.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ikeyboard.theme.thedarkspider.R;
import com.bralerix.plugin.BuildConfig;

public class AdmobBrandInterstitialAcitivity extends AdmobInterstitialActivity {
    private TextView mSkip;
    private ImageView mBrand;
    private TextView mBrandName;
    private View.OnClickListener mFinishListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //do nothing
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_brand_admob_interstitial_acitivity;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // mContentView is only set when the parent found a loaded ad, so without one the brand
        // views are never looked up.
        if (mContentView != null) {
            mSkip = (TextView) findViewById(R.id.nativeAdSkip);
            mBrand = (ImageView) findViewById(R.id.brand_icon);
            mBrandName = (TextView) findViewById(R.id.brand_name);

            mSkip.setText("SKIP");
            // When the build flag is false, the icon and name are replaced; otherwise the layout's
            // own values stay.
            if(!BuildConfig.KIKA_OR_PRO) {
                mBrand.setImageResource(R.drawable.ic_ikey);
                mBrandName.setText("iKeyboard");
            }
            mFinishListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            };
            mSkip.setOnClickListener(mFinishListener);
        }
    }

    @Override
    public int getHeight(float px) {
        return super.getHeight(px) / 3 * 2;
    }

    @Override
    public int getAdLayoutRes() {
        return R.layout.admob_ad_brand;
    }
}
