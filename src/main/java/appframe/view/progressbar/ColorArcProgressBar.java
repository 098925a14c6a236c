/*
 * Draws a progress value as an arc: a grey track spanning 270 degrees, and a red arc from the same
 * start whose sweep is displayValue's share of the range between minValue and maxValue, which come
 * from AnimatedProgressBar.
 */
package appframe.view.progressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import app.widget.progress.AnimatedProgressBar;

/**
 * Round progress: a grey 270-degree arc, open at the bottom, drawn over clockwise up to the shown
 * value.
 */
public class ColorArcProgressBar extends AnimatedProgressBar {

    /**
     * Angles run clockwise from the positive x-axis, so the arc starts at lower left and ends 270
     * degrees later at lower right, leaving the gap at the bottom.
     */
    public static final float START_ANGLE = 135;
    public static final float SWEEP_ANGLE = 270;

    public Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public RectF rect = new RectF();

    public ColorArcProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorArcProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A 4 dp stroke: 4 px at density 1, 12 px at density 3.
        float stroke = 4 * context.getResources().getDisplayMetrics().density;
        for (Paint paint : new Paint[]{trackPaint, progressPaint}) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(stroke);
            paint.setStrokeCap(Paint.Cap.ROUND);
        }
        trackPaint.setColor(0xFFE5E5E5);
        progressPaint.setColor(0xFFE8372F);
        setRange(minValue, maxValue);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = progressPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight());
        // Inset by half the stroke so the round-capped line stays inside the square on the shorter
        // side, anchored at the top-left corner.
        rect.set(half, half, size - half, size - half);
        canvas.drawArc(rect, START_ANGLE, SWEEP_ANGLE, false, trackPaint);
        float range = maxValue - minValue;
        // Clamped to 0..1, and an empty or inverted range draws no progress. Example: a range of
        // 0..100 with displayValue 25 sweeps 67.5 degrees.
        float ratio = range <= 0 ? 0 : Math.max(0, Math.min(1, (displayValue - minValue) / range));
        canvas.drawArc(rect, START_ANGLE, SWEEP_ANGLE * ratio, false, progressPaint);
    }
}
