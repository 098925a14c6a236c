// Stand-in for the image tool library's screen (com.calrilor.systemtool): asks the system gallery or camera for a picture and hands it on.
package com.calrilor.systemtool;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.InputStream;

/**
 * Invisible step between the caller and the system app: starts the gallery pick or the camera,
 * decodes what comes back and gives it to the waiting OnGetBitmapListenr, then closes.
 */
public class ImageMainActivty extends Activity {

    public static final String EXTRA_SOURCE = "EXTRA_SOURCE";
    public static final int SOURCE_GALLERY = 1;
    public static final int SOURCE_CAMERA = 2;
    public static OnGetBitmapListenr listener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        int source = getIntent().getIntExtra(EXTRA_SOURCE, SOURCE_GALLERY);
        Intent intent = source == SOURCE_CAMERA ? new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                : new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        try {
            startActivityForResult(intent, source);
        } catch (android.content.ActivityNotFoundException e) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Bitmap bitmap = null;
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == SOURCE_CAMERA && data.getExtras() != null) {
                bitmap = (Bitmap) data.getExtras().get("data");
            } else if (data.getData() != null) {
                if (listener != null) {
                    listener.onGetUrl(data.getData());
                }
                bitmap = decode(data.getData());
            }
        }
        if (bitmap != null && listener != null) {
            listener.onGetBitmap(bitmap);
        }
        listener = null;
        finish();
    }

    public Bitmap decode(Uri uri) {
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        }
    }

    public interface OnGetBitmapListenr {
        void onGetBitmap(Bitmap bitmap);

        /** The picked gallery picture's address, before its Bitmap. */
        default void onGetUrl(Uri uri) {
        }
    }
}
