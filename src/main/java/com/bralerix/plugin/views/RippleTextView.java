/*
 * startRipple records the tap point and runs a 600 ms animator from 0 to 1. Each frame stores the
 * fraction and redraws the view. onDraw then paints a white circle over the text whose radius
 * grows with the fraction while its alpha falls.
 */
package com.bralerix.plugin.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView that shows a tap: a circle that grows from the tapped point and fades out.
 */
public class RippleTextView extends TextView {

    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator mAnimator;
    private float mX;
    private float mY;
    /**
     * 1 means no ripple; starting at 1 keeps anything from being drawn before the first tap.
     */
    private float mFraction = 1;

    public RippleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startRipple(float x, float y) {
        mX = x;
        mY = y;
        // A new tap cancels the running animation so that only one animator writes mFraction.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofFloat(0, 1);
        mAnimator.setDuration(600);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mFraction = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mAnimator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Once the animator reaches 1 the circle is no longer drawn.
        if (mFraction < 1) {
            mPaint.setColor(Color.WHITE);
            // At fraction 0.5 the alpha is 64 and the radius is half the view's larger side.
            mPaint.setAlpha((int) (128 * (1 - mFraction)));
            canvas.drawCircle(mX, mY, mFraction * Math.max(getWidth(), getHeight()), mPaint);
        }
    }
}
