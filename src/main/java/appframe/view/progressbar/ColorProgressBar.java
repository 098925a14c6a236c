/*
 * Draws a progress value as a pill-shaped bar: a grey track across the whole view, and a coloured
 * fill whose width is displayValue's share of the range between the inherited minValue and
 * maxValue.
 */
package appframe.view.progressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import app.widget.progress.AnimatedProgressBar;

/**
 * Horizontal bar with rounded ends: a grey track filled from the left up to the shown value.
 */
public class ColorProgressBar extends AnimatedProgressBar {

    public Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public RectF rect = new RectF();

    public ColorProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        trackPaint.setColor(0xFFE5E5E5);
        progressPaint.setColor(0xFFE8372F);
        setRange(minValue, maxValue);
    }

    public void setProgressColor(int color) {
        progressPaint.setColor(color);
        // Redraws at once, so the new colour shows without waiting for a value change.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float height = getHeight();
        // A corner radius of half the height makes both ends fully round.
        float radius = height / 2;
        rect.set(0, 0, getWidth(), height);
        canvas.drawRoundRect(rect, radius, radius, trackPaint);
        float range = maxValue - minValue;
        // Clamped to 0..1, and an empty or inverted range counts as no progress.
        float ratio = range <= 0 ? 0 : Math.max(0, Math.min(1, (displayValue - minValue) / range));
        if (ratio > 0) {
            // The fill is never narrower than the height, so even a tiny ratio shows a full round
            // cap. At 400 by 20 px, a ratio of 0.01 gives 4 px, which is widened to 20.
            rect.set(0, 0, Math.max(height, getWidth() * ratio), height);
            canvas.drawRoundRect(rect, radius, radius, progressPaint);
        }
    }
}
