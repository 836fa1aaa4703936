/*
 * Binds theme Items to preview images in a list built on CommonAdapter. An item keyed with the
 * marker VIEW_TYPE_ACTIVE_PREVIEW shows a bundled keyboard drawable, and every other item loads
 * its image URL through Glide.
 */
package com.bralerix.plugin.views.adapters;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.target.Target;
import com.ikeyboard.theme.thedarkspider.R;
import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.ViewHolder;
import com.bralerix.plugin.kika.glide.ImeGlideModule;
import com.bralerix.plugin.kika.model.app.Item;
import com.smartcross.app.LOG;

import java.util.List;

public class ThemePreviewAdapter extends CommonAdapter<Item> {

    /**
     * Marker key that DataManager.resetData also matches against, so both sides depend on this
     * same string.
     */
    public static String VIEW_TYPE_ACTIVE_PREVIEW = "VIEW_TYPE_ACTIVE_PREVIEW";


    public ThemePreviewAdapter(Context context, List<Item> datas, int layoutId) {
        super(context, datas, layoutId);
    }


    @Override
    public void convert(ViewHolder holder, Item o) {
        LOG.e("convert");
        ImageView view = holder.getView(R.id.theme_item_preview);
        // The comparison is called on the constant, so an item with a null key takes the Glide
        // path instead of failing.
        if (VIEW_TYPE_ACTIVE_PREVIEW.equals(o.key)) {
            view.setImageResource(R.drawable.keyboard_preview);
        } else {
            setImage(o.image, view);
        }
    }


    /**
     * DiskCacheStrategy.SOURCE keeps the downloaded original on disk. The listener overrides only
     * pass through to the handling inherited from ImeRequestListener.
     */
    public void setImage(String image, ImageView imageView) {
        Glide.with(mContext).load(image).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .listener(new ImeGlideModule.ImeRequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        return super.onException(e, model, target, isFirstResource);
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        return super.onResourceReady(resource, model, target, isFromMemoryCache, isFirstResource);
                    }
                })
                .into(imageView);
    }
}
