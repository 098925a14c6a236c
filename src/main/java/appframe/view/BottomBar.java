/*
 * Hosts a bottom panel that the user drags up and down between two resting points: closed, where
 * the scroll offset equals mHandY, and open, at scroll 0. setHand must run first, so the first
 * layout computes mHandY and snaps the panel closed. While a vertical drag is under way,
 * dispatchTouchEvent scrolls the content directly and sends children a cancel; on release, flingTo
 * picks a target from velocity or position. startScrollBy drives mScroller and computeScroll
 * applies its frames, while the selected state marks open (true) or closed (false).
 */
package appframe.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.Toast;

public class BottomBar extends RelativeLayout {
    /**
     * Fling speed threshold in pixels per second, compared with the tracker's velocity computed in
     * 1000 ms units.
     */
    private static final int VELOCITY = 300;
    /**
     * Upper bound in milliseconds for a settling animation; shorter moves take one millisecond per
     * pixel.
     */
    private static final int MAX_DURATION = 400;
    private float downX;
    private float downY;
    /**
     * Y of the previous move event, so each move scrolls by the change since the last event rather
     * than since the down.
     */
    private float tepmY;
    private VelocityTracker mVelocityTracker;
    private Scroller mScroller;
    /**
     * Set once a move passes the slop test and kept until up or cancel, so later moves keep
     * dragging even if they drift sideways.
     */
    private boolean isTryToScroll = false;
    /**
     * Scroll offset of the closed position, normally negative; 0 means it is not computed yet,
     * which the layout listeners use to run their setup once.
     */
    private int mHandY = 0;
    private int mTouchSlop;
    private Boolean canSlide = true;

