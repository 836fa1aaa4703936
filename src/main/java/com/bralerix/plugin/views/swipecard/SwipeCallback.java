package com.bralerix.plugin.views.swipecard;

import android.graphics.Canvas;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;

import com.bralerix.plugin.kika.model.app.Item;
import com.mcxtzhang.commonadapter.rv.CommonAdapter;

// The support RecyclerView stand-in extends this class, and the callbacks overridden here take it.
import com.android.internal.widget.RecyclerView;

import java.util.List;

/**
 * Swipes the top card of the deck left or right. A swiped card goes under the deck, so the deck
 * never runs out; the list is the adapter's own.
 */
public class SwipeCallback<T> extends ItemTouchHelper.SimpleCallback {

    private RecyclerView mRecyclerView;
    private CommonAdapter<T> mAdapter;
    private List<T> mDatas;
    private OnSwipeListener mOnSwipeListener;

    public SwipeCallback(RecyclerView recyclerView, CommonAdapter<T> adapter, List<T> datas, OnSwipeListener listener) {
        // No drag directions are given, so cards cannot be dragged and onMove only refuses.
        super(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
        mRecyclerView = recyclerView;
        mAdapter = adapter;
        mDatas = datas;
        mOnSwipeListener = listener;
    }

    /**
     * This has to be the adapter's list again, since onSwiped rotates this list and then notifies
     * the adapter.
     */
    public void updateData(List<T> datas) {
        mDatas = datas;
    }

    @Override
    public int getSwipeDirs(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // The edges of the cards below peek out; only the top card may go
        if (viewHolder.getAdapterPosition() != mDatas.size() - 1) {
            return 0;
        }
        return super.getSwipeDirs(recyclerView, viewHolder);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // The list is rotated, not shortened, so its size stays the same: [a, b, c] becomes [c, a,
        // b], and b is now on top.
        mDatas.add(0, mDatas.remove(mDatas.size() - 1));
        mAdapter.notifyDataSetChanged();
        if (mOnSwipeListener != null) {
            // rest is the full deck size, which a swipe never lowers.
            mOnSwipeListener.onSwipe(direction, getTop(), mDatas.size(), viewHolder);
        }
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // Drag and idle drawing are ignored here.
        if (actionState != ItemTouchHelper.ACTION_STATE_SWIPE) {
            return;
        }
        // Not super: the framework copy's default drawing tags the view with a framework id, which
        // View.setTag refuses
        viewHolder.itemView.setTranslationX(dX);
        viewHolder.itemView.setTranslationY(dY);
        // Example: a width of 1000, the default threshold of 0.5 and a dX of -250 give a fraction
        // of 0.5. Past the threshold the value stays at 1.
        double fraction = Math.min(Math.abs(dX) / (mRecyclerView.getWidth() * getSwipeThreshold(viewHolder)), 1);
        // The cards below move up one step as the top card goes
        int childCount = recyclerView.getChildCount();
        for (int i = 0; i < childCount - 1; i++) {
            View child = recyclerView.getChildAt(i);
            // The loop bound skips the last child, which is the top card. At level 1 with a
            // fraction of 1, a card reaches scale 1 and no offset, the top card's place.
            int level = childCount - i - 1;
            float scale = (float) (1 - CardConfig.SCALE_GAP * (level - fraction));
            child.setScaleX(scale);
            child.setScaleY(scale);
            child.setTranslationY((float) (CardConfig.TRANS_Y_GAP * (level - fraction)));
        }
        // Tilts 15 degrees at a full width: a dX of 500 on a width of 1000 gives 7.5 degrees.
        viewHolder.itemView.setRotation(15 * dX / mRecyclerView.getWidth());
        if (mOnSwipeListener != null) {
            // A dX of 0 counts as right.
            mOnSwipeListener.onFling(fraction, dX < 0 ? ItemTouchHelper.LEFT : ItemTouchHelper.RIGHT,
                    getTop(), mDatas.size(), viewHolder);
        }
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Not super, for the same reason as in onChildDraw
        viewHolder.itemView.setTranslationX(0);
        // This resets the swiped view only; the next layout resets the scale of the cards below.
        viewHolder.itemView.setTranslationY(0);
        viewHolder.itemView.setRotation(0);
    }

    // The deck holds Items
    private Item getTop() {
        // Throws on an empty list, and the cast throws if T is not Item.
        return (Item) mDatas.get(mDatas.size() - 1);
    }
}
