package com.bralerix.plugin.ui.observe;

/**
 * Hears the preview deck through SwipeActionManager; dir is SwipeActionManager's 291 (left) or
 * 292 (right).
 */
public interface SwipeStateListener {

    void onSwipe(int dir);

    /**
     * dir uses the same left and right codes as in onSwipe.
     */
    void onFling(double translationX, int dir);
}
