/*
 * Lets the content of this layout be dragged past its top or bottom edge, then springs it back.
 * While the layout is enabled and has a child, each touch goes first to FlingTouchHandler, which
 * reports through moveCallback. moveTo shifts every child by translationY and tells the listener.
 * On release, a nonzero offset animates back to 0 over 300 ms. A fling while the offset is 0
 * stores its velocity and starts FlingScroller, which reads that velocity and plays its bounce
 * through scrollController. A drag reports scroll state 1 when it starts and 0 when it stops.
 */
package com.brivivio.mo2o.dig.widget.FlingLayout;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.core.view.ScrollingView;

import app.dig.view.fling.FlingScroller;
import app.dig.view.fling.FlingTouchHandler;

/**
 * Layout whose content can be pulled past its top or bottom edge: FlingTouchHandler moves the
 * content by a damped offset that springs back on release, and FlingScroller turns a fling that
 * reaches an edge into a short bounce.
 */
public class FlingLayout extends FrameLayout {

    /**
     * Current vertical shift of the children in pixels, where positive moves them down. Every
     * change goes through moveTo, which keeps it equal to the children's translationY.
     */
    public float offset;
    /**
     * Set once in the constructor and read through getMaxDistance; nothing in this class clamps
     * offset to it.
     */
    public int maxDistance;
    /**
     * Speed of the last fling, kept so FlingScroller can read it through
     * scrollController.getVelocity.
     */
    public float velocity;
    /**
     * The single offset animation. startScroll and onStartScroll cancel it first, so two
     * animations never drive moveTo at once.
     */
    public ValueAnimator animator;
    public OnScrollListener onScrollListener;
    public FlingTouchHandler touchHandler;
    public FlingScroller flingScroller;

    public FlingLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 200 dp in pixels, and the cast truncates: density 2.75 gives 550 px.
        maxDistance = (int) (200 * context.getResources().getDisplayMetrics().density);
        // Both helpers receive the callback fields, which field initialisers have already set
        // before this constructor body runs.
        touchHandler = new FlingTouchHandler(this, moveCallback);
        flingScroller = new FlingScroller(this, scrollController);
    }

    public interface MoveCallback {
        void onStartScroll();

        void onStopScroll();

        void moveBy(float dy);

        void moveTo(float y);

        void onFling(float velocityY);
    }

    public interface ScrollController {
        float getVelocity();

        void setScrollState(int state);

        /**
         * The layout's implementation passes on duration, interpolator, listener and values, and
         * ignores delay and type.
         */
        void startScroll(int delay, int type, int duration, Interpolator interpolator,
                         Animator.AnimatorListener listener, float... values);
    }

    public interface OnScrollListener {
        void onScrolled(FlingLayout layout, float offset);

        /**
         * This class itself sends 1 when a drag starts and 0 when it stops; FlingScroller may send
         * other states through scrollController.
         */
        void onStateChanged(FlingLayout layout, int newState);
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    public float getOffset() {
        return offset;
    }

    public int getMaxDistance() {
        return maxDistance;
    }

    /** The first scrolling view inside the first child (or that child) is the pulled content. */
    public View findTarget(View view) {
        // A view that already scrolls is returned as it is; any other ViewGroup is searched depth
        // first.
        if (view instanceof ViewGroup && !(view instanceof ScrollingView || view instanceof AbsListView || view instanceof ScrollView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findTarget(((ViewGroup) view).getChildAt(i));
                // A child with nothing scrollable inside comes back as itself and is skipped. If
                // no child matches, the group itself becomes the target.
                if (found instanceof ScrollingView || found instanceof AbsListView || found instanceof ScrollView) {
                    return found;
                }
            }
        }
        return view;
    }

    public boolean canPullDown() {
        // A pull down is allowed only when the target cannot scroll further up (direction -1).
        // With no child there is nothing to pull.
        return getChildCount() > 0 && !findTarget(getChildAt(0)).canScrollVertically(-1);
    }

    public boolean canPullUp() {
        // Mirrors canPullDown: direction 1 checks whether the target is already at its bottom.
        return getChildCount() > 0 && !findTarget(getChildAt(0)).canScrollVertically(1);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // When the handler claims an event, children never see it. A disabled or empty layout
        // skips the handler entirely.
        if (isEnabled() && getChildCount() > 0 && touchHandler.dispatchTouchEvent(ev)) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consumes the gesture so moves keep reaching dispatchTouchEvent when no child takes it.
        return isEnabled() || super.onTouchEvent(event);
    }

    public void moveTo(float y) {
        // offset is set before the listener runs, so onScrolled and getOffset always agree.
        offset = y;
        // Every child moves, not only the first one, which is the one findTarget searches.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(y);
        }
        if (onScrollListener != null) {
            onScrollListener.onScrolled(this, y);
        }
    }

    public void setScrollState(int state) {
        if (onScrollListener != null) {
            onScrollListener.onStateChanged(this, state);
        }
    }

    public void startScroll(long duration, Interpolator interpolator, Animator.AnimatorListener listener, float... values) {
        // Cancelling first keeps the old animation's updates from fighting the new one.
        if (animator != null) {
            animator.cancel();
        }
        // values are the keyframes; for example, (offset, 0) from onStopScroll runs from the
        // current shift back to rest.
        animator = ValueAnimator.ofFloat(values);
        animator.setDuration(duration);
        // Without an interpolator, the animator keeps its default easing.
        if (interpolator != null) {
            animator.setInterpolator(interpolator);
        }
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveTo((Float) animation.getAnimatedValue());
            }
        });
        if (listener != null) {
            animator.addListener(listener);
        }
        animator.start();
    }

    public final MoveCallback moveCallback = new MoveCallback() {
        @Override
        public void onStartScroll() {
            // A new drag stops any bounce or spring-back, so the finger takes over from wherever
            // the offset now is.
            flingScroller.stop();
            if (animator != null) {
                animator.cancel();
            }
            setScrollState(1);
        }

        @Override
        public void onStopScroll() {
            // An offset of 120 at release animates from 120 to 0 in 300 ms; at 0 there is nothing
            // to return. State drops to 0 at once, before the animation ends.
            if (offset != 0) {
                startScroll(300, null, null, offset, 0);
            }
            setScrollState(0);
        }

        @Override
        public void moveBy(float dy) {
            // Relative moves add to the current offset: an offset of 40 with dy 10 gives
            // moveTo(50).
            moveTo(offset + dy);
        }

        @Override
        public void moveTo(float y) {
            FlingLayout.this.moveTo(y);
        }

        @Override
        public void onFling(float velocityY) {
            // The velocity is stored even when no bounce starts, so getVelocity always gives the
            // last fling's speed.
            velocity = velocityY;
            // Only a fling of the content itself goes on as a bounce; a pulled layout springs back.
            if (offset == 0) {
                flingScroller.start();
            }
        }
    };

    public final ScrollController scrollController = new ScrollController() {
        @Override
        public float getVelocity() {
            return velocity;
        }

        @Override
        public void setScrollState(int state) {
            FlingLayout.this.setScrollState(state);
        }

        @Override
        public void startScroll(int delay, int type, int duration, Interpolator interpolator,
                                Animator.AnimatorListener listener, float... values) {
            // delay and type are dropped here, and the int duration widens to long.
            FlingLayout.this.startScroll(duration, interpolator, listener, values);
        }
    };

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops a running bounce once the view leaves the window.
        flingScroller.stop();
    }
}
