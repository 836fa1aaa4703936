/*
 * Shows a preloaded Facebook native ad as a full-screen page. onCreate reads an ad index from the
 * intent extra "facebook" and fetches the cached NativeAd and its Ad record from AdManager. If the
 * ad is loaded, it fills the views (inflateView), scales margins to the screen (reLayout) and
 * registers the call-to-action button for clicks. A click marks the Ad record as clicked, tracks
 * it and closes the page, and onResume closes the page when no loaded ad was found. Each call to
 * finish tells the Ad record's listener the ad was closed, and the back button and onDestroy
 * release the ad's view registration.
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

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.ikeyboard.theme.thedarkspider.R;
import com.bralerix.plugin.ad.Ad;
import com.bralerix.plugin.ad.AdConstants;
import com.bralerix.plugin.managers.AdManager;
import com.smartcross.app.LOG;

import java.util.LinkedList;
import java.util.List;

public class FacebookInterstitialActivity extends Activity {
    protected NativeAd mNativeAd;

    protected MediaView mNativeAdMediaView;

    protected TextView mNativeAdTitle;
    protected TextView mNativeAdBody;
    protected TextView mNativeAdCallToAction;
    protected LinearLayout mNativeAdStarRating;
    protected ImageView mNativeAdIcon;
    protected View mContentView;
    /**
     * Set by registerAd and cleared whenever unregisterView runs, so onBackPressed and onDestroy
     * never both unregister the same ad.
     */
    protected boolean isAdRegistered;

    /**
     * Filled only in onCreate when an ad index was given, and getWidth and getHeight read it.
     */
    private DisplayMetrics mDm;
    private int mAdId;
    private AdChoicesView mAdChoicesView;
    private Ad mAd;
    private LinearLayout mNativeAdBodyView;
    private ImageView mCancelView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features have to be requested before setContentView, so this comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Kept as a field because registerAd registers the whole content view with the ad.
        mContentView = View.inflate(getBaseContext(), getLayoutRes(), null);
        setContentView(mContentView);
        if (getActionBar() != null)
            getActionBar().hide();
        // The default of -1 means no ad index was passed, so nothing is loaded and onResume closes
        // the page.
        mAdId = getIntent().getIntExtra("facebook", -1);
        LOG.e(mAdId);
        if (mAdId >= 0) {
            // The index is used as an ordinal of AdUnit, so a value at or past the number of units
            // throws here.
            LOG.e(AdConstants.AdUnit.values()[mAdId].name());
            mNativeAd = AdManager.getInstance().getFbAd(mAdId);
            mAd = AdManager.mAdMap.get(mAdId);
            LOG.e(mNativeAd == null ? null : mNativeAd.getAdTitle());

            mDm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(mDm);
            // If the ad is missing or not loaded, the views stay unfilled and onResume finishes
            // the page right away.
            if (mNativeAd != null && mNativeAd.isAdLoaded()) {
                inflateView();
                reLayout();
                Log.e("facebook", mAdId + "*" + mNativeAd.toString());
                // This replaces any listener on the shared cached ad, which is why onDestroy sets
                // it back to null.
                mNativeAd.setAdListener(new AdListener() {
                    @Override
                    public void onError(com.facebook.ads.Ad ad, AdError adError) {
                    }

                    @Override
                    public void onAdLoaded(com.facebook.ads.Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(com.facebook.ads.Ad ad) {

                    }

                    @Override
                    public void onAdClicked(com.facebook.ads.Ad ad) {
                        // The record is marked clicked and typed as Facebook before tracking, so
                        // the tracked event carries both values.
                        mAd.setState(true);
                        mAd.setAdType(AdConstants.AdType.Facebook.name());
                        AdManager.getInstance().track("adIns", "click", mAd);
                        finish();
                    }
                });
            }
        }
        // Looked up whether or not an ad loaded, so the close button still works on an empty page.
        // The null check lets layouts leave it out.
        mCancelView = (ImageView) findViewById(R.id.nativeAdCancel);
        if (mCancelView != null) {
            mCancelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        }

    }


    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs after onCreate on every resume, so a page opened without a usable ad closes before
        // the user interacts with it.
        if (mAdId < 0 || mNativeAd == null || !mNativeAd.isAdLoaded()) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // The ad stays cached in AdManager, so it lets go of this page's listener and views.
        if (mNativeAd != null) {
            mNativeAd.setAdListener(null);
            if (isAdRegistered) {
                mNativeAd.unregisterView();
                isAdRegistered = false;
            }
        }
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
        // This runs after super.finish, so the click, cancel and back paths all report the close
        // to the ad's listener.
        if (mAd != null && mAd.getAdListener() != null) {
            mAd.getAdListener().onAdClosed();
        }
    }

    public void inflateView() {
        ViewGroup adView = (ViewGroup) findViewById(R.id.ad_unit);

        mNativeAdMediaView = (MediaView) findViewById(R.id.nativeAdMedia);
        mNativeAdIcon = (ImageView) findViewById(R.id.nativeAdIcon);
        mNativeAdTitle = (TextView) findViewById(R.id.nativeAdTitle);
        mNativeAdBody = (TextView) findViewById(R.id.nativeAdBody);
        mNativeAdCallToAction = (Button) findViewById(R.id.nativeAdCallToAction);
        mNativeAdBodyView = (LinearLayout) findViewById(R.id.nativeAdBodyView);
        mNativeAdStarRating = (LinearLayout) findViewById(R.id.nativeAdStarRating);


        NativeAd.downloadAndDisplayImage(mNativeAd.getAdIcon(), mNativeAdIcon);
        mNativeAd.getAdCoverImage();
        mNativeAdMediaView.setNativeAd(mNativeAd);

        mNativeAdTitle.setText(mNativeAd.getAdTitle());
        mNativeAdBody.setText(mNativeAd.getAdBody());
        mNativeAdBody.setLineSpacing(0, 1.2f);// 1.2 * textSize
        mNativeAdCallToAction.setText(mNativeAd.getAdCallToAction());

        // The null check adds the AdChoices badge only once, even if inflateView runs again.
        if (mAdChoicesView == null) {
            mAdChoicesView = new AdChoicesView(this, mNativeAd, true);
            adView.addView(mAdChoicesView);
        }
        // Registration comes last, after the call-to-action view has been found and given its
        // text.
        registerAd();
        Log.e("Facebook", "inflate");
    }


    public void reLayout() {
        FrameLayout.LayoutParams adBodyParams = (FrameLayout.LayoutParams) mNativeAdBodyView.getLayoutParams();
        // On a 720x1280 screen, getWidth(54) is 720 * 54/1080 = 36 and getHeight(108) is 1280 *
        // 108/1920 = 72 pixels.
        adBodyParams.setMargins(getWidth(54), getHeight(108), getWidth(54), getHeight(108));
        mNativeAdBodyView.setLayoutParams(adBodyParams);

        mNativeAdIcon.setMaxHeight(getHeight(192));
        // Both limits use getHeight, so the icon box stays square at a tenth of the screen height
        // (192/1920).
        mNativeAdIcon.setMaxWidth(getHeight(192));

        LinearLayout.LayoutParams titleParams = (LinearLayout.LayoutParams) mNativeAdTitle.getLayoutParams();
        titleParams.bottomMargin = getHeight(48);
        titleParams.topMargin = getHeight(60);
        mNativeAdTitle.setLayoutParams(titleParams);

        LinearLayout.LayoutParams scoreViewParams = (LinearLayout.LayoutParams) mNativeAdStarRating.getLayoutParams();
        scoreViewParams.setMargins(0, 0, 0, getHeight(48));
        mNativeAdStarRating.setLayoutParams(scoreViewParams);

        LinearLayout.LayoutParams actionViewParams = (LinearLayout.LayoutParams) mNativeAdCallToAction.getLayoutParams();
        actionViewParams.leftMargin = actionViewParams.rightMargin = getWidth(30);
        actionViewParams.topMargin = getHeight(168);
        actionViewParams.bottomMargin = getHeight(108);
        mNativeAdCallToAction.setLayoutParams(actionViewParams);
        Log.e("Facebook", "reLayout");
    }

    @Override
    public void onBackPressed() {
        // Unregistering here and clearing the flag means the onDestroy that follows finish skips a
        // second unregister.
        if (isAdRegistered && mNativeAd != null && mNativeAd.isAdLoaded()) {
            mNativeAd.unregisterView();
            mNativeAdMediaView.destroy();
            mNativeAdMediaView = null;
            isAdRegistered = false;
        }
        finish();
    }

    // Scales a size given for a 1080-pixel-wide design to the screen width
    public int getWidth(float width) {
        // The cast truncates. For example, getWidth(30) is 20 on a 720-pixel-wide screen and 30 on
        // a 1080-pixel one.
        return (int) (mDm.widthPixels * (width / 1080.0f));
    }

    // Scales a size given for a 1920-pixel-high design to the screen height
    public int getHeight(float height) {
        return (int) (mDm.heightPixels * (height / 1920.0f));
    }

    /**
     * Overriding this swaps the layout, but the new layout must keep the ids that inflateView and
     * reLayout look up and cast.
     */
    public int getLayoutRes() {
        return R.layout.activity_facebook_interstitial;
    }

    public void registerAd() {
        // The whole content view is registered, but only the call-to-action button is listed as
        // clickable.
        List<View> clickableViews = new LinkedList<>();
        clickableViews.add(mNativeAdCallToAction);
        mNativeAd.registerViewForInteraction(mContentView, clickableViews);
        isAdRegistered = true;
    }
}
