/*
 * RecyclerView adapter that shows recommended theme images and reports clicks on them. The item
 * list comes in through setItems, and each bind loads the item's image through Glide into its
 * holder. Outside EMOJI builds, every bind also sends a theme_recommend_show count event. Each
 * holder's click handler looks up the adapter position at click time and passes the view, position
 * and item to the registered listener.
 */
package com.bralerix.plugin.views.adapters;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.target.Target;
import com.common.track.Tracker;
import com.ikeyboard.theme.thedarkspider.R;
import com.bralerix.plugin.BuildConfig;
import com.bralerix.plugin.kika.glide.ImeGlideModule;
import com.bralerix.plugin.kika.model.app.Item;
import com.bralerix.plugin.managers.App;
import com.bralerix.plugin.managers.DataCenter;

import im.amomo.loading.LoadingIndicatorView;

import java.util.List;

public class ThemeRecommendAdapter extends RecyclerView.Adapter {
    /**
     * Held by reference only; setItems does not notify the adapter, so callers have to do so after
     * replacing it.
     */
    protected List<Item> mItems;
    private OnItemClickListener<Item> mOnItemClickListener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_theme_recommend, null);
        return new ItemViewHolder(view, parent.getContext());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ItemViewHolder) holder).setImage(mItems.get(position).image);
        // The event fires on every bind, so an item scrolled away and back is counted again; the
        // position is sent as a string.
        if (!BuildConfig.EMOJI) {
            Bundle thmBundle = new Bundle();
            thmBundle.putString("name", mItems.get(position).pkgName);
            thmBundle.putString("position", "" + position);
            thmBundle.putString("groupid", DataCenter.getInstance().groupId);
            Tracker.onCountEvent(App.getContext(), "theme_recommend_show", thmBundle);
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty rather than failing.
        return mItems == null ? 0 : mItems.size();
    }

    public List<Item> getItems() {
        return mItems;
    }

    public void setItems(List<Item> mItems) {
        this.mItems = mItems;
    }

    public void setOnItemClickListener(OnItemClickListener<Item> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Non-static, so its click handler can read the adapter's listener and items.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        private LoadingIndicatorView mThemeLoading;
        private ImageView mThemePreview;
        private Context mContext;

        public ItemViewHolder(View itemView, Context context) {
            super(itemView);
            mThemeLoading = (LoadingIndicatorView) itemView.findViewById(R.id.theme_item_loading);
            mThemePreview = (ImageView) itemView.findViewById(R.id.theme_item_preview);
            // mOnClickListener is a field initializer, and field initializers run before the rest
            // of this constructor body, so it is already set here.
            itemView.setOnClickListener(mOnClickListener);
            mContext = context;
        }

        public void setImage(String image) {
            // The loading indicator is made visible when the image fails to load and hidden once a
            // drawable is ready.
            Glide.with(mContext).load(image).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .listener(new ImeGlideModule.ImeRequestListener<String, GlideDrawable>() {
                        @Override
                        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                            if (mThemeLoading != null)
                                mThemeLoading.setVisibility(View.VISIBLE);
                            return super.onException(e, model, target, isFirstResource);
                        }

                        @Override
                        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            if (mThemeLoading != null)
                                mThemeLoading.setVisibility(View.GONE);
                            return super.onResourceReady(resource, model, target, isFromMemoryCache, isFirstResource);
                        }
                    })
                    .into(mThemePreview);
        }

        private View.OnClickListener mOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one set after binding still applies to
                // existing holders. No position while the adapter has changes not yet laid out.
                if (mOnItemClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                    // The item is looked up in getItems() at the same position, so the list has to
                    // still match what the adapter laid out.
                    mOnItemClickListener.onItemClick(v, getAdapterPosition(), getItems().get(getAdapterPosition()));
                }
            }
        };
    }
}
