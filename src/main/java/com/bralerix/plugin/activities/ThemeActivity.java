/*
 * Runs the main theme screen. It shows a stack of swipeable preview cards that ends in an
 * activation card, a horizontal list of recommended themes, a bottom banner ad and a bottom
 * button. The button's label and action follow the card on top of the stack. ThemePresenter
 * delivers both data sets back through the two data listener callbacks, and swipe events keep
 * mCurrentPreviewItem current so the button can be switched. The lifecycle methods share
 * mShowAlert, mActiveActionState and mActiveActionFlag, which decide whether onStart shows the
 * main ad and whether onResume reports an ad as shown. Online config changes arrive through a
 * local broadcast that refreshes the locker promotion.
 */
package com.bralerix.plugin.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.ViewStubCompat;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.track.Tracker;
import com.google.android.gms.ads.AdView;
import com.ikeyboard.theme.thedarkspider.R;
import com.kika.thememodule.ImeStateManager;
import com.kika.thememodule.state.NotInstalledState;
import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.bralerix.plugin.BuildConfig;
import com.bralerix.plugin.ad.AdConstants;
import com.bralerix.plugin.back.BackAd;
import com.bralerix.plugin.config.OnlineConfigManager;
import com.bralerix.plugin.guide.GuideHelper;
import com.bralerix.plugin.kika.model.app.Item;
import com.bralerix.plugin.kika.utils.PackageUtil;
import com.bralerix.plugin.lock.LockPromotionManager;
import com.bralerix.plugin.managers.AdManager;
import com.bralerix.plugin.managers.App;
import com.bralerix.plugin.managers.DataCenter;
import com.bralerix.plugin.managers.StateManager;
import com.bralerix.plugin.rate.RateHelper;
import com.bralerix.plugin.services.ActiveNotificationService;
import com.bralerix.plugin.state.State;
import com.bralerix.plugin.ui.datalogic.OnPreviewModelChangeListener;
import com.bralerix.plugin.ui.datalogic.OnRecommendDataChangeListener;
import com.bralerix.plugin.ui.observe.SwipeStateListener;
import com.bralerix.plugin.ui.presenter.ThemePresenter;
import com.bralerix.plugin.ui.swipe.SwipeActionManager;
import com.bralerix.plugin.views.adapters.OnActiveClickListener;
import com.bralerix.plugin.views.adapters.OnItemClickListener;
import com.bralerix.plugin.views.adapters.OnThemeItemClickListener;
import com.bralerix.plugin.views.adapters.OnThemePreviewItemClickListener;
import com.bralerix.plugin.views.adapters.SpacesItemDecoration;
import com.bralerix.plugin.views.adapters.ThemePreviewAdapter;
import com.bralerix.plugin.views.adapters.ThemeRecommendAdapter;
import com.bralerix.plugin.views.swipecard.CardConfig;
import com.bralerix.plugin.views.swipecard.OnSwipeListener;
import com.bralerix.plugin.views.swipecard.OverLayCardLayoutManager;
import com.bralerix.plugin.views.swipecard.SwipeCallback;
import com.smartcross.app.LOG;
import com.smartcross.app.SmartCross;
import com.smartcross.app.models.PushMsgContentSmartCrossList;

import im.amomo.loading.LoadingIndicatorView;

import java.util.LinkedList;
import java.util.List;

import net.valleto.lockerbase.LockConfig;

