package com.common.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView whose height follows its width at 9:16, the shape of a keyboard preview.
 */
public class RatioImageView extends ImageView {
    private static final float RATIO = 9f / 16f;

    public RatioImageView(Context context) {
        super(context);
    }

    public RatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        // Height is the width times 9/16, cut down to a whole pixel: a width of 1080 gives 607.5,
        // so 607. Whatever height the parent allowed is overridden.
        setMeasuredDimension(width, (int) (width * RATIO));
    }
}
