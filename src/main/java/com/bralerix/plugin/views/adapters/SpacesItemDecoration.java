package com.bralerix.plugin.views.adapters;

import android.graphics.Rect;
import android.view.View;

// The support RecyclerView stand-in extends this class, and getItemOffsets takes it.
import com.android.internal.widget.RecyclerView;

/**
 * The same space on every side of each item.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private int mSpace;

    public SpacesItemDecoration(int space) {
        mSpace = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Neighbouring items each add their space, so with 8 px the gap between two items is 16 px
        // and the gap at the edges is 8 px.
        outRect.set(mSpace, mSpace, mSpace, mSpace);
    }
}
