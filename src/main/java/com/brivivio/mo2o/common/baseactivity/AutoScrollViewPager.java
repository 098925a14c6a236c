/*
 * Hosts a YBViewPager inside a FrameLayout and moves it forward or back one page at a time on a
 * timer. The timer is a static Handler holding the view weakly. Each SCROLL_WHAT message scrolls
 * once and then schedules the next message, so one pending message drives an endless loop until
 * something removes it: stopAutoScroll, detaching, hiding the window or a touch move. The
 * isAutoScroll flag records whether auto scroll was requested, apart from whether a message is
 * queued, so attach, visibility and touch-up events restart the loop only when it was. The nested
 * adapter reports a huge page count and maps positions back onto the data by modulo, so paging can
 * go on in both directions.
 */
package com.brivivio.mo2o.common.baseactivity;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import appframe.view.viewpager.YBViewPager;

import java.lang.ref.WeakReference;

/**
 * @描述: 此组件为一自定义的图片轮播VIEW。通过setAdapter可以设置将要显示在WIDGET中的内容，LEFT为逐页向前滚动，RIGHT为逐页向后滚动。
 */
public class AutoScrollViewPager extends FrameLayout {
    public static final int LEFT = 0;
    public static final int RIGHT = 1;
    /**
     * In milliseconds, as the delay handed to sendEmptyMessageDelayed; with the default duration
     * the gap between steps is 1500 + 1200 = 2700 ms.
     */
    public static final int DEFAULT_INTERVAL = 1500;
    public static final int SCROLL_WHAT = 0;
    YBViewPager ybViewPager;
    private int direction = RIGHT;
    private long interval = DEFAULT_INTERVAL;
    /**
     * Duration given to the scroller for each automatic step; start() also adds it to interval, so
     * the next step waits for the animation plus the interval.
     */
    private int autoScrollDuration = 1200;
    /**
     * Set only by startAutoScroll and cleared only by stopAutoScroll; stop() leaves it untouched,
     * so a paused loop can resume.
     */
    private boolean isAutoScroll = false;
    private boolean stopScrollWhenTouch = true;

