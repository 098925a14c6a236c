/*
 * On every dispatchDraw, builds a rounded rectangle the size of the view and clips the canvas to
 * it before the children draw. The layout's own background is drawn before dispatchDraw, so the
 * background is not clipped.
 */
package appframe.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * FrameLayout whose children are drawn clipped to a rectangle with rounded corners.
 */
public class RoundAngleFrameLayout extends FrameLayout {

    public float radius;
    public final Path clipPath = new Path();
    public final RectF rect = new RectF();

    public RoundAngleFrameLayout(Context context) {
        this(context, null);
    }

    public RoundAngleFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundAngleFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The default radius is 8dp in px, so a density of 3 gives 24px.
        radius = 8 * context.getResources().getDisplayMetrics().density;
    }

    public void setRadius(float radius) {
        this.radius = radius;
        // The radius is in px; invalidate redraws the view with the new corners.
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        rect.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        clipPath.addRoundRect(rect, radius, radius, Path.Direction.CW);
        // save and restore limit the clip to the children, so drawing done after dispatchDraw,
        // such as the foreground, is not clipped.
        canvas.save();
        canvas.clipPath(clipPath);
        super.dispatchDraw(canvas);
        canvas.restore();
    }
}
