package appframe.utils;

import android.graphics.Bitmap;

/**
 * Blurs a bitmap with a box blur of the given radius, run across then down.
 */
public class FastBlurUtil {

    /** With canReuseInBitmap the source is blurred in place, else a blurred copy is returned. */
    public static Bitmap doBlur(Bitmap source, int radius, boolean canReuseInBitmap) {
        // An immutable source is always copied, even when canReuseInBitmap is set.
        Bitmap bitmap = canReuseInBitmap && source.isMutable() ? source : source.copy(Bitmap.Config.ARGB_8888, true);
        // A radius under 1 returns the bitmap unblurred, and it is still a copy when the source is
        // not reused.
        if (radius < 1) {
            return bitmap;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] buffer = new int[w * h];
        // The first pass runs across each row of w pixels with step 1. The second runs down each
        // column of h with step w, ending back in pixels.
        blurPass(pixels, buffer, w, h, radius, 1, w);
        blurPass(buffer, pixels, h, w, radius, w, 1);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /** Averages each pixel of every line with the radius pixels either side (edges clamped). */
    static void blurPass(int[] in, int[] out, int length, int lines, int radius, int step, int lineStep) {
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, count = 0;
                // Near an edge fewer pixels are averaged; with radius 2, pixel 0 averages pixels 0
                // to 2.
                for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++) {
                    int p = in[base + k * step];
                    // >>> keeps alpha positive; >> would sign-extend any alpha over 127.
                    a += p >>> 24;
                    r += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                    count++;
                }
                out[base + i * step] = ((a / count) << 24) | ((r / count) << 16) | ((g / count) << 8) | (b / count);
            }
        }
    }
}
