/*
 * Sets app-wide Glide defaults at startup: each request is sized to the screen, decoded as
 * ARGB_8888, kept in the memory cache but not written to disk unless the request says otherwise.
 * The memory cache is sized for two screens of pixels, and a disk cache lives in the app's
 * internal cache directory. Manifest module parsing is turned off, so this annotated module alone
 * configures Glide.
 */
package com.brivivio.mo2o.common.imageloader;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;

import app.anim.DisplayUtils;

@GlideModule
public class GlideConfiguration extends AppGlideModule {
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        RequestOptions requestOptions = new RequestOptions()
                .skipMemoryCache(false)
                .override(DisplayUtils.getScreenWidth(context), DisplayUtils.getScreenHeight(context))
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .format(DecodeFormat.PREFER_ARGB_8888);
        builder.setDefaultRequestOptions(requestOptions);

        // Two screens' worth of bytes sets the size of the LRU memory cache.
        MemorySizeCalculator calculator = new MemorySizeCalculator.Builder(context).setMemoryCacheScreens(2.0f).build();
        builder.setMemoryCache(new LruResourceCache(calculator.getMemoryCacheSize()));
        // 100 * 1024 * 1024 = 104857600 bytes in the GlideImageCache folder; with the default
        // strategy NONE, only requests that pick another disk strategy write to it.
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, "GlideImageCache", 100 * 1024 * 1024));
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}
