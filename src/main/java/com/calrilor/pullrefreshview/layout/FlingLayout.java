/*
 * Moves all children together by a vertical offset, moveY, once a drag goes past what the content
 * can scroll, and animates that offset back on release. dispatchTouchEvent measures velocity for
 * every gesture and starts the Fling overscroll after a plain, undragged release.
 * onInterceptTouchEvent takes the gesture once it passes touch slop in a direction the content
 * cannot scroll any more. onTouchEvent then moves the offset by half the finger distance. moveTo
 * is the only place that sets the offset and reports it to onScroll and the listener. startScroll
 * animates the offset through moveTo.
 */
package com.calrilor.pullrefreshview.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;

import com.calrilor.pullrefreshview.support.type.Pullable;
import com.calrilor.pullrefreshview.support.utils.PullableUtil;

import app.fling.Fling;

/**
 * Layout whose content can be pulled past its start or end: a drag that the content can not
 * scroll any further moves all children by an offset, and on release the offset springs back
 * (or is held by a subclass in onStartFling). A fling of the content that reaches its edge goes
 * on as a short overscroll (app.fling.Fling).
 */
public class FlingLayout extends FrameLayout {

    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_TOUCH_SCROLL = 1;
    public static final int SCROLL_STATE_FLING = 2;

    /**
     * Set once, from the first child that isContent accepts.
     */
    public Pullable pullable;
    /**
     * Positive when the content is pulled down, negative when it is pulled up, 0 at rest.
     */
    public float moveY;
    public int scrollState = SCROLL_STATE_IDLE;
    public OnScrollListener onScrollListener;

    public int touchSlop;
    public float downY;
    public float lastY;
    /**
     * Shared by onInterceptTouchEvent and onTouchEvent. Once it is true the layout owns the
     * gesture.
     */
    public boolean dragging;
    /**
     * Vertical velocity in px per second at the last up or cancel. Fling reads it through
     * scrollController.
     */
    public float velocity;
    public VelocityTracker velocityTracker;
    /**
     * The running offset animation. Starting a new one cancels the old one first.
     */
    public ValueAnimator animator;
    public Fling fling;

    public FlingLayout(Context context) {
        this(context, null);
    }