    public BottomBar(Context context) {
        super(context);
        init(context);
    }

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BottomBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mScroller = createScroller();
    }

    /**
     * Overridable factory; the decelerating interpolator makes settle animations slow toward their
     * end.
     */
    protected Scroller createScroller() {
        return new Scroller(getContext(), new DecelerateInterpolator());
    }

    public void setCanSlide(Boolean canSlide){
        this.canSlide = canSlide;
    }
    public void setHand(final View mHandView) {
        // Waits for layout because heights are 0 before it. The listener stays registered and
        // fires on every layout, but the mHandY check makes it act only while the offset is 0.
        // Example: a 120 px handle in a 500 px bar gives mHandY -380, which shifts the content
        // down so only 120 px of it stays visible.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (mHandY == 0) {
                    mHandY = mHandView.getHeight() - getHeight();
                    scrollTo(0, mHandY);
                }
            }
        });
    }

    public void setHand(final View mHandView, final View cev) {
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (mHandY == 0) {
                    // In this variant the closed offset is minus the height of cev. cev is resized
                    // to the bar's full height using a copy of the handle's layout params, and the
                    // copy keeps RelativeLayout rules when the handle has them.
                    mHandY = -cev.getHeight();
                    ViewGroup.LayoutParams source = mHandView.getLayoutParams();
                    ViewGroup.LayoutParams mParams = source instanceof RelativeLayout.LayoutParams
                            ? new RelativeLayout.LayoutParams((RelativeLayout.LayoutParams) source)
                            : new ViewGroup.LayoutParams(source);
                    mParams.height = getHeight();
                    cev.setLayoutParams(mParams);
                    scrollTo(0, mHandY);
                    Toast.makeText(getContext(), mHandY + "", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void computeScroll() {
        // Called during drawing; each pass moves to the scroller's current position and requests
        // another frame until the animation ends.
        if (!mScroller.isFinished() && mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            postInvalidate();
        }
        super.computeScroll();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean isDispatc = false;
        // With sliding off, events go straight to children and the velocity tracker is not fed.
        if (!canSlide) {
            isDispatc = super.dispatchTouchEvent(ev);
        } else {
            if (mVelocityTracker == null) {
                mVelocityTracker = VelocityTracker.obtain();
            }
            mVelocityTracker.addMovement(ev);
            final float x = ev.getX();
            final float y = ev.getY();
            switch (ev.getAction() & MotionEvent.ACTION_MASK) {
                //*********************************DOWN*********************************************//
                case MotionEvent.ACTION_DOWN:
                    downY = y;
                    tepmY = y;
                    downX = x;
                    break;
                //*********************************move*********************************************//
                case MotionEvent.ACTION_MOVE:
                    double yDiff = Math.abs(y - downY);
                    // A drag starts only when vertical travel exceeds both the touch slop and the
                    // horizontal travel, so horizontal gestures still reach children.
                    if (isTryToScroll
                            || (yDiff > mTouchSlop && yDiff > Math.abs(x - downX))) {
                        isTryToScroll = true;
                        int offsetTop = getScrollY();
                        int mMoveLen = (int) (y - tepmY);
                        // A finger moving down (positive delta) lowers the offset toward mHandY,
                        // which closes the panel. Example: scrollY -100 and a 30 px move down give
                        // endY -130. The result is clamped to the range mHandY to 0.
                        int endY = offsetTop - mMoveLen;
                        tepmY = y;
                        if (endY <= mHandY) {
                            scrollTo(0, mHandY);
                        } else if (endY >= 0) {
                            scrollTo(0, 0);
                        } else {
                            scrollTo(0, endY);
                        }
                        // Children receive this event as a cancel, so a press they started is
                        // aborted while the bar drags.
                        ev.setAction(MotionEvent.ACTION_CANCEL);
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    if (isTryToScroll) {
                        flingTo();
                        isTryToScroll = false;
                    }
                    break;
                //*********************************multi point up/down*********************************************//
                case MotionEvent.ACTION_POINTER_UP:
                case MotionEvent.ACTION_POINTER_DOWN:
                    // Secondary pointer changes are swallowed and never reach children.
                    return isDispatc;
            }
            isDispatc = super.dispatchTouchEvent(ev);
        }
        return isDispatc;
    }


    private void flingTo() {
        // Units of 1000 give pixels per second, and a negative Y velocity means an upward swipe.
        mVelocityTracker.computeCurrentVelocity(1000);
        final float yVelocity = mVelocityTracker.getYVelocity();
        int offsetTop = getScrollY();
        // A fast upward swipe opens and a fast downward swipe closes; otherwise position decides.
        // Example: mHandY -300 puts the threshold at -200, so releasing at -150 opens and
        // releasing at -250 closes.
        if (yVelocity < -VELOCITY) {
            startScrollTo(offsetTop, 0);
            setSelected(true);
        } else if (yVelocity >= VELOCITY) {
            startScrollTo(offsetTop, mHandY - 0);
            setSelected(false);
        } else if (offsetTop > mHandY * 2 / 3) {
            startScrollTo(offsetTop, 0);
            setSelected(true);
        } else
            {
            startScrollTo(offsetTop, mHandY - 0);
            setSelected(false);
        }
    }

    public void startScrollBy(int startY, int dy) {
        // Duration equals the distance in pixels, capped: dy 250 animates over 250 ms and dy -600
        // over 400 ms. A dy of 0 gives a zero-length animation.
        int duration = Math.abs(dy);
        duration = duration <= MAX_DURATION ? duration : MAX_DURATION;
        mScroller.startScroll(0, startY, 0, dy, duration);
        invalidate();
    }

    public void startScrollTo(int startY, int endY) {
        startScrollBy(startY, endY - startY);
    }

    /**
     * Acts only from an exact resting offset; an offset in the middle of a drag or animation does
     * nothing.
     */
    public void openOrClose() {
        if (getScrollY() == mHandY) {
            startScrollTo(mHandY, 0);
            setSelected(true);
        } else if (getScrollY() == 0) {
            startScrollTo(0, mHandY);
            setSelected(false);
        }
    }

    public void open() {
        if (getScrollY() != 0) {
            // Animates from mHandY to 0, passing mHandY as the start whatever the current offset
            // is.
            startScrollTo(mHandY, 0);
            setSelected(true);
        }
    }

    public void close() {
        if (getScrollY() != mHandY) {
            // Animates from 0 to mHandY, passing 0 as the start whatever the current offset is.
            startScrollTo(0, mHandY);
            setSelected(false);
        }
    }
}
