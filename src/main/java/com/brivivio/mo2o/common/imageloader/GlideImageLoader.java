/*
 * Implements the loader contract on top of Glide. Every display overload fills the missing
 * arguments with 0 and a null delegate and calls the seven-argument display, which builds one
 * Drawable request with a cross-fade and a placeholder, applies a size only when both sides are
 * positive, attaches the delegate as a listener when given, and loads into the view. The download
 * methods build Bitmap or File requests on the application context and wait for them with
 * submit().get(), so they block the calling thread and Glide refuses them on the main thread. The
 * one-argument download forms pass 0x0, which selects the unsized submit.
 */
package com.brivivio.mo2o.common.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.util.concurrent.ExecutionException;

public class GlideImageLoader implements AbsImageLoader {

    public GlideImageLoader() {
    }
    @Override
    public void display(final ImageView image, final String path) {
        // The view's own context scopes the request, so it follows that screen's lifecycle.
        display(image.getContext(), image, path, 0, 0, 0, null);
    }

    @Override
    public void display(ImageView image, String path, int placeholderResIds) {
        display(image.getContext(), image, path, placeholderResIds, 0, 0, null);
    }

    @Override
    public void display(ImageView image, String path, int targetWidth, int targetHeight) {
        display(image.getContext(), image, path, 0, targetWidth, targetHeight, null);
    }
    @Override
    public void display(ImageView image, String path, int placeholderResIds, int targetWidth, int targetHeight) {
        display(image.getContext(), image, path, placeholderResIds, targetWidth, targetHeight, null);
    }

    @Override
    public void display(Context context, final ImageView imageView, final String imagePath, int placeholderResIds, int targetWidth, int targetHeight, final DisplayDelegate delegate) {
        // A placeholder of 0 reaches Glide as resource id 0 from every overload that has no
        // placeholder argument.
        RequestBuilder<Drawable> config = Glide.with(context)
                .asDrawable()
                .load(imagePath)
                .transition(DrawableTransitionOptions.withCrossFade())
                .placeholder(placeholderResIds);

        // Both sides must be positive; for example 200x0 skips this, and the screen-size default
        // from GlideConfiguration stays in force.
        if (targetWidth > 0 && targetHeight > 0) {
            config.override(targetWidth, targetHeight);
        }

        if (delegate != null) {
            // Both callbacks return false, so Glide still puts the result or the error drawable
            // into the view after the delegate is told.
            config.listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object o, Target<Drawable> target, boolean b) {
                    delegate.onFailed(imagePath);
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                    delegate.onSuccess(imageView,imagePath);
                    return false;
                }
            });
        }
        config.into(imageView);
    }

    @Override
    public void clear(View image) {
        // Cancels any pending load for this view and frees what Glide holds for it, using the
        // view's context.
        Glide.with(image.getContext()).clear(image);
    }
    @Override
    public Bitmap downloadBitmap(Context context, String imageUrl) throws InterruptedException, ExecutionException {
        return downloadBitmap(context, imageUrl, 0, 0);
    }

    @Override
    public File downloadFile(Context context, String imageUrl) throws InterruptedException, ExecutionException {
        return downloadFile(context, imageUrl, 0, 0);
    }

    @Override
    public Bitmap downloadBitmap(Context context, String imageUrl, int targetWidth, int targetHeight) throws InterruptedException, ExecutionException {
        // The application context keeps the request from being tied to a screen's lifecycle while
        // the caller waits on get().
        RequestBuilder<Bitmap> config = Glide.with(context.getApplicationContext())
                .asBitmap()
                .load(imageUrl);
        if (targetWidth > 0 && targetHeight > 0) {
            // Positive width and height ask for that size; otherwise submit() is called with no
            // size.
            return config.submit(targetWidth, targetHeight).get();
        }
        return config.submit().get();
    }

    @Override
    public File downloadFile(final Context context, final String imageUrl, int targetWidth, int targetHeight) throws InterruptedException, ExecutionException {
        // Same flow as downloadBitmap, but the result is the file Glide loaded for the URL.
        RequestBuilder<File> config = Glide.with(context.getApplicationContext())
                .asFile()
                .load(imageUrl);
        if (targetWidth > 0 && targetHeight > 0) {
            return config.submit(targetWidth, targetHeight).get();
        }
        return config.submit().get();
    }

}