    public FlingLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // scrollController is already set here, because field initializers run right after
        // super(...) and before this line.
        fling = new Fling(this, scrollController);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Later content children still move with the offset but do not decide whether a pull is
        // possible.
        if (pullable == null && isContent(child)) {
            pullable = PullableUtil.asPullable(child);
        }
        super.addView(child, index, params);
    }

    /** Whether a child is the pulled content (subclasses leave out their header and footer). */
    public boolean isContent(View child) {
        // By default every child counts as content.
        return true;
    }

    /** Content that does not scroll (no Pullable) can always be pulled. */
    public boolean canPullDown() {
        // For example, a plain view with no Pullable lets every drag pull the layout.
        return pullable == null || pullable.canPullFromStart();
    }

    public boolean canPullUp() {
        return pullable == null || pullable.canPullFromEnd();
    }

    public float getOffset() {
        return moveY;
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Obtained for each gesture and recycled on up or cancel, so a new gesture never reuses
        // old movement.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // A new touch stops any overscroll that is still running.
            fling.stopFling();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // The 1000 unit gives velocity in pixels per second.
            velocityTracker.computeCurrentVelocity(1000);
            velocity = velocityTracker.getYVelocity();
            velocityTracker.recycle();
            velocityTracker = null;
            // A fling starts only on a real up that was not a drag and with the layout at rest, so
            // a pull's release is left to release().
            if (!dragging && moveY == 0 && action == MotionEvent.ACTION_UP) {
                // the content flings by itself; the overscroll follows once it reaches an edge
                fling.startFling();
            }
        }
        // Children still get every event. Pulling relies on interception, not on swallowing events
        // here.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        float y = ev.getY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = y;
                dragging = false;
                // Touching during an animation stops it. If the offset is not 0, the layout takes
                // the gesture at once, so the finger catches the moving content.
                if (animator != null && animator.isRunning()) {
                    animator.cancel();
                    dragging = moveY != 0;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = y - lastY;
                if (!dragging && Math.abs(y - downY) > touchSlop) {
                    // dy is the step since the last move, not since down. For example, with
                    // touchSlop 8, a finger 10 px below downY moving down on content already at
                    // its start gives dragging true.
                    dragging = moveY != 0 || (dy > 0 && canPullDown()) || (dy < 0 && canPullUp());
                }
                lastY = y;
                break;
            default:
                break;
        }
        // Returning true takes the gesture from the children, and the remaining events come to
        // onTouchEvent.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float y = ev.getY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = y;
                // Returning true keeps the rest of the gesture coming here when no child takes the
                // down.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(y - downY) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    // Half the finger distance: with moveY 0, a 40 px move down gives to = 20.
                    float to = moveY + (y - lastY) / 2;
                    // the pull stops at the rest position instead of crossing to the other side
                    if (moveY > 0 && to < 0 || moveY < 0 && to > 0 || to > 0 && !canPullDown() && moveY == 0
                            || to < 0 && !canPullUp() && moveY == 0) {
                        // For example, moveY 10 and a 30 px move up give to = -5, which becomes 0.
                        // The next move can then start a pull the other way.
                        to = 0;
                    }
                    // The state is set before moveTo, so listeners see TOUCH_SCROLL together with
                    // the new offset.
                    setScrollState(SCROLL_STATE_TOUCH_SCROLL);
                    moveTo(to);
                }
                lastY = y;
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // Up and cancel both end the pull the same way.
                release();
                return true;
            default:
                return true;
        }
    }

    /** The finger left the pulled layout: a subclass may hold the offset, else it springs back. */
    public void release() {
        if (!onStartFling(moveY)) {
            startMoveTo(moveY, 0);
        }
    }

    /** Returns true when it moved the layout itself. */
    public boolean onStartFling(float nowY) {
        return false;
    }

    public void moveTo(float y) {
        // Every child moves, header and footer included. The subclass hook runs before the
        // listener.
        moveY = y;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(y);
        }
        onScroll(y);
        if (onScrollListener != null) {
            onScrollListener.onScroll(this, y);
        }
    }

    public void moveBy(float dy) {
        moveTo(moveY + dy);
    }

    public void onScroll(float y) {
    }

    public void onScrollChange(int state) {
    }

    public void setScrollState(int state) {
        if (scrollState != state) {
            scrollState = state;
            onScrollChange(state);
            if (onScrollListener != null) {
                onScrollListener.onScrollChange(this, state);
            }
        }
    }

    public void startMoveTo(float from, float to) {
        // A 300 ms animation with the default interpolator.
        startScroll(0, 300, null, null, from, to);
    }

    public void startScroll(long delay, long duration, Interpolator interpolator,
                            Animator.AnimatorListener listener, float... values) {
        if (animator != null) {
            animator.cancel();
        }
        // values usually holds from and to. Any number of values is animated through in order.
        animator = ValueAnimator.ofFloat(values);
        animator.setStartDelay(delay);
        animator.setDuration(duration);
        if (interpolator != null) {
            animator.setInterpolator(interpolator);
        }
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each animation frame goes through moveTo, so subclasses and listeners see
                // animated offsets too.
                moveTo((Float) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Only the animator still stored in the field resets the state, so one that has
                // already been replaced cannot end the newer animation's FLING state.
                if (animator == animation) {
                    setScrollState(SCROLL_STATE_IDLE);
                }
            }
        });
        if (listener != null) {
            animator.addListener(listener);
        }
        // The state is set before start, so a scroll listener sees FLING before the first frame.
        setScrollState(SCROLL_STATE_FLING);
        animator.start();
    }

    /** What the overscroll after a fling (app.fling.Fling) reads and drives. */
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
            // The type argument is not passed on.
            FlingLayout.this.startScroll(delay, duration, interpolator, listener, values);
        }
    };

    public interface ScrollController {
        float getVelocity();

        void setScrollState(int state);

        void startScroll(int delay, int type, int duration, Interpolator interpolator,
                         Animator.AnimatorListener listener, float... values);
    }

    public interface OnScrollListener {
        void onScroll(FlingLayout layout, float y);

        void onScrollChange(FlingLayout layout, int state);
    }
}
