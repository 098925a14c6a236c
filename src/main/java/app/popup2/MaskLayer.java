/*
 * Draws the dimmed backdrop of a popup with holes cut where its anchors are. The backdrop is a
 * full-size child view whose background is the mask drawable. dispatchDraw renders it into an
 * offscreen layer, erases each anchor's shape from that layer with a DST_OUT paint, and then
 * composites the layer onto the canvas.
 */
package app.popup2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.List;

public class MaskLayer extends FrameLayout {

    public List<Anchor> anchors;
    public Paint normalPaint;
    /**
     * DST_OUT clears destination pixels wherever this paint's source is opaque, which turns each
     * drawn shape into a transparent hole.
     */
    public Paint holePaint;
    public View background;

    public MaskLayer(Context context, List<Anchor> anchors) {
        super(context);
        this.anchors = anchors;
        initPaints();
    }

    public final void initPaints() {
        background = new View(getContext());
        addView(background, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        normalPaint.setXfermode(null);
        holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        holePaint.setStyle(Paint.Style.FILL);
        holePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
    }

    public void setMaskDrawable(Drawable bg) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            background.setBackground(bg);
        } else {
            background.setBackgroundDrawable(bg);
        }
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        if (anchors == null || anchors.isEmpty()) {
            super.dispatchDraw(canvas);
            return;
        }

        // Drawing into a saved layer keeps the erase confined to the backdrop; without it, DST_OUT
        // would also clear what was already drawn on the canvas beneath this view.
        int w = canvas.getWidth();
        int h = canvas.getHeight();
        int saved = canvas.saveLayer(new RectF(0, 0, w, h), normalPaint, Canvas.ALL_SAVE_FLAG);
        super.dispatchDraw(canvas);

        int[] screenLocation = new int[2];
        // Anchor bounds are in screen coordinates, so this view's own screen position is
        // subtracted to get canvas coordinates.
        getLocationOnScreen(screenLocation);
        for (Anchor anchor : anchors) {
            if (!anchor.hasView()) {
                continue;
            }

            //transform to local coordinate
            RectF anchorBox = anchor.getBounds();
            anchorBox.left -= screenLocation[0];
            anchorBox.right -= screenLocation[0];
            anchorBox.top -= screenLocation[1];
            anchorBox.bottom -= screenLocation[1];
            int shape = anchor.getShape();
            if (shape == Anchor.SHAPE_VIEW) {
                // Only the alpha channel of the view's drawing is kept and stretched into the
                // padded box, so the hole follows the view's opaque pixels.
                Bitmap fd = Bitmap.createBitmap(anchor.getView().getWidth(), anchor.getView().getHeight(), Bitmap.Config.ALPHA_8);
                anchor.getView().draw(new Canvas(fd));
                canvas.drawBitmap(fd, new Rect(0, 0, fd.getWidth(), fd.getHeight()), anchorBox, holePaint);
            } else if (shape == Anchor.SHAPE_CIRCLE) {
                // The radius is half the box diagonal, so the circle encloses all four corners; a
                // 60 by 80 box has diagonal 100, giving radius 50.
                canvas.drawCircle(anchorBox.centerX(), anchorBox.centerY(), (float) (
                                Math.sqrt(anchorBox.width() * anchorBox.width() + anchorBox.height() * anchorBox.height()) / 2),
                        holePaint);
            } else if (shape == Anchor.SHAPE_OVAL) {
                canvas.drawOval(anchorBox, holePaint);
            } else if (shape == Anchor.SHAPE_RECT) {
                canvas.drawRect(anchorBox, holePaint);
            } else if (shape == Anchor.SHAPE_ROUND_RECT) {
                canvas.drawRoundRect(anchorBox, anchor.getRadius(), anchor.getRadius(), holePaint);
            }
        }

        canvas.restoreToCount(saved);
    }
}
