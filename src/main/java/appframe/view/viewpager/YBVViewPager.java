/*
 * Provides a vertical pager whose page animation runs through a FixedDurationScroller with a
 * quintic ease-out curve, whose user dragging can be switched off, and which claims a gesture when
 * a child is already at its edge and the drag pushes further out. The scroller is placed into
 * ViewPager's private scroller field by reflection and also kept here, so duration and
 * interpolator changes reach the object the pager animates with. touchIntercepted lasts one
 * interception pass: it is cleared on entry to onInterceptTouchEvent, may be raised by canScroll
 * during the superclass call, and is then ORed into the result.
 */
package appframe.view.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;

import app.scroll.HorizontalScrollFactory;
import app.scroll.ScrollHelper;
import app.ui.FixedDurationScroller;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

/**
 * 子视图滑到边缘后继续向外滑动时，由本控件拦截事件
 */
public class YBVViewPager extends VerticalViewPager {
    /**
     * Computes (t - 1)^5 + 1, which maps 0 to 0 and 1 to 1. At t = 0.5 it gives 1 - 0.03125 =
     * 0.96875, so most of the movement happens early and the end is slow.
     */
    public static final Interpolator quintOutInterpolator = new Interpolator() {
        @Override
        public float getInterpolation(float input) {
            return (input - 1.0f) * (input - 1.0f) * (input - 1.0f) * (input - 1.0f) * (input - 1.0f) + 1.0f;
        }
    };

    public FixedDurationScroller scroller;
    public boolean allowUserScrollable = true;
    public boolean touchIntercepted = false;

    public YBVViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScroller();
    }

    public final void initScroller() {
        setScroller(new FixedDurationScroller(getContext(), quintOutInterpolator));
    }

    public FixedDurationScroller getScroller() {
        return scroller;
    }

    @Override
    public boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        // 子视图已在边缘且继续向外滑动时，标记由本控件拦截
        ScrollHelper edge = HorizontalScrollFactory.createHelper(v);
        if (null != edge) {
            // A positive dx at the top or a negative dx at the bottom means the drag points past
            // the child's edge. The flag is only raised here, never cleared, and super.canScroll
            // still decides the return value.
            if ((edge.isAtTop() && dx > 0) || (edge.isAtBottom() && dx < 0)) {
                this.touchIntercepted = true;
            }
        }
        return super.canScroll(v, checkV, dx, x, y);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        touchIntercepted = false;
        // With scrolling disabled the flag was just cleared, so the result is false and the
        // superclass is not asked.
        return allowUserScrollable ? (super.onInterceptTouchEvent(ev) || touchIntercepted) : (false || touchIntercepted);
    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return allowUserScrollable && super.onTouchEvent(ev);
    }

    public void setAllowUserScrollable(boolean allowUserScrollable) {
        this.allowUserScrollable = allowUserScrollable;
    }

    public void setInterpolator(Interpolator interpolator) {
        scroller.setViewPagerInterpolator(interpolator);
    }

    public void setPageScrollDuration(int duration) {
        scroller.setScrollDuration(duration);
    }

    public void setScroller(FixedDurationScroller scroller) {
        this.scroller = scroller;
        try {
            // ViewPager keeps its scroller in the private field "mScroller".
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(this, scroller);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
