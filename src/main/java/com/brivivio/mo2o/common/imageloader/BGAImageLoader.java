/*
 * Defines an abstract image-loading contract. Subclasses implement displayImage() to show a
 * network or local image in an ImageView, with loading and failure placeholders and a size cap,
 * and downloadImage() to fetch a bitmap. They report back through DisplayDelegate and
 * DownloadDelegate. getPath() is the shared helper that normalises a path before loading.
 */
package com.brivivio.mo2o.common.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import androidx.annotation.DrawableRes;
import android.view.View;
import android.widget.ImageView;

/**
 * 图片加载的抽象，由具体实现类完成加载
 */
public abstract class BGAImageLoader {
    /**
     * 显示网络图片（带加载中和加载失败的图片）
     *
     * @param imageView
     * @param path                gif或静态图片的路径
     * @param loadingResId        加载中的资源id
     * @param failResId           加载失败的资源id
     * @param callback            成功回调
     */
    public abstract void displayImage(Context context, ImageView imageView, String path, @DrawableRes int loadingResId, @DrawableRes int failResId,
                                      int maxWidth, int maxHeight, DisplayDelegate callback);

    /**
     * 下载的图片
     */
    public abstract void downloadImage(Context context, String url, DownloadDelegate delegate);

    /**
     * 获取有效地图片路径，如果不是以http或file开头则认为是本地路径，前面加上file://
     */
    protected String getPath(String path) {
        // A null path is treated as empty, so the startsWith checks below cannot throw.
        if (path == null) {
            path = "";
        }

        if (path.startsWith("http") || path.startsWith("file")) {
            return path;
        }

        return "file://" + path;
    }

    /**
     * 下载回调
     */
    public interface DownloadDelegate {
        public void onSuccess(String imagePath, Bitmap bitmap);

        public void onFailed(String imagePath);
    }

    /**
     * 显示图片成功的回调
     */
    public interface DisplayDelegate {
        public void onSuccess(View view, String imagePath);
    }

}
