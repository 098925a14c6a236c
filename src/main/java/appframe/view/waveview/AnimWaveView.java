/*
 * Draws a filled sine wave whose phase is advanced by a repeating ValueAnimator through one full
 * cycle every two seconds. Each update stores the phase and invalidates, and onDraw rebuilds the
 * path from it. Attaching to a window starts the animation and detaching stops it, so the animator
 * runs only while the view is attached.
 */
package appframe.view.waveview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A translucent white wave along the bottom of the view that keeps rolling while it is shown.
 */
public class AnimWaveView extends View {

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path path = new Path();
    /**
     * Radians from 0 to 2π, written by the animator and read by onDraw.
     */
    public float phase;
    public ValueAnimator animator;

    public AnimWaveView(Context context) {
        this(context, null);
    }

    public AnimWaveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnimWaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(0x55FFFFFF);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stop();
    }

    /** Starts the rolling (again). */
    public void start() {
        // Stopping first means a repeated start replaces the running animator rather than adding a
        // second one.
        stop();
        // One sweep through 2π shifts the wave by a full wavelength, so each repeat joins the last
        // without a jump.
        animator = ValueAnimator.ofFloat(0, (float) (2 * Math.PI));
        animator.setDuration(2000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phase = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    public void stop() {
        if (animator != null) {
            // After cancel no more updates invalidate the view, and null marks the wave as
            // stopped.
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // The wave swings a quarter of the height to either side of the middle, so it stays
        // between one quarter and three quarters of the way down.
        float amplitude = height / 4f;
        path.reset();
        path.moveTo(0, height);
        // A point every 4 px, with one wavelength across the full width; Math.max keeps a zero
        // width from dividing by zero, leaving a single point at x 0.
        for (int x = 0; x <= width; x += 4) {
            path.lineTo(x, height / 2f + amplitude * (float) Math.sin(2 * Math.PI * x / Math.max(1, width) + phase));
        }
        // Drops to the bottom-right and closes back to the bottom-left start, so the area under
        // the curve is filled.
        path.lineTo(width, height);
        path.close();
        canvas.drawPath(path, paint);
    }
}