@BaseActivity.PageName("page_main")
public class ThemeActivity extends BaseActivity
        implements View.OnClickListener,
        OnPreviewModelChangeListener, OnRecommendDataChangeListener, OnActiveClickListener {

    private FrameLayout mAdContainer;
    private AdView mAdView;

    private TextView mActive;
    private TextView mMore;
    private RecyclerView mThemeRecommendListView;
    private RecyclerView mThemePreviewListView;
    private LoadingIndicatorView mThemeRecommendLoading;
    private ViewStubCompat mGuideContainer;
    private ImageView mLockPromotionIcon;

    private View mContentView;

    private ThemeRecommendAdapter mRecommendAdapter;
    private ThemePreviewAdapter mPreviewAdapter;

    private OnItemClickListener mThemeItemClickListener;

    private SwipeCallback<Item> mSwipeCallback;
    private OnSwipeListener mOnSwipeListener;
    private SwipeStateListener mSwipeStateListener;

    private SwipeActionManager mSwipeActionManager;

    private BroadcastReceiver mOnlineConfigReceiver;

    private ThemePresenter mThemePresenter;
    /**
     * Card currently on top of the preview stack. It starts as null, and isActiveItem treats null
     * as the activation card, so the button starts in its activate form.
     */
    private Item mCurrentPreviewItem;
    /**
     * When true, the next onStart skips the main ad once and resets this to false. It is set by a
     * back press that BackAd intercepts and by a SmartCross intent.
     */
    private boolean mShowAlert = false;
    private BackAd mBackAd;
    /**
     * State and flag returned by the last activation tap. onStart and onResume read them to decide
     * whether an ad still needs to be acknowledged.
     */
    private State mActiveActionState;
    private int mActiveActionFlag;
    /**
     * Set once the presenter has delivered real preview data, so setPreviewThemesLayout does not
     * replace it with the single placeholder card.
     */
    private boolean mPreviewLoaded = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mContentView = LayoutInflater.from(this).inflate(R.layout.main_theme, null);
        setContentView(mContentView);

        mActive = (TextView) findViewById(R.id.btn_active);
        mAdContainer = (FrameLayout) findViewById(com.google.android.gms.R.id.ad_container);
        mThemeRecommendListView = (RecyclerView) findViewById(R.id.theme_item_recommend);
        mThemeRecommendLoading = (LoadingIndicatorView) findViewById(R.id.theme_item_loading);
        mThemePreviewListView = (RecyclerView) findViewById(R.id.theme_item_preview);
        mMore = (TextView) findViewById(R.id.more_theme);
        mGuideContainer = (ViewStubCompat) findViewById(R.id.guide);
        mLockPromotionIcon = (ImageView) findViewById(R.id.promotion_locker);

        // The order matters here: the swipe listener must exist before setPreviewThemesLayout,
        // which can build a SwipeCallback around it. The AdView must exist before onPostCreate
        // loads the banner into it.
        mThemeItemClickListener = new OnThemeItemClickListener();
        setSwipeListener();
        mThemePresenter = new ThemePresenter(this, this);
        setBannerAd();
        setBtnBottom();
        setBtnMoreTheme();
        setRecommendThemesLayout();
        setPreviewThemesLayout();

        showGuide();

        LockPromotionManager.processLockPromotionIcon(mLockPromotionIcon);

        // The launch intent goes through the same SmartCross handling as later intents. This runs
        // before onStart, so a showAlert extra can already suppress the first main ad.
        onNewIntent(getIntent());

        // Scheduling can throw SecurityException. It is caught so that setup continues with the
        // BackAd and the config receiver.
        try {
            ActiveNotificationService.trySchedule();
        } catch (SecurityException e) {
            e.printStackTrace();
        }

        mBackAd = new BackAd(this);
        mBackAd.attach();

        // The receiver is registered before updateConfig so that a broadcast sent as a result of
        // the update can reach it.
        registerOnlineConfigNotify();
        OnlineConfigManager.getInstance().updateConfig();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Without the keyboard installed this screen is not usable. The code sends the user to
        // SplashActivity, finishes, and returns before any ad logic runs.
        if (ImeStateManager.getInstance().getState(this) instanceof NotInstalledState) {
            Intent intent = new Intent(this, SplashActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
            return;
        }

        // 142 and 144 are action flags that leave an ad to acknowledge in onResume
        if (mActiveActionState == null ||
                (mActiveActionFlag != 142
                        && mActiveActionFlag != 144)) {
            // Example: on the first onStart, showMainAd(null, true) returns true, so both
            // mFirstShowBrandAd and mShowAlert become true. The next onStart only resets
            // mShowAlert to false. Later starts call showMainAd(null, false), and its result again
            // decides whether the following start is skipped.
            if (!mShowAlert) {
                if (!mFirstShowBrandAd) {
                    mFirstShowBrandAd = AdManager.getInstance().showMainAd(null, true);
                    mShowAlert = mFirstShowBrandAd;
                } else {
                    mShowAlert = AdManager.getInstance().showMainAd(null, false);
                }
            } else {
                mShowAlert = false;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Setting the flag to 146 means neither 142 nor 144 matches any more. onAdShown therefore
        // fires only once for each activation tap, and onStart resumes its own ad handling.
        if (mActiveActionState != null &&
                (mActiveActionFlag == 142
                        || mActiveActionFlag == 144)) {
            mActiveActionState.onAdShown();
            mActiveActionFlag = 146;
        }
    }

    /**
     * Records whether the first-start variant of the main ad has been shown yet. onStart passes
     * true to showMainAd until that call succeeds.
     */
    private boolean mFirstShowBrandAd;

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Ad units are identified by enum ordinal. Reordering AdConstants.AdUnit changes the ids
        // passed here.
        AdManager.getInstance().loadAdmobBannerAd(AdConstants.AdUnit.Banner_main.ordinal(), mAdView, null);
        AdManager.getInstance().loadAd(AdConstants.AdUnit.Ins_active.ordinal(), null);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            String openType = intent.getStringExtra("openType");
            // showAlert defaults to true, so a SmartCross launch skips the next main ad unless the
            // intent says otherwise. The JSON in "data" is parsed with the shared Gson from
            // DataCenter.
            if (!TextUtils.isEmpty(openType) && "SmartCross".equals(openType)) {
                mShowAlert = intent.getBooleanExtra("showAlert", true);
                String data = intent.getStringExtra("data");
                SmartCross.show(
                        this,
                        DataCenter.getInstance().getGson().fromJson(data, PushMsgContentSmartCrossList.class),
                        mContentView);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mAdView != null) {
            mAdView.destroy();
        }
        // Releases what onCreate set up: the presenter binding, the BackAd attached there and the
        // config receiver.
        mThemePresenter.unbind();
        mBackAd.detach();
        unregisterOnlineBroadcastReceiver();

        if (mLockPromotionIcon != null) {
            mLockPromotionIcon.clearAnimation();
        }
    }

    @Override
    public void onBackPressed() {
        Tracker.onEvent(getApplicationContext(), "back_click");
        boolean intercept = mBackAd.onBackPressed(ImeStateManager.getInstance().getTargetPackageName());
        if (!intercept) {
            super.onBackPressed();
        } else {
            // BackAd handled the press itself, so the screen stays open. The next onStart then
            // skips the main ad.
            mShowAlert = true;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_active:
                onBtnBottomClicked();
                break;
            case R.id.btn_more_drawable_right:
            case R.id.more_theme:
                onMoreThemeClick();
                break;
            case R.id.theme_preview_reset:
                onThemeResetClick();
                break;
            default:
                break;
        }
    }

    /**
     * Puts the card stack back to the presenter's reset order and treats the last card as current.
     * list.get(size - 1) needs resetPreviewData to return at least one item.
     */
    public void onThemeResetClick() {
        List<Item> list = mThemePresenter.resetPreviewData(mPreviewAdapter.getDatas());
        CardConfig.initConfig(this, list.size());
        setPreviewAdapter(list);
        mCurrentPreviewItem = list.get(list.size() - 1);
        setBtnAsActive();

        Tracker.onEvent(this, "theme_reset");
    }

    public void setBannerAd() {
        mAdView = new AdView(getBaseContext());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        // ViewGroup.addView at index 1 needs the container to hold at least one child already. The
        // banner is laid over the bottom edge.
        mAdContainer.addView(mAdView, 1, params);
    }

    private void setSwipeListener() {
        setSwipeState();
        mOnSwipeListener = new OnSwipeListener() {
            @Override
            public void onSwipe(int dir, Item item, int rest, RecyclerView.ViewHolder viewHolder) {
                // Cases: active card to theme card switches the button to download and counts a
                // banner show. Theme card to theme card only counts the show. Theme card to active
                // card switches the button back to activate. Active card to active card changes
                // nothing. Counting is skipped in EMOJI builds.
                if (isActiveItem(mCurrentPreviewItem) && !isActiveItem(item)) {
                    LOG.e("setBtnAsDownload");
                    setBtnAsDownload();
                    if (!BuildConfig.EMOJI) {
                        Bundle bundle = new Bundle();
                        bundle.putString("name", item.pkgName);
                        bundle.putString("position", item.mOriginPosition + "");
                        bundle.putString("groupid", DataCenter.getInstance().groupId);
                        Tracker.onCountEvent(App.getContext(), "theme_banner_show", bundle);
                    }
                } else if (!isActiveItem(mCurrentPreviewItem)) {
                    if (!isActiveItem(item)) {
                        if (!BuildConfig.EMOJI) {
                            Bundle bundle = new Bundle();
                            bundle.putString("name", item.pkgName);
                            bundle.putString("position", item.mOriginPosition + "");
                            bundle.putString("groupid", DataCenter.getInstance().groupId);
                            Tracker.onCountEvent(App.getContext(), "theme_banner_show", bundle);
                        }
                    } else {
                        LOG.e("setBtnAsActive");
                        setBtnAsActive();
                    }
                }

                // The manager receives the previous top card before mCurrentPreviewItem is
                // replaced, so it sees both cards of the swipe.
                mSwipeActionManager.onSwipe(dir, mCurrentPreviewItem, item, rest, viewHolder);
                mCurrentPreviewItem = item;

                Tracker.onEvent(getApplicationContext(), "rotation_slide");
            }

            @Override
            public void onFling(double translationX, int dir, Item item, int rest, RecyclerView.ViewHolder viewHolder) {
                // A fling does not change the top card, so only the manager is told.
                mSwipeActionManager.onFling(translationX, dir, mCurrentPreviewItem, item, rest, viewHolder);
            }
        };
    }

    // A missing item counts as the activation card
    private boolean isActiveItem(Item item) {
        return item != null ? ThemePreviewAdapter.VIEW_TYPE_ACTIVE_PREVIEW.equals(item.key) : true;
    }

    private void setBtnBottom() {
        mActive.setOnClickListener(this);
        findViewById(R.id.theme_preview_reset).setOnClickListener(this);
        setBtnAsActive();
    }

    private void setBtnAsActive() {
        // The label is set only in THEME builds. Otherwise this changes just the background and
        // text color.
        if (BuildConfig.THEME) {
            mActive.setText(R.string.activate_theme);
        }
        mActive.setBackgroundResource(R.drawable.btn_active);
        mActive.setTextColor(getResources().getColor(R.color.active_text_color));
    }

    private void setBtnAsDownload() {
        mActive.setText(R.string.download);
        mActive.setTextColor(getResources().getColor(R.color.download_text_color));
        mActive.setBackgroundResource(R.drawable.btn_preview_download);
    }

    private void onThemeItemClick(Item themeItem) {
        if (themeItem != null) {
            // Opens the store page for the theme's package, tagged with the "bottom_button"
            // source. A null item does nothing.
            PackageUtil.gotoGooglePlay(getApplicationContext(), themeItem.pkgName, "bottom_button");
        }
    }

    private void showGuide() {
        new GuideHelper().show(mGuideContainer);
    }

    private void setBtnMoreTheme() {
        mMore.setOnClickListener(this);
    }

    /**
     * A grid with a span count of one and horizontal orientation gives a single scrolling row.
     */
    private void setRecommendThemesLayout() {
        GridLayoutManager gm = new GridLayoutManager(
                getApplicationContext(),
                1,
                GridLayoutManager.HORIZONTAL,
                false);
        mThemeRecommendListView.setLayoutManager(gm);
        mThemeRecommendListView.addItemDecoration(new SpacesItemDecoration(
                (int) getResources().getDimension(R.dimen.theme_item_margin)));
    }

    private void setRecommendThemesData(List<Item> themeItems) {
        // A null or empty list leaves the loading indicator visible. Each non-empty delivery
        // builds a fresh adapter and hides the indicator.
        if (themeItems != null && themeItems.size() != 0) {
            mRecommendAdapter = new ThemeRecommendAdapter();
            mRecommendAdapter.setItems(themeItems);
            mThemeRecommendListView.setAdapter(mRecommendAdapter);
            mRecommendAdapter.setOnItemClickListener(mThemeItemClickListener);
            mThemeRecommendLoading.setVisibility(View.GONE);
        } else {
            mThemeRecommendLoading.setVisibility(View.VISIBLE);
        }
    }

    private void setPreviewThemesLayout() {
        mThemePreviewListView.setLayoutManager(new OverLayCardLayoutManager());
        mThemePreviewListView.addItemDecoration(new SpacesItemDecoration(
                (int) getResources().getDimension(R.dimen.theme_item_preview_margin)));
        // Until real data arrives, the stack holds only the activation card.
        if (!mPreviewLoaded) {
            setPreviewThemesData();
        }
    }

    private void setPreviewThemesData() {
        // CardConfig.initConfig is called with the list size before the adapter gets the list, as
        // in every other place that replaces the preview data.
        List<Item> list = new LinkedList<>();
        list.add(getEmptyItem());
        CardConfig.initConfig(this, list.size());
        setPreviewAdapter(list);
    }

    private synchronized void setPreviewAdapter(List<Item> list) {
        LOG.e("preview data");
        // The adapter and its click listener are created once. Later calls only swap the data.
        if (mPreviewAdapter == null) {
            mPreviewAdapter = new ThemePreviewAdapter(getApplicationContext(), list, R.layout.item_theme_preview);
            mThemePreviewListView.setAdapter(mPreviewAdapter);
            mPreviewAdapter.setOnItemClickListener(new OnThemePreviewItemClickListener(this));
        }
        LOG.e(list.size());
        mPreviewAdapter.setDatas(list);
        // A single card gets no swipe callback, so the placeholder activation card cannot be
        // swiped away.
        if (list.size() > 1) {
            setPreviewLayoutCallback(list, mPreviewAdapter);
        }
        mPreviewAdapter.notifyDataSetChanged();
    }

    private void setPreviewLayoutCallback(List<Item> list, CommonAdapter<Item> adapter) {
        // The ItemTouchHelper is attached only once. Later lists go to the existing callback
        // through updateData, so no second helper is attached to the same RecyclerView.
        if (mSwipeCallback == null) {
            LOG.e("preview data");
            mSwipeCallback = new SwipeCallback<>(mThemePreviewListView, adapter, list, mOnSwipeListener);
            new ItemTouchHelper(mSwipeCallback).attachToRecyclerView(mThemePreviewListView);
        } else {
            LOG.e("update data");
            mSwipeCallback.updateData(list);
        }
    }

    private void setSwipeState() {
        if (mSwipeStateListener == null) {
            // Both callbacks are empty. The listener exists only to satisfy the SwipeActionManager
            // constructor.
            mSwipeStateListener = new SwipeStateListener() {
                @Override
                public void onSwipe(int dir) {

                }

                @Override
                public void onFling(double translationX, int dir) {

                }
            };
        }
        // Both objects are created only once, even if this method is called again.
        if (mSwipeActionManager == null) {
            mSwipeActionManager = new SwipeActionManager(mSwipeStateListener);
        }
    }

    private Item getEmptyItem() {
        // Only the key is set. Cards with this key are the activation card for both the adapter
        // and isActiveItem.
        Item item = new Item();
        item.key = ThemePreviewAdapter.VIEW_TYPE_ACTIVE_PREVIEW;
        return item;
    }

    private void onBtnBottomClicked() {
        // On the activation card, including when nothing is current yet, the tap starts
        // activation. On any other card it opens that theme's store page. Each case records its
        // own event.
        if (isActiveItem(mCurrentPreviewItem)) {
            onActiveClick();
            Tracker.onEvent(App.getContext(), "active_click", "item_button");
        } else {
            onThemeItemClick(mCurrentPreviewItem);
            Tracker.onEvent(App.getContext(), "guess_click", "item_button");
        }
    }

    private void onMoreThemeClick() {
        try {
            // getLaunchIntentForPackage returns null when the keyboard app has no launchable
            // activity. setFlags then throws, and the catch sends the user to the store web page
            // instead.
            Intent goKeyboard = getPackageManager().getLaunchIntentForPackage(
                    ImeStateManager.getInstance().getTargetPackageName());
            goKeyboard.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            goKeyboard.putExtra("key_source", "theme");
            startActivity(goKeyboard);
            Tracker.onEvent(getApplicationContext(), "more_click", "item_more_open_app");
        } catch (Exception e) {
            e.printStackTrace();
            PackageUtil.gotoGP(getApplicationContext(),
                    "https://play.google.com/store/apps/developer?id=Example+Studio");
            Tracker.onEvent(getApplicationContext(), "more_click", "item_more_url");
        }
    }

    @Override
    public void onActiveClick() {
        // The flag returned by action() is kept so that onStart and onResume can tell whether an
        // ad is waiting to be acknowledged. The pending activation notification is cancelled.
        mActiveActionState = StateManager.getState(null);
        mActiveActionFlag = mActiveActionState.action(this);
        ActiveNotificationService.cancel(true);
    }

    @Override
    public void onPreviewItemLoadSuccess(List<Item> themeItems) {
        // Adds the activation card to the end of the caller's list, so it becomes the last card in
        // the stack. The list must be non-null and modifiable.
        themeItems.add(getEmptyItem());
        CardConfig.initConfig(this, themeItems.size());
        setPreviewAdapter(themeItems);
        mPreviewLoaded = true;
    }

    @Override
    public void onRecommendDataLoadSuccess(List<Item> themeItems) {
        setRecommendThemesData(themeItems);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with result code 2 opens the rate dialog. Every other result is
        // ignored.
        if (requestCode == 1) {
            if (resultCode == 2) {
                new RateHelper(this).show(this, null);
            }
        }
    }

    private void registerOnlineConfigNotify() {
        // The receiver object is made once. Each call registers it again with
        // LocalBroadcastManager.
        if (mOnlineConfigReceiver == null) {
            mOnlineConfigReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (mLockPromotionIcon != null) {
                        LockPromotionManager.processLockPromotionIcon(mLockPromotionIcon);
                        // When the updated config no longer allows the lock ad and the locker is
                        // on, the locker is turned off and the change is recorded.
                        if (!LockPromotionManager.configShowLockAd() && LockConfig.isLockerEnabled()) {
                            LockConfig.setLockerEnabled(false);
                            Tracker.onEvent(getApplicationContext(), "config_close_lock_ad");
                        }
                    }
                }
            };

        }
        LocalBroadcastManager instance = LocalBroadcastManager.getInstance(getApplicationContext());
        IntentFilter intentFilter = new IntentFilter(OnlineConfigManager.ACTION_CONFIG_UPDATE);
        instance.registerReceiver(mOnlineConfigReceiver, intentFilter);
    }

    private void unregisterOnlineBroadcastReceiver() {
        if (mOnlineConfigReceiver != null) {
            LocalBroadcastManager.getInstance(getApplicationContext())
                    .unregisterReceiver(mOnlineConfigReceiver);
            // Clearing the reference makes a repeated unregister a no-op, and a later register
            // builds a new receiver.
            mOnlineConfigReceiver = null;
        }
    }
}
