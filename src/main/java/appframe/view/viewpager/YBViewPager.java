/*
 * Provides a horizontal ViewPager whose dragging can be switched off and whose page animation is
 * driven by a FixedDurationScroller with a quintic ease-out curve. The scroller is set into the
 * pager by reflection at construction and kept in a field, and setInterpolator and
 * setPageScrollDuration change that kept object.
 */
package appframe.view.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Interpolator;

import androidx.viewpager.widget.ViewPager;

import app.ui.FixedDurationScroller;

import java.lang.reflect.Field;

public class YBViewPager extends ViewPager {
    public static final Interpolator quintOutInterpolator = new Interpolator() {
        @Override
        public float getInterpolation(float input) {
            // (t - 1)^5 + 1 maps 0 to 0 and 1 to 1. At t = 0.5 it gives 0.96875, so pages cover
            // most of the distance early and settle slowly.
            return (input - 1.0f) * (input - 1.0f) * (input - 1.0f) * (input - 1.0f) * (input - 1.0f) + 1.0f;
        }
    };

    public FixedDurationScroller scroller;
    public boolean allowUserScrollable = true;

    public YBViewPager(Context context, AttributeSet attrs) {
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
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When dragging is disabled, both interception and touch handling return false without
        // calling the superclass, so the pager neither claims nor consumes the events.
        return allowUserScrollable && super.onInterceptTouchEvent(ev);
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
            // Writes the scroller into ViewPager's private field "mScroller" by reflection. Any failure is
            // only printed, and the pager keeps whatever scroller it had.
            Field field =ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(this, scroller);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
