/*
 * bindShadowHelper pads a view to leave room for a shadow and sets a ShadowDrawable as its
 * background. The drawable paints a rounded rectangle with a paint that carries a shadow layer
 * built from a ShadowProperty. The padding and the drawing read the same radius and offsets, so
 * the room left matches the inset drawn.
 */
package appframe.view.shadowviewhelper;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Gives a view a background of a rounded rectangle in a colour with a soft shadow under it; the
 * view's padding makes room for the shadow.
 */
public class ShadowViewHelper {

    public static void bindShadowHelper(ShadowProperty property, View view, int color, float rx, float ry) {
        // A software layer lets the paint's shadow layer render on the rounded shape.
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        int inset = property.shadowRadius;
        // Adds the radius on every side, plus the offset on the side it points to: radius 8 with
        // dy 4 adds 8 at the top and 12 at the bottom. Calling this again adds the padding a
        // second time.
        view.setPadding(view.getPaddingLeft() + inset + Math.max(0, -property.shadowDx),
                view.getPaddingTop() + inset + Math.max(0, -property.shadowDy),
                view.getPaddingRight() + inset + Math.max(0, property.shadowDx),
                view.getPaddingBottom() + inset + Math.max(0, property.shadowDy));
        view.setBackground(new ShadowDrawable(property, color, rx, ry));
    }

    public static class ShadowDrawable extends Drawable {
        public final ShadowProperty property;
        public final float rx;
        public final float ry;
        public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        public final RectF rect = new RectF();

        public ShadowDrawable(ShadowProperty property, int color, float rx, float ry) {
            this.property = property;
            this.rx = rx;
            this.ry = ry;
            paint.setColor(color);
            // The shadow settings are read once here, so changing the ShadowProperty afterwards
            // doesn't alter this shadow.
            paint.setShadowLayer(property.shadowRadius, property.shadowDx, property.shadowDy, property.shadowColor);
        }

        @Override
        public void draw(Canvas canvas) {
            int inset = property.shadowRadius;
            rect.set(getBounds());
            rect.inset(inset, inset);
            // The shape is shifted by half the offset against its direction, and the shadow lands
            // half the offset the other way, so the pair stays centred in the bounds.
            rect.offset(-property.shadowDx / 2f, -property.shadowDy / 2f);
            canvas.drawRoundRect(rect, rx, ry, paint);
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            // Reported as translucent because the shadow and the rounded corners leave pixels
            // partly see-through.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
