// Stand-in for the image tool library's entry points (com.calrilor.systemtool): gets a picture from the gallery or the camera app.
package com.calrilor.systemtool;

import android.content.Context;
import android.content.Intent;

public class SystemImageTool {

    /** Lets the user pick a picture in the gallery; the listener gets it as a Bitmap. */
    public static void OpenGalleryZDY(Context context, boolean crop, ImageMainActivty.OnGetBitmapListenr listener, ImageToolConfiguration configuration) {
        start(context, ImageMainActivty.SOURCE_GALLERY, listener);
    }

    /** Takes a picture with the camera app; the listener gets it as a Bitmap. */
    public static void OpenCamare(Context context, boolean crop, ImageMainActivty.OnGetBitmapListenr listener, ImageToolConfiguration configuration) {
        start(context, ImageMainActivty.SOURCE_CAMERA, listener);
    }

    static void start(Context context, int source, ImageMainActivty.OnGetBitmapListenr listener) {
        ImageMainActivty.listener = listener;
        Intent intent = new Intent(context, ImageMainActivty.class);
        intent.putExtra(ImageMainActivty.EXTRA_SOURCE, source);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
