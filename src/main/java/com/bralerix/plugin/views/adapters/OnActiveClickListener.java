package com.bralerix.plugin.views.adapters;

/**
 * Hears a click on the activation card.
 */
public interface OnActiveClickListener {

    /**
     * Called by OnThemePreviewItemClickListener for the card keyed VIEW_TYPE_ACTIVE_PREVIEW.
     */
    void onActiveClick();
}