    public AutoScrollViewPager(Context context) {
        super(context);
        init();
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Kept here so setAdapter can put it on each newly built YBViewPager.
     */
    ViewPager.OnPageChangeListener onPageChangeListener;
    private Handler handler;

    private void init() {
        handler = new MyHandler(this);
    }

    /**
     * Static class with a WeakReference, so a queued delayed message does not keep the view alive;
     * once the view is collected the message is dropped and the loop ends.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<AutoScrollViewPager> autoScrollViewPager;

        public MyHandler(AutoScrollViewPager autoScrollViewPager) {
            this.autoScrollViewPager = new WeakReference<AutoScrollViewPager>(autoScrollViewPager);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SCROLL_WHAT:
                    AutoScrollViewPager viewPager = autoScrollViewPager.get();
                    if (viewPager != null) {
                        viewPager.scrollOnce();
                        // Reschedules with interval + autoScrollDuration, which keeps the loop
                        // going one message at a time.
                        viewPager.startAutoScroll();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Stops scrolling and clears isAutoScroll, so callers must call startAutoScroll again after
     * changing the adapter; the old pager is removed and a new one built.
     */
    public void setAdapter(AutoScrollPagerAdapter adapter) {
        stopAutoScroll();
        if(ybViewPager != null){
            removeView(ybViewPager);
        }

        ybViewPager = new YBViewPager(getContext(), null);
        addView(ybViewPager, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ybViewPager.setAdapter(adapter);
        int index = 0;
        /**初始位置设在2000附近且为数据条数的整数倍，方便向左向右滑动*/
        if(adapter.getDataCount() != 0){
            // Integer division rounds 2000 down to a multiple of the data count, so the start page
            // maps to data index 0; e.g. 3 items gives 2000 / 3 = 666, 666 * 3 = 1998, and 1998 %
            // 3 = 0. With no data the index stays 0.
            index = 2000 / adapter.getDataCount() * adapter.getDataCount();
        }
        ybViewPager.setCurrentItem(index, false);

        ybViewPager.setOnPageChangeListener(onPageChangeListener);
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
        this.onPageChangeListener = onPageChangeListener;
        if(ybViewPager != null) {
            ybViewPager.setOnPageChangeListener(onPageChangeListener);
        }
    }

    public void startAutoScroll() {
        isAutoScroll = true;
        start();
    }

    public int getCurrentItem() {
        return ybViewPager == null ? 0 : ybViewPager.getCurrentItem();
    }

    /**
     * The normal delay used both at first start and for every later step.
     */
    private void start() {
        sendScrollMessage(interval + autoScrollDuration);
    }

    /**
     * Only the first delay uses delayTimeInMills; each following step goes through the handler's
     * startAutoScroll() and waits interval + autoScrollDuration.
     */
    public void startAutoScroll(int delayTimeInMills) {
        isAutoScroll = true;
        start(delayTimeInMills);
    }

    private void start(int delayTimeInMills) {
        sendScrollMessage(delayTimeInMills);
    }

    public void stopAutoScroll() {
        isAutoScroll = false;
        stop();
    }

    private void stop() {
        handler.removeMessages(SCROLL_WHAT);
    }

    private void sendScrollMessage(long delayTimeInMills) {
        /** remove messages before, keeps one message is running at most **/
        handler.removeMessages(SCROLL_WHAT);
        handler.sendEmptyMessageDelayed(SCROLL_WHAT, delayTimeInMills);
    }

    /**
     * scroll only once
     */
    public void scrollOnce() {
        if (ybViewPager == null) {
            return;
        }
        // The custom duration is applied just for this programmatic move; it is set to -1 once the
        // step has been requested.
        ybViewPager.scroller.setScrollDuration(autoScrollDuration);
        PagerAdapter adapter = ybViewPager.getAdapter();
        int currentItem = ybViewPager.getCurrentItem();
        int totalCount;
        // totalCount is assigned inside the condition; with one page or none there is nothing to
        // scroll to.
        if (adapter == null || (totalCount = adapter.getCount()) <= 1) {
            return;
        }

        // Any direction other than LEFT moves forward. Wrapping takes LEFT from 0 to totalCount -
        // 1 and forward from the last page to 0. With the looping adapter, totalCount is
        // Integer.MAX_VALUE, so forward from MAX_VALUE - 1 gives MAX_VALUE, which equals
        // totalCount and wraps to 0 without overflowing.
        int nextItem = (direction == LEFT) ? --currentItem : ++currentItem;
        if (nextItem < 0) {
            ybViewPager.setCurrentItem(totalCount - 1, true);
        } else if (nextItem == totalCount) {
            ybViewPager.setCurrentItem(0, true);
        } else {
            ybViewPager.setCurrentItem(nextItem, true);
        }
        ybViewPager.scroller.setScrollDuration(-1);
    }

    /**
     * 监听窗口可见性变化，可见时恢复自动滚动，不可见时停止。
     */
    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // When the window becomes visible the loop restarts only if auto scroll was requested.
        // When it is hidden, the pending message is removed but isAutoScroll is kept, so the loop
        // resumes later.
        if (View.VISIBLE == visibility) {
            if (isAutoScroll) {
                start();
            }
        } else {
            stop();
            int position = 0;
            if (ybViewPager != null) {
                PagerAdapter adapter = ybViewPager.getAdapter();
                if (adapter != null) {
                    position = ybViewPager.getCurrentItem();
                    // trick to fix conflict page scrolling and stopScrolling
                    if (position <= 0) {
                        position = adapter.getCount();
                    }
                    // Jumps one page back and then to the same page without animation; e.g. at
                    // 1998 it sets 1997 and then 1998. At 0 it uses getCount() instead, so it
                    // steps to count - 1 and then count.
                    ybViewPager.setCurrentItem(position - 1, false);
                    ybViewPager.setCurrentItem(position, false);
                }
            }

        }
    }

    /**
     * Called when this view is attached to a window.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (isAutoScroll) {
            start();
        }
    }

    /**
     * Called when this view is detached from a window.
     */
    @Override
    protected void onDetachedFromWindow() {
        // Removing the message before super means no scroll fires after detach; isAutoScroll stays
        // set, so onAttachedToWindow restarts the loop.
        stop();
        super.onDetachedFromWindow();
    }

    public long getInterval() {
        return interval;
    }

    public boolean isAutoScroll() {
        return isAutoScroll;
    }

    /**
     * Takes effect from the next scheduled message; a message already queued keeps its old delay.
     */
    public void setInterval(long interval) {
        this.interval = interval;
    }

    public int getDirection() {
        // Any stored value other than LEFT is reported as RIGHT, matching how scrollOnce treats
        // it; setDirection stores the raw value.
        return (direction == LEFT ? LEFT : RIGHT);
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public void setStopScrollWhenTouch(boolean stopScrollWhenTouch) {
        this.stopScrollWhenTouch = stopScrollWhenTouch;
    }

    /**
     * 触摸滑动时暂停自动滚动，抬起或取消时恢复
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A move removes the pending step and an up or cancel restarts it with the full delay. A
        // plain tap without movement leaves the timer running. The event is always passed on to
        // the pager.
        if (stopScrollWhenTouch) {
            int action = ev.getActionMasked();

            if (action == MotionEvent.ACTION_MOVE) {
                stop();
            } else if (action == MotionEvent.ACTION_UP
                    || action == MotionEvent.ACTION_CANCEL) {
                if (isAutoScroll) {
                    start();
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * @描述 本PagerAdapter专门服务于AutoScrollViewPager,数据多于一条时getCount()返回极大值以实现循环滚动，页面位置按数据条数取模
     */
    public static abstract class AutoScrollPagerAdapter extends PagerAdapter {
        /**
         * The real number of items; createView receives a data index already reduced to the range
         * 0 to getDataCount() - 1.
         */
        public abstract int getDataCount();

        public abstract View createView(Context context, int position);

        /**
         * Calls to it do nothing here; setAdapter is the path that builds a new pager for an
         * adapter.
         */
        @Deprecated
        @Override
        public void notifyDataSetChanged() {

        }

        @Override
        public int getCount() {
            // More than one item gives Integer.MAX_VALUE pages for endless paging, while exactly
            // one gives 1, so scrollOnce returns early and nothing loops; zero or fewer gives 0.
            int dataCount = getDataCount();
            if(dataCount > 1) {
                return Integer.MAX_VALUE;
            }
            else if(dataCount <= 0){
                return 0;
            }
            return dataCount;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            int dataCount = getDataCount();
            // Maps the virtual page onto the data; e.g. with 3 items, page 1999 gives 1999 % 3 =
            // 2, the third item.
            int newPos = position % dataCount;
            View view = createView(container.getContext(), newPos);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The key returned by instantiateItem is the view itself, so it can be removed
            // directly, and isViewFromObject compares by identity.
            View content = (View) object;
            container.removeView(content);
        }

        /**
         * @功能简述 判断instantiateItem(ViewGroup, int)函数所返回来的Key与一个页面视图是否是 同一个关联.
         */
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

}
