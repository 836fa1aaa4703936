package com.bralerix.plugin.views.swipecard;

import android.content.Context;
import android.util.TypedValue;

/**
 * Deck parameters shared by OverLayCardLayoutManager and SwipeCallback. Set again whenever the
 * deck gets a new list, since the number of visible cards depends on its size.
 */
public class CardConfig {
    /**
     * These are static, so every deck shares one config; all are zero until initConfig runs.
     */
    public static int MAX_SHOW_COUNT;
    // Each card under the top one is this much smaller than the card above it
    public static float SCALE_GAP;
    // and this many px lower
    public static int TRANS_Y_GAP;

    public static void initConfig(Context context, int count) {
        // At most 4 cards are shown; a list of 2 shows 2, and an empty list shows 0.
        MAX_SHOW_COUNT = Math.min(count, 4);
        SCALE_GAP = 0.05f;
        // 12 dp in px, which is 36 on a 3x screen.
        TRANS_Y_GAP = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                context.getResources().getDisplayMetrics());
    }
}
