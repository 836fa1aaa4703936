/*
 * Forwards the deck's swipe and fling events to a single SwipeStateListener. The item, count and
 * view holder arguments are dropped, and the ItemTouchHelper direction is turned into 291 or 292.
 */
package com.bralerix.plugin.ui.swipe;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.bralerix.plugin.kika.model.app.Item;
import com.bralerix.plugin.ui.observe.SwipeStateListener;

/**
 * Passes the deck's swipes on to a SwipeStateListener, with the direction in its own terms.
 */
public class SwipeActionManager {

    private static final int SWIPE_LEFT = 291;
    private static final int SWIPE_RIGHT = 292;

    private SwipeStateListener mSwipeStateListener;

    public SwipeActionManager(SwipeStateListener listener) {
        mSwipeStateListener = listener;
    }

    public void onSwipe(int dir, Item previous, Item current, int rest, RecyclerView.ViewHolder viewHolder) {
        mSwipeStateListener.onSwipe(toState(dir));
    }

    /**
     * translationX is passed on unchanged.
     */
    public void onFling(double translationX, int dir, Item previous, Item current, int rest, RecyclerView.ViewHolder viewHolder) {
        mSwipeStateListener.onFling(translationX, toState(dir));
    }

    /**
     * Only LEFT maps to 291; every other value, RIGHT included, maps to 292.
     */
    private static int toState(int dir) {
        return dir == ItemTouchHelper.LEFT ? SWIPE_LEFT : SWIPE_RIGHT;
    }
}
