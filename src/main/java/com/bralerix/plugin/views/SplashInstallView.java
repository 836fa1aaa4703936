/*
 * Custom splash layout that places a logo and an animated finger over an install button once its
 * children have real sizes. onFinishInflate looks up the children and reads the screen metrics.
 * The first onLayout pass then positions the logo and finger and starts an endless finger
 * animator. Each time that animator repeats, the install button plays a ripple at the finger's
 * spot. The animator is cancelled when the view leaves the window, and startAnimation and
 * cancelAnimation restart or stop it.
 */
package com.bralerix.plugin.views;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ikeyboard.theme.thedarkspider.R;
import com.bralerix.plugin.BuildConfig;

public class SplashInstallView extends RelativeLayout {

    private TextView mTap2Install;
    private RippleTextView mInstall;
    private ImageView mLogo;
    private ImageView mFinger;
    private FrameLayout mPreviewContainer;
    private DisplayMetrics mDm;
    private boolean layouted;
    private ValueAnimator mFingerAnimator;

    public SplashInstallView(Context context) {
        super(context);
    }

    public SplashInstallView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SplashInstallView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mTap2Install = (TextView) findViewById(R.id.description);
        mInstall = (RippleTextView) findViewById(R.id.install);
        mLogo = (ImageView) findViewById(com.smartcross.app.R.id.ic_icon);
        mFinger = (ImageView) findViewById(com.smartcross.app.R.id.finger);
        mPreviewContainer = (FrameLayout) findViewById(R.id.install_preview);

        // Screen metrics are read only here, and getViewH and layout both depend on them, so
        // neither may run before inflation finishes.
        mDm = new DisplayMetrics();
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(mDm);

        // Builds without KIKA_OR_PRO swap in the ikey logo and description text.
        if (!BuildConfig.KIKA_OR_PRO) { //ikey
            mLogo.setImageResource(R.drawable.ic_logo_ikey);
            mTap2Install.setText(R.string.splash_install_theme_description_theme_ikey);
        }
    }

    public void setOnInstallListener(OnClickListener listener) {
        if (listener == null || mInstall == null) return;
        mInstall.setOnClickListener(listener);
    }

    public void setInstallDescription(CharSequence info) {
        if (TextUtils.isEmpty(info) || mTap2Install == null) return;
        mTap2Install.setText(info);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // layout() needs measured positions such as the container's bottom, so it waits for a
        // layout pass. The flag limits it to the first pass, because the new LayoutParams it sets
        // trigger another pass that would otherwise stack further animators.
        if (!layouted) {
            layout();
            layouted = true;
        }
    }

    /**
     * Scales a length given against a 1080-pixel-tall design to this screen's height; for example
     * 8 on a 1920-pixel screen gives 1920 * 8 / 1080 = 14.2, truncated to 14.
     */
    public int getViewH(float h) {
        return (int) (mDm.heightPixels * (h / 1080.f));
    }

    public void layout() {
        setMinimumHeight(mDm.heightPixels);

        // A top margin of the preview's bottom minus half the logo's height centres the logo on
        // the container's lower edge.
        int top = mPreviewContainer.getBottom() - mLogo.getHeight() / 2;
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.topMargin = top;
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        mLogo.setLayoutParams(params);

        ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) mInstall.getLayoutParams();

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        // The finger sits three quarters of the way across the width, and half a button height
        // lower than the button's own top margin, under the description.
        lp.setMargins(getWidth() * 3 / 4, p.topMargin + mInstall.getHeight() / 2, 0, 0);

        lp.addRule(RelativeLayout.BELOW, R.id.description);
        mFinger.setLayoutParams(lp);

        mFinger.setVisibility(VISIBLE);
        mFingerAnimator = getTranslationAnimation(mFinger, getViewH(8), 1000);
        mFingerAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                // At a repeat the translation has just restarted at zero, and getLeft and getTop
                // ignore translation, so the ripple appears at the finger's resting spot, in
                // coordinates relative to the install button.
                mInstall.startRipple(mFinger.getLeft() - mInstall.getLeft(), mFinger.getTop() - mInstall.getTop());
            }
        });
        mFingerAnimator.start();
    }

    /**
     * Moves the view diagonally up and left by offset pixels on both axes over duration
     * milliseconds, then jumps back and repeats until cancelled.
     */
    public ValueAnimator getTranslationAnimation(View view, int offset, int duration) {
        PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat(
                View.TRANSLATION_X, 0.0f, -offset);
        PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat(
                View.TRANSLATION_Y, 0.0f, -offset);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view, pvhX, pvhY);
        animator.setDuration(duration);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        return animator;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mFinger != null) mFinger.clearAnimation();
        // The animator repeats without end, so it has to be cancelled here to stop running after
        // the view is detached.
        if (mFingerAnimator != null) mFingerAnimator.cancel();
    }

    public void cancelAnimation() {
        if (mFingerAnimator != null) mFingerAnimator.cancel();
    }

    /**
     * Restarts the finger from its first frame; does nothing before the first layout pass has
     * created the animator.
     */
    public void startAnimation() {
        if (mFingerAnimator != null) {
            mFingerAnimator.cancel();
            mFingerAnimator.start();
        }
    }
}
