/*
 * Encodes text with zxing into a BitMatrix and copies it pixel by pixel into an ARGB_8888 bitmap,
 * black for set modules and white otherwise. Bar codes use CODE_128, and QR codes a square size.
 * addLogo then draws a scaled logo in place over the middle of such a bitmap.
 */
package lib.code.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.HashMap;
import java.util.Map;

/**
 * Bar codes and QR codes drawn as black-on-white bitmaps (zxing).
 */
public class QrCodeUtils {

    public static Bitmap createBarCode(String content, int width, int height) {
        return encode(content, BarcodeFormat.CODE_128, width, height);
    }

    public static Bitmap createQrCode(String content, int size) {
        return encode(content, BarcodeFormat.QR_CODE, size, size);
    }

    /**
     * Draws logo at the centre of qrCode (which must be mutable), scaled to ratio of its width.
     */
    public static Bitmap addLogo(Bitmap qrCode, Bitmap logo, float ratio) {
        if (qrCode == null || logo == null) {
            // With either bitmap missing, the QR code is returned unchanged.
            return qrCode;
        }
        // The logo's side is the QR width times ratio; 300 px at 0.2 gives a 60 px logo drawn at
        // offset 120.
        int logoSize = (int) (qrCode.getWidth() * ratio);
        Bitmap scaled = Bitmap.createScaledBitmap(logo, logoSize, logoSize, true);
        Canvas canvas = new Canvas(qrCode);
        canvas.drawBitmap(scaled, (qrCode.getWidth() - logoSize) / 2f, (qrCode.getHeight() - logoSize) / 2f, null);
        // createScaledBitmap can return the logo itself when no scaling is needed, so only a new
        // copy is recycled.
        if (scaled != logo) {
            scaled.recycle();
        }
        return qrCode;
    }

    private static Bitmap encode(String content, BarcodeFormat format, int width, int height) {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // A margin of 1 keeps a thin quiet zone around the code.
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix;
        try {
            matrix = new MultiFormatWriter().encode(content, format, width, height, hints);
        } catch (WriterException e) {
            // Content that zxing cannot encode yields null.
            return null;
        }
        // The size is taken from the matrix, since zxing can make it larger than the requested
        // width and height when the code needs more modules.
        int w = matrix.getWidth();
        int h = matrix.getHeight();
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // Row-major index: pixel (x, y) sits at y * w + x.
                pixels[y * w + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }
}
