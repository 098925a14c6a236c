/*
 * Gives the app one static entry point for images. Each static method gets the shared loader and
 * forwards its arguments unchanged, so callers never hold a loader themselves. The shared loader
 * is a GlideImageLoader created on first use unless sImageLoader is assigned first, since the
 * field is public.
 */
package com.brivivio.mo2o.common.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import java.io.File;
import java.util.concurrent.ExecutionException;

public class ImageLoader {
    /**
     * Any value assigned here before the first get() is used instead of creating a
     * GlideImageLoader.
     */
    public static AbsImageLoader sImageLoader;

    /**
     * The first call creates the loader inside a lock on ImageLoader.class and checks again inside
     * it, so racing first calls build one instance; later calls skip the lock.
     */
    public final static AbsImageLoader get() {
        if (sImageLoader == null) {
            synchronized (ImageLoader.class) {
                if (sImageLoader == null) {
                    sImageLoader = new GlideImageLoader();
                }
            }
        }
        return sImageLoader;
    }

    /**
     * Asynchronous display; the forms below add a placeholder, a target size or both.
     */
    public static void display(ImageView image, String path) {
        get().display(image, path);
    }

    public static void display(ImageView image, String path, int placeholderResIds) {
        get().display(image, path, placeholderResIds);
    }

    public static void display(ImageView image, String path, int targetWidth, int targetHeight) {
        get().display(image, path, targetWidth, targetHeight);
    }

    public static void display(ImageView image, String path, int placeholderResIds, int targetWidth, int targetHeight) {
        get().display(image, path, placeholderResIds, targetWidth, targetHeight);
    }

    /**
     * The only form that takes an explicit context and a result delegate.
     */
    public static void display(Context context, ImageView imageView, String imagePath, int placeholderResIds, int targetWidth, int targetHeight, final AbsImageLoader.DisplayDelegate delegate) {
        get().display(context, imageView, imagePath, placeholderResIds, targetWidth, targetHeight, delegate);
    }

    /**
     * Stops and releases any image load bound to the given view.
     */
    public static void clear(View image) {
        get().clear(image);
    }

    /**
     * Blocking download; Glide's submit().get() behind it throws if called on the main thread.
     */
    public static Bitmap downloadBitmap(Context context, String imageUrl) throws InterruptedException, ExecutionException {
        return get().downloadBitmap(context, imageUrl);
    }

    public static File downloadFile(Context context, String imageUrl) throws InterruptedException, ExecutionException {
        return get().downloadFile(context, imageUrl);
    }

    /**
     * Sized blocking download; a zero or negative side falls back to the unsized request.
     */
    public static Bitmap downloadBitmap(Context context, String imageUrl, int targetWidth, int targetHeight) throws InterruptedException, ExecutionException {
        return get().downloadBitmap(context, imageUrl, targetWidth, targetHeight);
    }

    public static File downloadFile(Context context, String imageUrl, int targetWidth, int targetHeight) throws InterruptedException, ExecutionException {
        return get().downloadFile(context, imageUrl, targetWidth, targetHeight);
    }
}
