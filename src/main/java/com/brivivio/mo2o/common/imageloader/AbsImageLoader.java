/*
 * Declares the image loading contract: asynchronous display into an ImageView with an optional
 * placeholder, target size and result callback, clearing a view, and blocking downloads that
 * return a Bitmap or a File. GlideImageLoader implements it, and ImageLoader forwards its static
 * calls to one shared instance.
 */
package com.brivivio.mo2o.common.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import java.io.File;
import java.util.concurrent.ExecutionException;

public interface AbsImageLoader {

    void display(ImageView imageView, String path);

    void display(ImageView imageView, String path, int placeholderResIds);

    void display(ImageView imageView, String path, int targetWidth, int targetHeight);

    void display(ImageView imageView, String path, int placeholderResIds, int targetWidth, int targetHeight);

    void display(Context context, ImageView imageView, String path, int placeholderResIds, int targetWidth, int targetHeight, DisplayDelegate delegate);

    void clear(View imageView);


    /**
     * 同步加载图片
     */
    Bitmap downloadBitmap(Context context, String imageUrl) throws InterruptedException, ExecutionException;

    /**
     * Blocks the caller until the image arrives; the sized forms take a target width and height.
     */
    Bitmap downloadBitmap(Context context, String imageUrl, int targetWidth, int targetHeight) throws InterruptedException, ExecutionException;

    File downloadFile(Context context, String imageUrl) throws InterruptedException, ExecutionException;

    File downloadFile(Context context, String imageUrl, int targetWidth, int targetHeight) throws InterruptedException, ExecutionException;

    /**
     * Display callback: success receives the view and the path, failure only the path.
     */
    interface DisplayDelegate {
        void onSuccess(View image, String path);

        void onFailed(String path);
    }
}
