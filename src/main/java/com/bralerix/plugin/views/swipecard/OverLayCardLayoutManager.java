package com.bralerix.plugin.views.swipecard;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stacks the last CardConfig.MAX_SHOW_COUNT items in the centre. They are added in adapter order,
 * so the last item is drawn on top; each card below is scaled down and shifted down a step.
 */
public class OverLayCardLayoutManager extends RecyclerView.LayoutManager {

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Every pass rebuilds from scratch; cards that are not shown stay in the recycler.
        detachAndScrapAttachedViews(recycler);
        int itemCount = getItemCount();
        // Example: with 10 items and 4 shown, positions 6 to 9 are laid out; position 9 is level 0
        // and is drawn last, on top.
        for (int position = Math.max(itemCount - CardConfig.MAX_SHOW_COUNT, 0); position < itemCount; position++) {
            View view = recycler.getViewForPosition(position);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            int width = getDecoratedMeasuredWidth(view);
            int height = getDecoratedMeasuredHeight(view);
            int left = (getWidth() - width) / 2;
            int top = (getHeight() - height) / 2;
            layoutDecoratedWithMargins(view, left, top, left + width, top + height);

            // Views are reused, so the top card (level 0) is reset as well
            int level = itemCount - position - 1;
            // Level 3 gives a scale of 0.85 and sits 3 times TRANS_Y_GAP lower.
            view.setScaleX(1 - CardConfig.SCALE_GAP * level);
            view.setScaleY(1 - CardConfig.SCALE_GAP * level);
            view.setTranslationY(CardConfig.TRANS_Y_GAP * level);
        }
    }
}
