package com.bralerix.plugin.views.adapters;

import android.view.View;

/**
 * Hears a click on an item of ThemeRecommendAdapter.
 */
public interface OnItemClickListener<T> {

    /**
     * OnThemeItemClickListener sends position to tracking exactly as it receives it.
     */
    void onItemClick(View view, int position, T item);
}
