/*
 * Decides from remote config values and the locker state whether to show a lock-screen ad or a
 * lock promotion, and opens the matching LockManager page. The "lock_ad" and "lock_promotion" keys
 * each count as on only when their value is exactly "0". Static methods handle the lock icon and
 * its click, while an instance limits back-press triggers to two per reset().
 */
package com.bralerix.plugin.lock;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.CountDownTimer;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.ikeyboard.theme.thedarkspider.R;
import com.bralerix.plugin.ad.AdConstants;
import com.bralerix.plugin.config.model.ConfigObject;
import com.bralerix.plugin.managers.AdManager;
import com.bralerix.plugin.managers.App;

import net.valleto.LockManager;
import net.valleto.lockerbase.LockConfig;

public class LockPromotionManager {


    /**
     * Set back to 0 when the countdown timer finishes.
     */
    private int mBackTime;
    private CountDownTimer mCountDownTimer;

    /**
     * Number of back presses that opened a page since the last reset.
     */
    private int mCurrentPromotionCount = 0;

    public LockPromotionManager() {
        setCountDownTimer();
    }

    public static boolean needShowLockAd() {
        // The ad needs the locker to be disabled and lock_ad to be "0".
        return !LockConfig.isLockerEnabled() && configShowLockAd();
    }

    public static boolean configShowLockAd() {
        // A missing key yields "invalid", so the feature stays off unless config holds exactly
        // "0".
        String lockPromotionAd = ConfigObject.get("lock_ad", "invalid");
        return lockPromotionAd.equals("0");
    }

    public static boolean needShowLockPromotion() {
        String lockPromotion = ConfigObject.get("lock_promotion", "invalid");
        return lockPromotion.equals("0");
    }

    public static void processLockPromotionIcon(ImageView ivLock) {
        // When neither applies, the icon is hidden and any view animation on it is cancelled and
        // cleared.
        if (!needShowLockAd() && !needShowLockPromotion()) {
            ivLock.setVisibility(View.GONE);
            Animation anim = ivLock.getAnimation();
            if (anim != null) {
                anim.cancel();
            }
            ivLock.clearAnimation();
        } else {
            ivLock.setVisibility(View.VISIBLE);
            // Loads the lock/unlock frame animation and starts it on the icon.
            AnimationDrawable animationDrawable = (AnimationDrawable) App.getContext().getResources().getDrawable(R.drawable.anim_promotion_lock_unlock);
            if (animationDrawable != null) {
                ivLock.setImageDrawable(animationDrawable);
                animationDrawable.start();
            }
            ivLock.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPromotionPage();
                }
            });
        }
    }

    // Shows the lock ad or promotion on back press, at most twice until reset()
    public boolean onBackPressed() {
        boolean result = false;
        // For example, the first two qualifying presses raise the count to 1 and then 2 and return
        // true; the third returns false without showing anything.
        if (mCurrentPromotionCount < 2 && (needShowLockPromotion() || needShowLockAd())) {
            mCurrentPromotionCount++;
            showLockAd();
            result = true;
        }
        return result;
    }

    private void setCountDownTimer() {
        if (mCountDownTimer == null) {
            // A single 10-second interval, so only onFinish matters; the null check keeps one
            // timer per instance.
            mCountDownTimer = new CountDownTimer(10 * 1000, 10 * 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    mBackTime = 0;
                }
            };
        }
    }

    private static void showLockAd() {
        // The ad takes priority over the promotion page.
        if (needShowLockAd()) {
            LockManager.showLockAd(App.getContext());
        } else if (needShowLockPromotion()) {
            LockManager.showPromotionPage(App.getContext());
        }
    }

    private static void showPromotionPage() {
        // Unlike showLockAd, this checks only the config value and not the locker state, and opens
        // the ad page.
        if (configShowLockAd()){
            LockManager.showAdPage(App.getContext());
        }else if (needShowLockPromotion()) {
            LockManager.showPromotionPage(App.getContext());
        }
    }

    public static void init(Context context) {
        // Gives LockManager the ad unit id stored under the ordinal of Banner_locker.
        LockManager.init(context, true, AdManager.getAdUnitId(AdManager.mAdmobAdUnitId.get(AdConstants.AdUnit.Banner_locker.ordinal())));
    }

    public void reset() {
        mCurrentPromotionCount = 0;
    }
}
