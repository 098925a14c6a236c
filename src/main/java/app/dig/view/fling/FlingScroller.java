/*
 * Continues a release fling on the main thread by polling the layout every 16 ms. start cancels
 * any pending run, resets the frame count and posts the runnable. Each run checks whether the
 * layout can be pulled down or up; if it can, the run derives a distance from the controller's
 * velocity and asks the controller to scroll by that distance once. While neither direction is
 * available, the runnable posts itself again, for up to 130 frames.
 */
package app.dig.view.fling;

import android.os.Handler;
import android.os.Looper;
import android.view.ViewConfiguration;

import com.brivivio.mo2o.dig.widget.FlingLayout.FlingLayout;

import app.fling.anim.ScrollInterpolator;

public class FlingScroller {

    public final int maxFlingDistance;

    public final int touchSlop;

    public final FlingLayout layout;

    public final FlingLayout.ScrollController listener;

    public Handler handler;

    public FlingRunnable flingRunnable;

    public FlingScroller(FlingLayout layout, FlingLayout.ScrollController listener) {
        this.layout = layout;
        handler = new Handler(Looper.getMainLooper());
        flingRunnable = new FlingRunnable();
        this.listener = listener;
        touchSlop = ViewConfiguration.get(layout.getContext()).getScaledTouchSlop();
        // The distance for each fling is capped at ten touch slops; with a touch slop of 8 px, the
        // cap is 80 px.
        maxFlingDistance = touchSlop * 10;
    }

    public void start() {
        // Removing a pending run first keeps two polling loops from running at the same time.
        stop();
        flingRunnable.resetFrames();
        handler.post(flingRunnable);
    }

    public final void dispatchFling(float fromOffset, float toOffset) {

        listener.startScroll(
                0,
                257,
                450,
                new ScrollInterpolator(),
                null,
                fromOffset,
                toOffset,
                fromOffset);
    }

    public void stop() {
        handler.removeCallbacks(flingRunnable);
    }

    public class FlingRunnable implements Runnable {
        public int frames = 0;

        public void resetFrames() {
            frames = 0;
        }

        @Override
        public void run() {
            frames++;
            if (layout.canPullDown()) {
                // The distance shrinks with the number of frames already run
                float estimatedRemainingDistance = (float) Math.sqrt(listener.getVelocity() * 3.0F / frames);
                estimatedRemainingDistance = Math.min(maxFlingDistance, estimatedRemainingDistance);
                // Distances at or below the touch slop end the fling with scroll state 0 instead
                // of scrolling.
                if (estimatedRemainingDistance > touchSlop) {
                    float offset = layout.getOffset();
                    dispatchFling(offset, offset + estimatedRemainingDistance);
                } else {
                    listener.setScrollState(0);
                }
            } else if (layout.canPullUp()) {
                // Mirror of the pull-down case for negative velocity: the square root is taken of
                // the negated velocity and the result is negated, so the cap and the slop test
                // apply to its magnitude.
                float estimatedRemainingDistance = (float) -Math.sqrt(-listener.getVelocity() * 3.0F / frames);
                estimatedRemainingDistance = -Math.min(maxFlingDistance, -estimatedRemainingDistance);
                if (-estimatedRemainingDistance > touchSlop) {
                    float offset = layout.getOffset();
                    dispatchFling(offset, offset + estimatedRemainingDistance);
                }else {
                    listener.setScrollState(0);
                }
            } else {
                // At 16 ms per post, 130 frames is about two seconds of waiting.
                if (frames > 130) {
                    // Stop polling after 130 frames
                    listener.setScrollState(0);
                } else {
                    listener.setScrollState(1);
                    handler.postDelayed(this, 16);
                }
            }
        }
    }
}
