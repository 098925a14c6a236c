/*
 * Runs a horizontal carousel. Any adapter is wrapped in a LoopPagerAdapter, and once
 * startAutoScroll is called, a posted Runnable advances one page and reposts itself. Every post
 * goes through postAutoScroll, which drops any pending task first, so at most one is queued, and
 * which posts only while the loop adapter reports an active loop. Pausing cancels the task on
 * touch down, detach, loss of window focus and adapter changes. Resuming reposts it after timeSpan
 * on touch release, attach, focus gain and data changes, but only once startAutoScroll has set
 * autoScrollStarted, which this class never clears.
 */
package appframe.view.viewpager.auto;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import ui.pager.LoopPagerAdapter;

import appframe.view.viewpager.YBViewPager;

import java.lang.reflect.Field;

public class AutoScrollHViewPager extends YBViewPager {

    /**
     * 滚动方向，0为向后，其他为向前
     */
    public int direction = 1;

    public LoopPagerAdapter loopAdapter;
    /**
     * 时间间隔，加上duration为轮播一个元素消耗的时间总共
     */
    public int timeSpan = 1500;
    /**
     * 元素滑动时间
     */
    public int autoScrollDuration = 1200;
    public LoopPagerAdapter.OnPageChangedListener itemChangeListener;
    /**
     * Gate for every resume: it stays false until startAutoScroll, so attach, focus and touch
     * events alone never begin auto scrolling.
     */
    public boolean autoScrollStarted = false;

    public AutoScrollHViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        setVerticalFadingEdgeEnabled(false);
        setHorizontalFadingEdgeEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    /**
     * Each tick moves one page, then waits timeSpan + autoScrollDuration, by default 1500 + 1200 =
     * 2700 ms. The slide and the pause after it both fit in one period.
     */
    public Runnable autoScrollTask = new Runnable() {
        @Override
        public void run() {
            autoScrollOnce();
            postAutoScroll(timeSpan + autoScrollDuration);
        }
    };

    public void scrollToNext() {
        scrollToNextItem(true);
    }

    public void scrollToNextItem(boolean smoothScroll) {
        setCurrentItem(getCurrentItem() + 1, smoothScroll);
    }

    /**
     * Jumps without animation to pager item getExtraCount(), which setDataPosition maps to data
     * item 0. It then resumes or pauses depending on whether the adapter loops.
     */
    public final void syncToDataPosition() {
        setCurrentItem(this.loopAdapter.getExtraCount(), false);
        if (this.loopAdapter == null || !this.loopAdapter.isLoopActive()) {
            pauseAutoScroll();
        } else {
            resumeAutoScroll();
        }
    }

    public void autoScrollOnce() {
        // The auto-scroll duration is applied only around this one step and set to -1 once the
        // page change has been requested.
        setPageScrollDuration(autoScrollDuration);
        if (this.direction == 0) {
            scrollToPrevious();
        } else {
            scrollToNext();
        }
        setPageScrollDuration(-1);
    }

    public void pauseAutoScroll() {
        cancelAutoScroll();
    }


    public void resumeAutoScroll() {
        if (autoScrollStarted) {
            postAutoScroll(timeSpan);
        }
    }

    public void scrollToPrevious() {
        scrollToPreviousItem(true);
    }

    public void scrollToPreviousItem(boolean smoothScroll) {
        setCurrentItem(getCurrentItem() - 1, smoothScroll);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // 按下时暂停滚动，手指放开时恢复滚动
                pauseAutoScroll();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                resumeAutoScroll();
                break;
        }
        // The superclass result is ignored and true is returned for every event, so this view
        // keeps receiving the rest of each gesture.
        super.dispatchTouchEvent(ev);

        return true;
    }

    public void setLoopAdapter(PagerAdapter adapter, boolean infinite) {
        // 设置适配器期间暂停自动滚动
        pauseAutoScroll();
        if (loopAdapter == null) {
            this.loopAdapter = new LoopPagerAdapter(this, adapter, infinite);
            this.loopAdapter.setPageListener(itemChangeListener);
            this.loopAdapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    super.onChanged();
                    syncToDataPosition();
                }
            });
            // Calls the superclass setAdapter directly, because this class's own setAdapter would
            // route back into setLoopAdapter.
            super.setAdapter(loopAdapter);
            syncToDataPosition();
        } else {
            // Later calls only replace the wrapped adapter inside the existing LoopPagerAdapter.
            // The observer and listener registered on the first call stay in place.
            this.loopAdapter.setInnerAdapter(adapter, infinite);
        }
    }

    /**
     * 设置当前显示的轮播数据
     *
     * @param smoothScroll 滚动效果
     */
    public void setDataPosition(int position, boolean smoothScroll) {
        if (this.loopAdapter == null) {
            return;
        }

        // Out-of-range positions are ignored. Data position p maps to pager item p +
        // getExtraCount(); with an extra count of 1, data position 2 becomes item 3.
        if (position >= 0 && position < this.loopAdapter.getInnerCount()) {
            setCurrentItem(position + this.loopAdapter.getExtraCount(), smoothScroll);
        }
    }

    public final void postAutoScroll(int delay) {
        // Removing first means repeated resumes replace the pending task instead of stacking
        // several ticks.
        removeCallbacks(autoScrollTask);
        if (this.loopAdapter != null && this.loopAdapter.isLoopActive()) {
            postDelayed(autoScrollTask, delay);
        }
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        setLoopAdapter(adapter, false);
    }

    public void setAutoScrollDuration(int autoScrollDuration) {
        this.autoScrollDuration = autoScrollDuration;
    }

    /**
     * 设置当前显示的轮播数据
     */
    public void setCurrentPosition(int pos) {
        setDataPosition(pos, true);
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public void setOnItemChangeListener(LoopPagerAdapter.OnPageChangedListener listener) {
        this.itemChangeListener = listener;
        // The listener is also stored, so setLoopAdapter can hand it to an adapter created later.
        if (this.loopAdapter != null) {
            this.loopAdapter.setPageListener(this.itemChangeListener);
        }
    }

    public void setTimeSpan(int timeSpan) {
        this.timeSpan = timeSpan;
    }

    public int getAutoScrollDuration() {
        return autoScrollDuration;
    }

    public int getDataPosition() {
        if (this.loopAdapter != null) {
            return this.loopAdapter.toRealPosition(this.getCurrentItem());
        }
        return 0;
    }

    /**
     * 获取滚动方向
     */
    public int getDirection() {
        // Any non-zero direction, for example 5, is reported as 1.
        switch (this.direction) {
            case 0:
                return 0;
            default:
                return 1;
        }
    }

    /**
     * 获取时间间隔
     */
    public long getTimeSpan() {
        return this.timeSpan;
    }

    public void startAutoScroll() {
        if (autoScrollStarted) {
            return;
        }

        autoScrollStarted = true;
        resumeAutoScroll();
    }

    public final void cancelAutoScroll() {
        removeCallbacks(autoScrollTask);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        try {
            // After the parent attaches, the private ViewPager field "mFirstLayout" is set to false by
            // reflection. Failures are printed and ignored, and the resume still runs.
            Field f = ViewPager.class.getDeclaredField("mFirstLayout");
            f.setAccessible(true);
            f.set(this, Boolean.FALSE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        resumeAutoScroll();
    }

    @Override
    public void onDetachedFromWindow() {
        // The task is removed before the superclass detaches, so no queued tick is left to run on
        // the detached view.
        pauseAutoScroll();
        super.onDetachedFromWindow();
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (hasWindowFocus) {
            resumeAutoScroll();
        } else {
            pauseAutoScroll();
        }
    }
}
