package com.bralerix.plugin.views.swipecard;

import android.support.v7.widget.RecyclerView;

import com.bralerix.plugin.kika.model.app.Item;

/**
 * Hears the preview deck. dir is an ItemTouchHelper direction; item is the card on top, rest the
 * number of cards in the deck.
 */
public interface OnSwipeListener {

    /**
     * Called after the swiped card has moved under the deck, so item is the new top card.
     */
    void onSwipe(int dir, Item item, int rest, RecyclerView.ViewHolder viewHolder);

    // translationX: how far the top card has gone towards the swipe threshold, 0 to 1
    void onFling(double translationX, int dir, Item item, int rest, RecyclerView.ViewHolder viewHolder);
}
