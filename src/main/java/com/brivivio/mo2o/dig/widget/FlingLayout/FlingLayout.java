package com.brivivio.mo2o.dig.widget.FlingLayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.core.view.NestedScrollingChild;
import androidx.core.view.ScrollingView;

import app.dig.view.fling.FlingScroller;
import app.dig.view.fling.FlingTouchHandler;
import app.dig.view.fling.NestedScrollingHandler;

/**
 * Layout whose content can be pulled past its top or bottom edge: the content moves by an offset
 * that is damped towards maxDistance and springs back on release. Content that scrolls through
 * nested scrolling (RecyclerView) is pulled by NestedScrollingHandler, other content by
 * FlingTouchHandler; a fling that reaches an edge goes on as a short bounce (FlingScroller).
 */
public class FlingLayout extends FrameLayout {

    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_TOUCH_SCROLL = 1;
    public static final int SCROLL_STATE_FLING = 2;

    public float offset;
    public int maxDistance;
    public float velocity;
    public int scrollState = SCROLL_STATE_IDLE;
    public ValueAnimator animator;
    public OnScrollListener onScrollListener;

    public FlingTouchHandler touchHandler;
    public NestedScrollingHandler nestedHandler;
    public FlingScroller flingScroller;

    public FlingLayout(Context context) {
        this(context, null);
    }

    public FlingLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        maxDistance = (int) (200 * context.getResources().getDisplayMetrics().density);
        touchHandler = new FlingTouchHandler(this, moveCallback);
        nestedHandler = new NestedScrollingHandler(this, moveCallback);
        flingScroller = new FlingScroller(this, scrollController);
        nestedHandler.setNestedScrollingEnabled(true);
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

        void startScroll(int delay, int type, int duration, Interpolator interpolator,
                         Animator.AnimatorListener listener, float... values);
    }

    public interface OnScrollListener {
        void onScrolled(FlingLayout layout, float offset);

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

    public void setMaxDistance(int maxDistance) {
        this.maxDistance = maxDistance;
    }

    /** The first child, or the first scrolling view inside it, is the pulled content. */
    public View getTarget() {
        return getChildCount() > 0 ? findScrolling(getChildAt(0)) : null;
    }

    public final View findScrolling(View view) {
        if (view instanceof ScrollingView || view instanceof AbsListView || view instanceof ScrollView
                || !(view instanceof android.view.ViewGroup)) {
            return view;
        }
        android.view.ViewGroup group = (android.view.ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child.getVisibility() == VISIBLE) {
                View found = findScrolling(child);
                if (found instanceof ScrollingView || found instanceof AbsListView || found instanceof ScrollView) {
                    return found;
                }
            }
        }
        return view;
    }

    public boolean canPullDown() {
        View target = getTarget();
        return target != null && !target.canScrollVertically(-1);
    }

    public boolean canPullUp() {
        View target = getTarget();
        return target != null && !target.canScrollVertically(1);
    }

    /** Nested-scrolling content reports its moves through the nested callbacks instead of touches. */
    public boolean usesNestedScroll() {
        View target = getTarget();
        return target instanceof NestedScrollingChild && target.isNestedScrollingEnabled();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (!isEnabled() || getChildCount() == 0 || usesNestedScroll()) {
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                flingScroller.stop();
            }
            return super.dispatchTouchEvent(ev);
        }
        if (touchHandler.dispatchTouchEvent(ev)) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return isEnabled() && !usesNestedScroll() || super.onTouchEvent(event);
    }

    public void moveTo(float y) {
        offset = y;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(y);
        }
        if (onScrollListener != null) {
            onScrollListener.onScrolled(this, y);
        }
    }

    public void setScrollState(int state) {
        if (scrollState != state) {
            scrollState = state;
            if (onScrollListener != null) {
                onScrollListener.onStateChanged(this, state);
            }
        }
    }

    public void startScroll(long delay, long duration, Interpolator interpolator,
                            Animator.AnimatorListener listener, float... values) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(values);
        animator.setStartDelay(delay);
        animator.setDuration(duration);
        if (interpolator != null) {
            animator.setInterpolator(interpolator);
        }
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveTo((Float) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (animator == animation) {
                    setScrollState(SCROLL_STATE_IDLE);
                }
            }
        });
        if (listener != null) {
            animator.addListener(listener);
        }
        setScrollState(SCROLL_STATE_FLING);
        animator.start();
    }

    public final MoveCallback moveCallback = new MoveCallback() {
        @Override
        public void onStartScroll() {
            flingScroller.stop();
            if (animator != null) {
                animator.cancel();
            }
            setScrollState(SCROLL_STATE_TOUCH_SCROLL);
        }

        @Override
        public void onStopScroll() {
            if (offset != 0) {
                startScroll(0, 300, null, null, offset, 0);
            } else if (animator == null || !animator.isRunning()) {
                setScrollState(SCROLL_STATE_IDLE);
            }
        }

        @Override
        public void moveBy(float dy) {
            moveTo(offset + dy);
        }

        @Override
        public void moveTo(float y) {
            FlingLayout.this.moveTo(y);
        }

        @Override
        public void onFling(float velocityY) {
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
            FlingLayout.this.startScroll(delay, duration, interpolator, listener, values);
        }
    };

    // Nested scrolling, as parent of the content and as child of the outer scrolling view.

    @Override
    public boolean onStartNestedScroll(View child, View target, int axes) {
        return isEnabled() && nestedHandler.onStartNestedScroll(child, target, axes);
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int axes) {
        nestedHandler.onNestedScrollAccepted(child, target, axes);
    }

    @Override
    public void onStopNestedScroll(View child) {
        nestedHandler.onStopNestedScroll(child);
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        nestedHandler.onNestedPreScroll(target, dx, dy, consumed);
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        nestedHandler.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
    }

    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        return nestedHandler.onNestedPreFling(target, velocityX, velocityY);
    }

    @Override
    public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
        return nestedHandler.onNestedFling(target, velocityX, velocityY, consumed);
    }

    @Override
    public int getNestedScrollAxes() {
        return nestedHandler.getNestedScrollAxes();
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        if (nestedHandler == null) {
            super.setNestedScrollingEnabled(enabled);
        } else {
            nestedHandler.setNestedScrollingEnabled(enabled);
        }
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return nestedHandler == null ? super.isNestedScrollingEnabled() : nestedHandler.isNestedScrollingEnabled();
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return nestedHandler.startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        if (nestedHandler != null) {
            nestedHandler.stopNestedScroll();
        }
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        return nestedHandler.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return nestedHandler.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return nestedHandler.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return nestedHandler.dispatchNestedPreFling(velocityX, velocityY);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        flingScroller.stop();
        if (animator != null) {
            animator.cancel();
        }
        nestedHandler.onDetachedFromWindow();
    }
}
