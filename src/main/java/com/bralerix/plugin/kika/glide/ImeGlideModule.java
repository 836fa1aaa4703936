package com.bralerix.plugin.kika.glide;

import android.util.Log;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Glide helpers of the theme screens.
 */
public class ImeGlideModule {

    /**
     * Base listener for image loads: logs failures and lets Glide handle both outcomes.
     */
    public static class ImeRequestListener<T, R> implements RequestListener<T, R> {
        /**
         * Returning false from both callbacks leaves Glide to set the error drawable or the image
         * on the target.
         */
        @Override
        public boolean onException(Exception e, T model, Target<R> target, boolean isFirstResource) {
            Log.w("ImeGlideModule", "Image load failed: " + model, e);
            return false;
        }

        @Override
        public boolean onResourceReady(R resource, T model, Target<R> target, boolean isFromMemoryCache, boolean isFirstResource) {
            return false;
        }
    }
}
