package com.bralerix.plugin.views.adapters;

import android.view.View;
import android.view.ViewGroup;

import com.bralerix.plugin.kika.model.app.Item;
import com.bralerix.plugin.kika.utils.PackageUtil;

/**
 * A click on a card of the preview deck: the activation card activates, a theme card opens its
 * store page.
 */
public class OnThemePreviewItemClickListener implements com.mcxtzhang.commonadapter.rv.OnItemClickListener<Item> {

    private OnActiveClickListener mOnActiveClickListener;

    public OnThemePreviewItemClickListener(OnActiveClickListener listener) {
        mOnActiveClickListener = listener;
    }

    @Override
    public void onItemClick(ViewGroup parent, View view, Item item, int position) {
        // The activation card is told apart by its key alone. A null key fails this check and goes
        // to the store.
        if (ThemePreviewAdapter.VIEW_TYPE_ACTIVE_PREVIEW.equals(item.key)) {
            mOnActiveClickListener.onActiveClick();
        } else {
            PackageUtil.gotoGooglePlay(view.getContext(), item.pkgName, "preview_card");
        }
    }
}
