/*
 * Shows a detail screen for a theme that arrives in the intent either as a full Theme or as a
 * lighter Item. The preview, optional designer row and download button are filled at once from
 * that extra, then the full Theme is requested by key and the screen is rebuilt if the response
 * has both a download URL and a preview. The download button passes the current URL to
 * openPlayStore and logs an event. The back button and the back key both slide the container down
 * before finishing, with a fade between activities. A banner ad is put into the ad container, with
 * a loading indicator shown until the ad loads or fails, and it is destroyed with the activity.
 */
package com.bralerix.plugin.kika.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.common.widgets.RatioImageView;
import com.google.android.gms.ads.AdView;
import com.ikeyboard.theme.thedarkspider.R;
import com.bralerix.plugin.ad.AdConstants;
import com.bralerix.plugin.ad.SimpleAdListener;
import com.bralerix.plugin.event.KAE;
import com.bralerix.plugin.kika.model.app.Item;
import com.bralerix.plugin.kika.model.app.ResultData;
import com.bralerix.plugin.kika.model.app.Theme;
import com.bralerix.plugin.kika.request.RequestManager;
import com.bralerix.plugin.kika.utils.PackageUtil;
import com.bralerix.plugin.kika.widget.SwipeBackLayout;
import com.bralerix.plugin.kika.widget.transformations.CropCircleTransformation;
import com.bralerix.plugin.managers.AdManager;

import retrofit2.Call;
import retrofit2.Response;

