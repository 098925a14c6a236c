package com.brivivio.mo2o.core_base.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

/**
 * Loads network images into image views with Glide.
 */
public class GlideUtil {

    public static void loadImage(String url, ImageView imageView) {
        // The request follows the lifecycle of the view's context.
        Glide.with(imageView.getContext()).load(url).into(imageView);
    }

    /** Shows placeholderRes while loading and when the load fails. */
    public static void loadImage(String url, ImageView imageView, int placeholderRes) {
        // The same resource is used for placeholder and error, so a failed load looks the same as
        // one still loading.
        Glide.with(imageView.getContext()).load(url)
                .apply(new RequestOptions().placeholder(placeholderRes).error(placeholderRes))
                .into(imageView);
    }

    public static void loadImage(String url, ImageView imageView, RequestListener<Drawable> listener) {
        // The listener hears of success and failure. If it returns true, Glide treats the result
        // as handled and does not set it on the view.
        Glide.with(imageView.getContext()).load(url).listener(listener).into(imageView);
    }

    /** Round image (head portraits), with placeholderRes while loading and on failure. */
    public static void loadImageR(String url, ImageView imageView, int placeholderRes) {
        Glide.with(imageView.getContext()).load(url)
                .apply(RequestOptions.circleCropTransform().placeholder(placeholderRes).error(placeholderRes))
                .into(imageView);
    }

    /** Keeps the image's own pixel size instead of fitting it to the view. */
    public static void loadImageKeepSize(String url, ImageView imageView) {
        Glide.with(imageView.getContext()).load(url)
                .apply(new RequestOptions().override(Target.SIZE_ORIGINAL))
                .into(imageView);
    }

    public static void clearMemory(Context context) {
        // Glide requires this call on the main thread. It empties only the memory caches, not the
        // disk cache.
        Glide.get(context).clearMemory();
    }
}
