/*
 * Runs a vertical carousel on top of YBVViewPager, so it also inherits the edge interception and
 * the fixed-duration scroller. The adapter given to setAdapter or setLoopAdapter is wrapped in a
 * LoopPagerAdapter, and that wrapper's extra count offsets data positions in the pager. Auto
 * scrolling is a single self-reposting Runnable. postAutoScroll clears any queued copy and posts
 * again only while the loop is active; pause calls remove the task, and resume calls repost it
 * after timeSpan. Resumes do nothing until startAutoScroll has set autoScrollStarted, which
 * nothing here resets.
 */
package appframe.view.viewpager.auto;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import ui.pager.LoopPagerAdapter;

import appframe.view.viewpager.YBVViewPager;

import java.lang.reflect.Field;

/**
 * 自动滚动轮播图
 */
public class AutoScrollVViewPager extends YBVViewPager {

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
     * Set once by startAutoScroll and checked by resumeAutoScroll, so lifecycle and touch
     * callbacks cannot start the carousel on their own.
     */
    public boolean autoScrollStarted = false;

    public AutoScrollVViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }


    private void initView() {
        setVerticalFadingEdgeEnabled(false);
        setHorizontalFadingEdgeEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    /**
     * After one step, the next run is posted timeSpan + autoScrollDuration later, 1500 + 1200 =
     * 2700 ms by default, which covers the slide plus the pause.
     */
    public Runnable autoScrollTask = new Runnable() {
        @Override
        public void run() {
            autoScrollOnce();
            postAutoScroll(timeSpan + autoScrollDuration);
        }
    };

    /**
     * 滚动到下一个数据元素
     */
    public void scrollToNext() {
        scrollToNextItem(true);
    }

    /**
     * 滚动数据到下一个数据元素
     *
     * @param smoothScroll 滚动效果
     */
    public void scrollToNextItem(boolean smoothScroll) {
        setCurrentItem(getCurrentItem() + 1, smoothScroll);
    }

    public final void syncToDataPosition() {
        // Pager item getExtraCount() is where data item 0 sits. Because the adapter observer calls
        // this, every data change restarts the carousel at the first item without animation.
        setCurrentItem(this.loopAdapter.getExtraCount(), false);
        if (this.loopAdapter == null || !this.loopAdapter.isLoopActive()) {
            pauseAutoScroll();
        } else {
            resumeAutoScroll();
        }

    }

    /**
     * 自动滚动数据
     */
    public void autoScrollOnce() {
        // The duration is applied for this programmatic step only, then set to -1 right after
        // setCurrentItem has been called.
        setPageScrollDuration(autoScrollDuration);
        if (this.direction == 0) {
            scrollToPrevious();
        } else {
            scrollToNext();
        }
        setPageScrollDuration(-1);
    }

    /**
     * 暂停滚动
     */
    public void pauseAutoScroll() {
        cancelAutoScroll();
    }

    /**
     * 滚动到前一个数据元素
     */
    public void scrollToPrevious() {
        scrollToPreviousItem(true);
    }

    /**
     * 滚动到前一个元素
     *
     * @param smoothScroll 滚动效果
     */
    public void scrollToPreviousItem(boolean smoothScroll) {
        setCurrentItem(getCurrentItem() - 1, smoothScroll);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Release or cancel reposts the tick a full timeSpan later, so no tick fires between touch
        // down and touch up.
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
        super.dispatchTouchEvent(ev);

        // True is returned whatever the superclass did with the event, so the rest of each gesture
        // keeps coming here.
        return true;
    }

    /**
     * 恢复滚动
     */
    public void resumeAutoScroll() {
        if (autoScrollStarted) {
            postAutoScroll(timeSpan);
        }
    }

    /**
     * 设置循环适配器
     *
     * @param infinite 无限滚动
     */
    public void setLoopAdapter(PagerAdapter adapter, boolean infinite) {
        // 设置适配器期间暂停自动滚动
        pauseAutoScroll();
        if (loopAdapter == null) {
            // The first call builds the wrapper and passes on any listener set earlier. It also
            // registers an observer that resyncs to the first data item whenever the wrapper
            // reports a change.
            this.loopAdapter = new LoopPagerAdapter(this, adapter, infinite);
            this.loopAdapter.setPageListener(itemChangeListener);
            this.loopAdapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    super.onChanged();
                    syncToDataPosition();
                }
            });
            // super.setAdapter bypasses the override below, which would otherwise call
            // setLoopAdapter again.
            super.setAdapter(loopAdapter);
            syncToDataPosition();
        } else {
            // Later calls keep the same wrapper and its observer, and only swap the inner adapter
            // and its infinite flag.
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

        // Positions outside 0 to getInnerCount() - 1 are dropped. A valid one is shifted by the
        // extra count; for example, 0 with an extra count of 2 becomes pager item 2.
        if (position >= 0 && position < this.loopAdapter.getInnerCount()) {
            setCurrentItem(position + this.loopAdapter.getExtraCount(), smoothScroll);
        }
    }

    /**
     * 获取元素滚动时间
     */
    public int getAutoScrollDuration() {
        return autoScrollDuration;
    }

    /**
     * 获取当前轮播数据元素位置
     */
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

    public final void postAutoScroll(int delay) {
        removeCallbacks(autoScrollTask);
        // Without an adapter, or with an inactive loop, the task has still been removed, so the
        // carousel stays stopped until a later post finds the loop active.
        if (this.loopAdapter != null && this.loopAdapter.isLoopActive()) {
            postDelayed(autoScrollTask, delay);
        }
    }

    /**
     * 手动开始轮播
     */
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
            // Sets the private ViewPager field "mFirstLayout" to false after attaching. A reflection failure
            // is printed and does not stop resumeAutoScroll.
            Field f = ViewPager.class.getDeclaredField("mFirstLayout");
            f.setAccessible(true);
            f.set(this, Boolean.FALSE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reposts the tick after reattaching, since onDetachedFromWindow removed it.
        resumeAutoScroll();
    }

    @Override
    public void onDetachedFromWindow() {
        pauseAutoScroll();
        super.onDetachedFromWindow();
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Losing window focus pauses and regaining it resumes, still subject to autoScrollStarted
        // and an active loop.
        if (hasWindowFocus) {
            resumeAutoScroll();
        } else {
            pauseAutoScroll();
        }
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        // Plain setAdapter always wraps without infinite looping; setLoopAdapter must be called to
        // pass true.
        setLoopAdapter(adapter, false);
    }

    /**
     * 设置元素滚动时间
     */
    public void setAutoScrollDuration(int autoScrollDuration) {
        this.autoScrollDuration = autoScrollDuration;
    }

    /**
     * 设置当前显示的轮播数据
     */
    public void setCurrentPosition(int pos) {
        setDataPosition(pos, true);
    }

    /**
     * 设置滚动方向
     *
     * @param direction 0为向后，其他为向前
     */
    public void setDirection(int direction) {
        this.direction = direction;
    }

    /**
     * 设置轮播数据元素改变时监听器
     */
    public void setOnItemChangeListener(LoopPagerAdapter.OnPageChangedListener listener) {
        this.itemChangeListener = listener;
        if (this.loopAdapter != null) {
            this.loopAdapter.setPageListener(this.itemChangeListener);
        }
    }

    /**
     * 设置时间间隔
     */
    public void setTimeSpan(int timeSpan) {
        this.timeSpan = timeSpan;
    }
}