public class ThemeDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Download target read by onClick; whichever buildUi ran last sets it, so a valid fetched
     * Theme replaces the value taken from the intent.
     */
    private String mItemUrl;
    private String mItemName;
    /**
     * Stays null when the intent held only an Item, until fetchTheme answers; the response is
     * stored here even when it is then rejected, so onClick's event name follows the latest
     * response.
     */
    private Theme mTheme;

    CoordinatorLayout rootLayout;
    View layoutInfo;
    View layoutContainer;
    View btnBack;
    SwipeBackLayout layoutMain;
    View layoutDesigner;
    RatioImageView imagePreview;
    AppCompatImageView imageAvatar;
    AppCompatTextView textAuthor;
    AppCompatButton buttonDownload;
    AdView adView;
    FrameLayout adContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_theme_detail);

        rootLayout = (CoordinatorLayout) findViewById(R.id.root_layout);
        // The container and back button ids come from the com.smartcross.app R class, so the
        // inflated layout has to contain views with those ids.
        layoutContainer = findViewById(com.smartcross.app.R.id.container);
        layoutInfo = findViewById(R.id.layout_info);
        btnBack = findViewById(com.smartcross.app.R.id.btn_back);
        layoutMain = (SwipeBackLayout) findViewById(R.id.layout_main);
        layoutDesigner = findViewById(R.id.layout_designer);
        imagePreview = (RatioImageView) findViewById(R.id.image_preview);
        imageAvatar = (AppCompatImageView) findViewById(R.id.image_avatar);
        textAuthor = (AppCompatTextView) findViewById(R.id.text_author);
        buttonDownload = (AppCompatButton) findViewById(R.id.button_download);
        adContainer = (FrameLayout) findViewById(com.google.android.gms.R.id.ad_container);

        // Dragging starts from the top edge of the main layout.
        layoutMain.setDragEdge(SwipeBackLayout.DragEdge.TOP);
        buttonDownload.setOnClickListener(this);
        layoutDesigner.setOnClickListener(this);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitAnimation();
            }
        });

        // A Theme extra wins; otherwise the Item extra is needed, because item.key is read here
        // without a null check even though buildUi(Item) accepts null.
        mTheme = getIntent().getParcelableExtra("key_theme");
        if (mTheme == null) {
            Item item = getIntent().getParcelableExtra("key_item");
            buildUi(item);
            fetchTheme(item.key);
        } else {
            buildUi(mTheme);
            fetchTheme(mTheme.key);
        }
        setAdmobBannerAd();
    }

    @Override
    public View getRootLayout() {
        return rootLayout;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs after onCreate has inflated and bound the views, so layoutInfo exists when the
        // slide-in is set up.
        enterAnimation();
    }

    @Override
    public void supportFinishAfterTransition() {
        super.supportFinishAfterTransition();
    }

    private synchronized void enterAnimation() {
        // Slides the info panel up from the bottom; setAnimation ties it to layoutInfo and start
        // begins it on the view's next draw.
        Animation translate = AnimationUtils.loadAnimation(this, R.anim.slide_in_bottom);
        translate.setInterpolator(new FastOutSlowInInterpolator());
        layoutInfo.setAnimation(translate);
        translate.start();
    }

    @Override
    public void finish() {
	    // Asks for a fade-in/fade-out pair for the switch back to the previous screen.
	    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        super.finish();
    }

    private synchronized void exitAnimation() {
        // Moves the container down by the info panel's current height (a 400 px panel leaves it
        // 400 px lower) and finishes only when the movement ends.
        layoutContainer.animate().translationY(layoutInfo.getHeight())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        supportFinishAfterTransition();
                    }
                })
                .setDuration(getResources().getInteger(android.R.integer.config_mediumAnimTime))
                .setInterpolator(new FastOutSlowInInterpolator())
                .start();
    }

    /**
     * Expects a non-null theme; with a null author the designer row keeps whatever visibility it
     * had before, which is GONE when buildUi(Item) ran first.
     */
    private synchronized void buildUi(Theme theme) {
        mItemUrl = theme.downloadUrl;
        mItemName = theme.name;
        Glide.with(this).load(theme.preview).centerCrop()
                .placeholder(R.color.default_gray)
                .error(R.color.default_gray)
                .into(imagePreview);
        if (theme.author != null) {
            layoutDesigner.setVisibility(View.VISIBLE);
            textAuthor.setText(getString(R.string.theme_designer_name, theme.author.name));
            Glide.with(this).load(theme.author.icon).asBitmap().centerCrop()
                    .error(R.color.default_gray)
                    .transform(new CropCircleTransformation(this))
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(imageAvatar);
        }

        // An installed package disables the button and gives it the downloaded background;
        // otherwise it is enabled with the primary background.
        if (PackageUtil.isPackageInstalled(getApplicationContext(), theme.pkgName)) {
            buttonDownload.setEnabled(false);
            buttonDownload.setBackgroundResource(R.drawable.sticker_downloaded_button_bg);
        } else {
            buttonDownload.setEnabled(true);
            buttonDownload.setBackgroundResource(R.drawable.btn_primary_background);
        }
    }

    private synchronized void buildUi(Item item) {
        // A null item changes nothing, leaving the views as the layout defines them.
        if (item != null) {
            Glide.with(this).load(item.image).centerCrop()
                    .placeholder(R.color.default_gray)
                    .error(R.color.default_gray)
                    .into(imagePreview);
            mItemUrl = item.downloadUrl;
            mItemName = item.name;
            // Items carry no author, so the designer row is hidden.
            layoutDesigner.setVisibility(View.GONE);

            if (PackageUtil.isPackageInstalled(getApplicationContext(), item.pkgName)) {
                buttonDownload.setEnabled(false);
                buttonDownload.setBackgroundResource(R.drawable.sticker_downloaded_button_bg);
            } else {
                buttonDownload.setEnabled(true);
                buttonDownload.setBackgroundResource(R.drawable.btn_primary_background);
            }
        }
    }

    /**
     * Sends an asynchronous request and handles only the success callback; the call is handed to
     * addRequest.
     */
    private void fetchTheme(final String key) {
        Call<ResultData<Theme>> call = RequestManager.getInstance()
                .api()
                .fetchTheme(key);
        call.enqueue(new RequestManager.Callback<ResultData<Theme>>() {
            @Override
            public void success(Response<ResultData<Theme>> res, ResultData<Theme> data) {
                // Assigned before validation, so a response with no data sets mTheme back to null.
                mTheme = data.data;
                // Both downloadUrl and preview must be non-empty; otherwise the screen built from
                // the intent stays as it is.
                if (mTheme != null
                        && !TextUtils.isEmpty(mTheme.downloadUrl)
                        && !TextUtils.isEmpty(mTheme.preview)) {
                    buildUi(mTheme);
                }
            }
        });
        addRequest(call);
    }

    @Override
    public void onClick(View v) {
        if (v.equals(buttonDownload)) {
            // With an empty URL the click does nothing, and no event is logged.
            if (!TextUtils.isEmpty(mItemUrl)) {
                if (!openPlayStore(mItemUrl)) {
                    showSnackbar(R.string.error_start_activity_url);
                } else {
                    // Leaves the screen only when openPlayStore reports success; on failure a
                    // snackbar shows and the screen stays.
                    supportFinishAfterTransition();
                }

                // Adds the theme name to the event when a Theme is known.
                if (mTheme != null && mTheme.name != null) {
                    KAE.LogEvent(this, "theme_detail", "download", "item", "n", mTheme.name);
                } else {
                    KAE.LogEvent(this, "theme_detail", "download", "item");
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back handling; the activity finishes when the exit animation ends.
        exitAnimation();
    }

    @Override
    protected void onResume() {
        super.onResume();
        KAE.LogEvent(this, "theme_detail", "show", "item");
    }


    private void setAdmobBannerAd() {
        adView = new AdView(this);
        // Index 0 makes the ad the first child of the container, so the other children are drawn
        // above it.
        adContainer.addView(adView, 0);
        final View adIcon = findViewById(com.smartcross.app.R.id.icon_ad);
        // The ad icon stays hidden until a banner has loaded.
        adIcon.setVisibility(View.GONE);
        startAnim();
        // The banner unit is picked by the ordinal of Banner_detail.
        AdManager.getInstance().loadAdmobBannerAd(AdConstants.AdUnit.Banner_detail.ordinal(), adView, new SimpleAdListener() {
            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdLoaded() {
                stopAnim();
                adIcon.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdLoadFailed() {
                adIcon.setVisibility(View.GONE);
                stopAnim();
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdStartLoad(boolean fromCache) {
            }
        });
    }

    private void startAnim() {
        findViewById(R.id.LoadingIndicatorView).setVisibility(View.VISIBLE);
    }

    private void stopAnim() {
        findViewById(R.id.LoadingIndicatorView).setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adView != null) {
            // Releases the ad view along with the activity.
            adView.destroy();
        }
    }
}
