/*
 * Static bitmap helpers: decoding from a file (sampled, or bounds only), a resource or a stream;
 * drawing a view into a new bitmap; painting a colour over one; and compressing to bytes or a
 * file. The methods share no state.
 */
package appframe.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Decoding, drawing and encoding of bitmaps.
 */
public class BitmapUtil {

    /** Decodes the file sampled down by powers of two until it is no larger than maxWidth by maxHeight. */
    public static Bitmap getBitmapByPath(String path, int maxWidth, int maxHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the header into outWidth and outHeight and allocates no
        // pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        // Doubles until both sides fit. For example, 4000x3000 into 1000x1000 goes 1, 2, 4 and
        // decodes about 1000x750; an unreadable file leaves the sizes at -1, so the loop stops at
        // 1.
        while (options.outWidth / sampleSize > maxWidth || options.outHeight / sampleSize > maxHeight) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }

    /** {width, height} of the image file, read from its header only. */
    public static int[] readSize(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return new int[]{options.outWidth, options.outHeight};
    }

    public static Bitmap getBitmapByResId(Context context, int resId) {
        return BitmapFactory.decodeResource(context.getResources(), resId);
    }

    public static Bitmap getBitmapByStream(InputStream in) {
        return in == null ? null : BitmapFactory.decodeStream(in);
    }

    public static Bitmap getBitmapByView(View view, float scale) {
        return getBitmapByView(view, scale, Bitmap.Config.ARGB_8888);
    }

    /** Draws the view into a bitmap of its size times scale. */
    public static Bitmap getBitmapByView(View view, float scale, Bitmap.Config config) {
        // Clamped to at least 1 because createBitmap throws on a zero side, as for a view not yet
        // laid out; for example, 200x100 at scale 0.5 gives 100x50.
        int width = Math.max(1, (int) (view.getWidth() * scale));
        int height = Math.max(1, (int) (view.getHeight() * scale));
        Bitmap bitmap = Bitmap.createBitmap(width, height, config);
        Canvas canvas = new Canvas(bitmap);
        // The canvas is scaled too, so the view draws in its own coordinates and fills the smaller
        // bitmap.
        canvas.scale(scale, scale);
        view.draw(canvas);
        return bitmap;
    }

    /** Paints the colour over the whole bitmap. */
    public static Bitmap attachColorToBitmap(Bitmap bitmap, int color) {
        // Draws on the given bitmap itself, which must be mutable, and returns that same instance.
        new Canvas(bitmap).drawColor(color);
        return bitmap;
    }

    public static byte[] toByteArray(Bitmap bitmap, int quality, Bitmap.CompressFormat format) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Null when the encoder fails; lossless formats such as PNG ignore quality.
        if (!bitmap.compress(format, quality, out)) {
            return null;
        }
        return out.toByteArray();
    }

    public static boolean saveBitmap(Bitmap bitmap, File file, int quality, Bitmap.CompressFormat format) throws IOException {
        FileOutputStream out = new FileOutputStream(file);
        try {
            return bitmap.compress(format, quality, out);
        } finally {
            // Closed in finally, so the stream is released even when compress throws; the file is
            // already created or truncated by then.
            out.close();
        }
    }
}
