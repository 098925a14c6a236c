package com.brivivio.mo2o.core_base.utils;

import android.widget.ImageView;

import androidx.databinding.BindingAdapter;

/**
 * Image loading for layouts bound with data binding.
 */
public class GlideBindUtils {

    /**
     * In layouts, imageUrl on an ImageView calls this with the bound value.
     */
    @BindingAdapter("imageUrl")
    public static void loadImage(ImageView imageView, String url) {
        GlideUtil.loadImage(url, imageView);
    }
}
