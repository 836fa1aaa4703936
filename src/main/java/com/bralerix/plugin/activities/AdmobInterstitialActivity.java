/*
 * Full-screen activity that shows the native ad currently held by AdmobNativeAdLoader. onCreate
 * takes that ad, inflates the page and ad layouts, and puts the wrapped ad view in the ad
 * container. It then scales the ad's margins to the screen through getWidth and getHeight.
 * Subclasses change the layouts and the height scaling by overriding getLayoutRes, getAdLayoutRes
 * and getHeight. Back, the cancel icon and onStop all end in finish, which destroys the ad and
 * calls the loader's loadAd.
 */
package com.bralerix.plugin.activities;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.R;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.bralerix.plugin.ad.AdmobNativeAdLoader;

public class AdmobInterstitialActivity extends Activity {
    private ImageView mCancelView;
    private ViewGroup mAdContainer;

    /**
     * Screen size read in onCreate; getWidth and getHeight divide by it, so they only work after
     * an ad was found.
     */
    private DisplayMetrics mDm;
    /**
     * Set once inflateView binds the ad views; finish only destroys the ad while this is true, and
     * clears it afterwards.
     */
    private boolean isAdRegistered;
    protected ViewGroup mContentView;

    private NativeAd mNativeAd;
    private MediaView mNativeAdMediaView;
    private ImageView mNativeAdIcon;
    private TextView mNativeAdTitle;
    private TextView mNativeAdBody;
    private TextView mNativeAdCallToAction;
    private LinearLayout mNativeAdStarRating;
    protected LinearLayout mNativeAdBodyView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if(getActionBar() != null) {
            getActionBar().hide();
        }

        // With no loaded ad nothing is inflated, mContentView stays null, and onResume closes the
        // screen.
        mNativeAd = AdmobNativeAdLoader.getInstance().getNativeAd();
        if(mNativeAd != null) {
            mDm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(mDm);

            mContentView = (ViewGroup) View.inflate(getBaseContext(),
                    getLayoutRes(), null);
            mAdContainer = (ViewGroup) mContentView.findViewById(R.id.ad_container);
            View view = inflateView();
            mAdContainer.addView(view, 0);
            setContentView(mContentView);
            // Must follow inflateView, since reLayout uses the views it binds and the metrics read
            // above.
            reLayout();
        }

        // Looked up even without an ad; then no content view exists and the null check skips the
        // listener.
        mCancelView = (ImageView) findViewById(com.ikeyboard.theme.thedarkspider.R.id.nativeAdCancel);
        if (mCancelView != null) {
            mCancelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(null == mNativeAd) {
            finish();
        }
    }

    @Override
    public void finish() {
        super.finish();

        // Clearing the ad and flag here means repeated finish calls, such as a back press followed
        // by onStop, destroy it once; the loader call below still runs every time.
        if (isAdRegistered && mNativeAd != null) {
            if (mNativeAd instanceof NativeAppInstallAd) {
                ((NativeAppInstallAd) mNativeAd).destroy();
            } else if (mNativeAd instanceof NativeContentAd) {
                ((NativeContentAd) mNativeAd).destroy();
            }
            mNativeAd = null;
            mNativeAdMediaView = null;
            isAdRegistered = false;
        }
        AdmobNativeAdLoader.loadAd(null);
    }

    /**
     * Needs mNativeAd and mContentView set. Inflates the subclass's ad layout, keeps references to
     * its parts for reLayout, marks the ad registered, and returns the view as wrapped by
     * AdmobNativeAdLoader.wrapAdView.
     */
    public View inflateView() {
        ViewGroup adView = (ViewGroup) View.inflate(this,
                getAdLayoutRes(), null);
        mNativeAdMediaView = (MediaView) adView.findViewById(com.ikeyboard.theme.thedarkspider.R.id.nativeAdMedia);
        mNativeAdIcon = (ImageView) adView.findViewById(com.ikeyboard.theme.thedarkspider.R.id.nativeAdIcon);
        mNativeAdTitle = (TextView) adView.findViewById(com.ikeyboard.theme.thedarkspider.R.id.nativeAdTitle);
        mNativeAdBody = (TextView) adView.findViewById(com.ikeyboard.theme.thedarkspider.R.id.nativeAdBody);
        mNativeAdCallToAction = (Button) adView.findViewById(com.ikeyboard.theme.thedarkspider.R.id.nativeAdCallToAction);
        mNativeAdBodyView = (LinearLayout) adView.findViewById(com.ikeyboard.theme.thedarkspider.R.id.nativeAdBodyView);
        mNativeAdStarRating = (LinearLayout) adView.findViewById(com.ikeyboard.theme.thedarkspider.R.id.nativeAdStarRating);

        isAdRegistered = true;

        Log.e("Facebook", "inflate");

        mContentView.removeView(adView);
        return AdmobNativeAdLoader.wrapAdView(getBaseContext(), mNativeAd, adView);
    }

    public void reLayout() {
        // Margins are given against a 1080 x 1920 reference and scaled to the real screen:
        // getHeight(108) on a 1280-pixel-tall screen gives 72.
        FrameLayout.LayoutParams bodyLayoutParams = (FrameLayout.LayoutParams) mNativeAdBodyView.getLayoutParams();
        bodyLayoutParams.setMargins(getWidth(54), getHeight(108), getWidth(54), getHeight(108));
        mNativeAdBodyView.setLayoutParams(bodyLayoutParams);

        mNativeAdIcon.setMaxHeight(getHeight(192));
        // Both icon bounds use the height scale, keeping the icon square.
        mNativeAdIcon.setMaxWidth(getHeight(192));

        LinearLayout.LayoutParams textLayoutParams = (LinearLayout.LayoutParams) mNativeAdTitle.getLayoutParams();
        textLayoutParams.bottomMargin = getHeight(48);
        textLayoutParams.topMargin = getHeight(60);
        mNativeAdTitle.setLayoutParams(textLayoutParams);

        LinearLayout.LayoutParams ratingLayoutParams = (LinearLayout.LayoutParams) mNativeAdStarRating.getLayoutParams();
        ratingLayoutParams.setMargins(0, 0, 0, getHeight(48));
        mNativeAdStarRating.setLayoutParams(ratingLayoutParams);

        LinearLayout.LayoutParams buttonLayoutParams = (LinearLayout.LayoutParams) mNativeAdCallToAction.getLayoutParams();
        buttonLayoutParams.leftMargin = buttonLayoutParams.rightMargin = getWidth(30);
        buttonLayoutParams.topMargin = getHeight(168);
        buttonLayoutParams.bottomMargin = getHeight(108);
        mNativeAdCallToAction.setLayoutParams(buttonLayoutParams);
        Log.e("Facebook", "reLayout");
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onStop() {
        super.onStop();
        finish();
    }

    /**
     * Maps a length in 1080-wide reference pixels to this screen, truncating: 54 on a
     * 720-pixel-wide screen gives 36.
     */
    public int getWidth(float px) {
        return (int) (mDm.widthPixels * (px / 1080f));
    }

    /**
     * Same scaling against a 1920-pixel reference height; subclasses override it to shrink
     * vertical spacing.
     */
    public int getHeight(float px) {
        return (int) (mDm.heightPixels * (px / 1920f));
    }

    public int getLayoutRes() {
        return com.ikeyboard.theme.thedarkspider.R.layout.activity_admob_interstitial;
    }

    public int getAdLayoutRes() {
        return com.ikeyboard.theme.thedarkspider.R.layout.admob_ad_fullscreen;
    }
}
