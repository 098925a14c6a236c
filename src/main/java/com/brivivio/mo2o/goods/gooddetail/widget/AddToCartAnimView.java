/*
 * Draws a "fly to cart" bitmap along a path between two points on a floating overlay. start drives
 * a ValueAnimator whose evaluator is this view. evaluate computes the bitmap's top-left corner for
 * each frame, records whether the last frame was reached and requests a redraw. dispatchDraw
 * paints the bitmap at that spot; after the final frame it clears the position and reports the end
 * to the listener. The bitmap and its half-size offsets exist only between attachToWindow and
 * detachedFromWindow.
 */
package com.brivivio.mo2o.goods.gooddetail.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import androidx.core.view.ViewCompat;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import appframe.view.FloatView;

import com.brivivio.mo2o.R;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.TypeEvaluator;
import com.nineoldandroids.animation.ValueAnimator;

public class AddToCartAnimView extends FloatView implements TypeEvaluator {

    public AddToCartAnimView(Context context) {
        super(context);
    }

    ValueAnimator valueAnimator;

    float[] currentPos;

    Bitmap bitmap;

    int halfWidth, halfHeight;

    boolean isEnd = true;

    Animator.AnimatorListener animatorListener;

    public void start(Animator.AnimatorListener animatorListener, int duration, Object... values) {

        // While an animation is running, a new start call is ignored, including its listener,
        // duration and points.
        if (valueAnimator == null || !valueAnimator.isRunning()) {

            this.animatorListener = animatorListener;

            // The values are expected to be int[] points {x, y}; evaluate casts the start and end
            // values to int[].
            valueAnimator = ValueAnimator.ofObject(this, values);

            // This fraction accelerates over time. It moves x directly and is eased again for y
            // inside evaluate.
            valueAnimator.setInterpolator(new AccelerateInterpolator(1.6f));

            valueAnimator.setDuration(duration);

            valueAnimator.start();
        }
    }

    @Override
    public void attachToWindow() {
        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_fly);
        halfWidth = bitmap.getWidth() / 2;
        halfHeight = bitmap.getHeight() / 2;
        super.attachToWindow();
    }

    @Override
    public void detachedFromWindow() {
        bitmap.recycle();
        bitmap = null;
        super.detachedFromWindow();
    }

    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {

        currentPos = new float[2];

        int[] start = (int[]) startValue;
        int[] end = (int[]) endValue;

        Interpolator interpolator = null;

        float y = fraction;

        // Easing y differently from x curves the path: moving down accelerates and moving up
        // decelerates, and equal heights stay linear. For example, start (100,800), end (500,100)
        // at fraction 0.5 gives x = 300 and decelerated y ≈ 1 − 0.5^2.4 ≈ 0.81, so y ≈ 800 −
        // 700·0.81 ≈ 233, each minus the half size.
        if (end[1] > start[1]) {
            interpolator = new AccelerateInterpolator(1.2f);
            y = interpolator.getInterpolation(fraction);
        } else if (end[1] < start[1]) {
            interpolator = new DecelerateInterpolator(1.2f);
            y = interpolator.getInterpolation(fraction);
        }

        // Subtracting half the bitmap's size centres the bitmap on the computed point.
        currentPos[0] = start[0] + (end[0] - start[0]) * fraction - halfWidth;
        currentPos[1] = start[1] + (end[1] - start[1]) * y - halfHeight;

        // Only a fraction of exactly 1.0 marks the end; dispatchDraw acts on this flag.
        isEnd = fraction == 1.0f ? true : false;

        ViewCompat.postInvalidateOnAnimation(this);

        return currentPos;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // A null position means there is nothing to draw: either no frame has been evaluated yet
        // or the animation has already finished.
        if (currentPos != null) {
            if (bitmap != null)
                canvas.drawBitmap(bitmap, currentPos[0], currentPos[1], null);
            // After drawing the final frame the position is cleared, and one more invalidate
            // removes the bitmap from the screen. The end is reported from here with the animator
            // rather than through the animator's own listener.
            if (isEnd) {
                currentPos = null;
                ViewCompat.postInvalidateOnAnimation(this);
                if (animatorListener != null)
                    animatorListener.onAnimationEnd(valueAnimator);
            }
        }
    }
}
