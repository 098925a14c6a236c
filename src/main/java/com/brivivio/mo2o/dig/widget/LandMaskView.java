/*
 * A frame layout that erases part of its children's drawing using a mask bitmap. Children are
 * drawn into an offscreen layer, then the mask is drawn over them with DST_OUT, which removes
 * child pixels where the mask is opaque. The bitmap is static and shared: the first attached
 * instance decodes it, refCount tracks attached instances, and the last detach recycles it. Until
 * the bitmap is loaded, children draw normally.
 */
package com.brivivio.mo2o.dig.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.brivivio.mo2o.R;

public class LandMaskView extends FrameLayout {

    // mask bitmap shared by all attached instances, released when the last one detaches
    public static Bitmap maskBitmap;
    public static int refCount = 0;

    public Paint bitmapPaint;
    public Paint maskPaint;

    public LandMaskView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initPaints();
    }

    public final void initPaints() {
        // Draws the layer back with normal blending.
        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bitmapPaint.setXfermode(null);

        maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        maskPaint.setStyle(Paint.Style.FILL);
        final PorterDuffXfermode porterDuffXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);
        maskPaint.setXfermode(porterDuffXfermode);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        if (maskBitmap == null) {
            super.dispatchDraw(canvas);
        } else {
            final int width = canvas.getWidth();
            final int height = canvas.getHeight();
            // The layer keeps DST_OUT from erasing anything already on the canvas behind this
            // view; only the children's pixels are cut.
            int saveLayer = canvas.saveLayer(new RectF(0, 0, width, height),
                    bitmapPaint, Canvas.ALL_SAVE_FLAG);

            super.dispatchDraw(canvas);

            final int maskWidth = maskBitmap.getWidth();
            final int maskHeight = maskBitmap.getHeight();
            // The mask is scaled to the full width with its aspect ratio kept and is anchored at
            // the top: a 300x150 mask in a 600 px wide view covers 600x300.
            final int destMaskHeight = width * maskHeight / maskWidth;
            canvas.drawBitmap(maskBitmap, new Rect(0, 0, maskWidth, maskHeight),
                    new RectF(0, 0, width, destMaskHeight), maskPaint);

            canvas.restoreToCount(saveLayer);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only the first attach decodes the resource; later instances reuse the same bitmap.
        if (maskBitmap == null) {
            maskBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bg_dig_item_mark);
        }
        ++refCount;
    }

    @Override
    public void onDetachedFromWindow() {
        // Math.max keeps the count at 0 if detaches outnumber attaches.
        refCount = Math.max(0, --refCount);
        if (refCount == 0 && maskBitmap != null) {
            maskBitmap.recycle();
            maskBitmap = null;
        }

        super.onDetachedFromWindow();
    }
}
