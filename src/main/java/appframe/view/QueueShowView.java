/*
 * Runs a vertical carousel that takes each item's view from a BaseAdapter and slides it in from
 * below while the previous view slides out above. A main-looper Handler repeatedly posts
 * switchRunnable, which shows the next item and reposts itself. That loop runs only while autoPlay
 * has been enabled through enableAutoPlay and running is true; window attach, focus and adapter
 * data changes start or stop it. Views leaving the screen are stored by item view type in
 * recycledViews, and getView receives them as its convertView. The completion and change listeners
 * are called from the switch path.
 */
package appframe.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;

import java.util.Stack;

/**
 * 轮播视图
 */
public class QueueShowView extends FrameLayout
{
    /**
     * 显示下一状态
     */
    private final Runnable switchRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            // The runnable reposts itself after every switch, which keeps the loop going. Once
            // stopAutoPlay clears running, scheduleSwitch returns without posting, so the chain
            // ends.
            showNext();
            scheduleSwitch(timeSpan);
        }
    };
    /**
     * Bound to the main looper, so every posted switch runs on the UI thread, where adding,
     * removing and animating views is allowed.
     */
    private Handler handler;
    private BaseAdapter adapter;
    // 当前呈现的子视图
    private View currentView;
    // 当前呈现的项
    private int currentIndex = -1;
    // 在窗中排列的位置
    private int gravity = Gravity.CENTER;
    // 是否允许自播
    private boolean autoPlay = false;
    /**
     * 正在自播
     */
    private boolean running = false;
    /**
     * 显示时间间隔
     */
    private int timeSpan = 2500;
    /**
     * In milliseconds, and used for both the outgoing and the incoming slide, so the two views
     * move together.
     */
    private int animDuration = 300;

    private OnCycleCompleteListener completeListener;
    private OnItemChangeListener changeListener;
    /**
     * Both callbacks only try to start playback. While the loop is already running, startAutoPlay
     * returns at once, so a data change neither resets the timer nor redraws the current item. If
     * the loop stopped because the data was empty, the change restarts it.
     */
    private final DataSetObserver dataSetObserver = new DataSetObserver()
    {
        @Override
        public void onChanged()
        {
            super.onChanged();
            startAutoPlay(timeSpan);
        }

        @Override
        public void onInvalidated()
        {
            super.onInvalidated();
            startAutoPlay(timeSpan);
        }
    };

    // 以item type为索引的子视图栈，每次获取时优选在此栈中取出数据，减少创建视图的时间
    private final SparseArray<Stack<View>> recycledViews = new SparseArray<>();

    public QueueShowView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initHandler();
    }

    /**
     * 清空子视图栈
     */
    private void clearRecycled()
    {
        recycledViews.clear();
    }

    /**
     * 从视图栈中获取子视图
     *
     * @param itemType 子视图类型
     */
    private View obtainRecycled(int itemType)
    {
        // Returns null when this type has no stack or the stack is empty. getView then gets a null
        // convertView and must build a new view.
        Stack<View> stack = recycledViews.get(itemType);
        if (stack != null && !stack.empty())
        {
            return stack.pop();
        }
        return null;
    }

    private void initHandler()
    {
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * 呈现指定位置的数据，并停止轮播，等待定时任务循环
     *
     * @param index 数据索引
     */
    public void showAt(int index)
    {
        // Cancels any pending switch before the manual one, so the timer does not fire again right
        // after it.
        handler.removeCallbacks(switchRunnable);
        switchTo(index);
        // Restarts the full interval from this manual switch. When auto-play is not running,
        // scheduleSwitch returns without posting.
        scheduleSwitch(timeSpan);
    }

    private void switchTo(final int index)
    {
        // Out-of-range indexes and empty or missing adapters are ignored, and the current view
        // stays on screen.
        if (adapter == null || adapter.getCount() <= 0 || index < 0 || index >= adapter.getCount()) return;
        // Before the first layout the height is 0, so both translations are 0 and the new view
        // appears in place without sliding.
        final int height = getHeight();
        if (currentView != null)
        {
            final View oldView = currentView;
            final int previousIndex = currentIndex;
            // These values are captured for the end action, because currentIndex and adapter may
            // change before the 300 ms slide finishes.
            final BaseAdapter previousAdapter = adapter;
            ViewPropertyAnimatorCompat animator = ViewCompat.animate(currentView);
            animator.translationYBy(-height);
            animator.setDuration(animDuration);
            animator.withLayer();
            animator.withEndAction(new Runnable()
            {
                @Override
                public void run()
                {
                    removeView(oldView);
                    // The old view is recycled only if the adapter is still the same one. After
                    // setAdapter its item type belongs to the old adapter and must not be handed
                    // to the new one.
                    if (adapter == previousAdapter)
                    {
                        recycleView(previousAdapter.getItemViewType(previousIndex), oldView);
                    }
                }
            });
            animator.start();
        }
        // A recycled view of the same item type lets the adapter rebind it rather than inflate a
        // new one.
        View recycledView = obtainRecycled(adapter.getItemViewType(index));
        currentView = adapter.getView(index, recycledView, QueueShowView.this);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layoutParams.gravity = gravity;
        addView(currentView, layoutParams);
        // The new view starts one full height below and moves up by the same distance the old view
        // moves, so the two stay edge to edge during the slide.
        currentView.setTranslationY(height);
        ViewPropertyAnimatorCompat animator = ViewCompat.animate(currentView);
        animator.translationYBy(-height);
        animator.setDuration(animDuration);
        animator.withLayer();
        animator.start();
        currentIndex = index;
        if (changeListener != null)
        {
            changeListener.onItemShown(adapter.getItem(index), index);
        }
    }

    /**
     * 显示下一项内容
     */
    private void showNext()
    {
        // 数据为空时不再切换
        if (adapter == null || adapter.getCount() == 0) return;
        // Example: with 3 items and currentIndex 2, the next index is 0. Right after setAdapter,
        // currentIndex is -1, so the first item shown is index 0.
        int nextIndex = (currentIndex + 1) % adapter.getCount();
        if (nextIndex < 0) nextIndex += adapter.getCount();
        switchTo(nextIndex);
        // Fires when the last item has just been shown, not when the index wraps back to 0. With 3
        // items it fires on the switch to index 2.
        if (completeListener != null && nextIndex == adapter.getCount() - 1)
        {
            completeListener.onCycleComplete();
        }
    }

    /**
     * 停止自播
     */
    public void stopAutoPlay()
    {
        running = false;
        handler.removeCallbacks(switchRunnable);
    }

    /**
     * 注册下一项内容的切换任务
     *
     * @param timeUntilNext 切换动作执行时间距现在的时间（毫秒）
     */
    private void scheduleSwitch(int timeUntilNext)
    {
        // Both showAt and the runnable call this, so manual switches only start a timer while
        // auto-play is on.
        if (!running) return;
        if (adapter == null || adapter.getCount() == 0)
        {
            // Empty data ends the loop. A later data change restarts it through the observer.
            stopAutoPlay();
            return;
        }
        // Removing the callback before posting keeps at most one switch pending.
        handler.removeCallbacks(switchRunnable);
        handler.postDelayed(switchRunnable, timeUntilNext);
    }

    /**
     * 启动自动轮播，仅在允许自播时启用
     *
     * @param timeUntilStart 启动时间距现在的时间（毫秒）
     */
    public void startAutoPlay(int timeUntilStart)
    {
        // running prevents a second chain from starting when attach, focus and setAdapter all call
        // this.
        if (!autoPlay || running) return;
        if (adapter == null || adapter.getCount() == 0) return;
        this.running = true;
        scheduleSwitch(timeUntilStart);
    }

    private void recycleView(int itemType, View view)
    {
        Stack<View> stack = recycledViews.get(itemType);
        // Each item type gets its own stack on first use. Views are pushed when their exit
        // animation ends.
        if (stack == null)
        {
            stack = new Stack<>();
            recycledViews.put(itemType, stack);
        }
        stack.push(view);
    }

    @Override
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        startAutoPlay(timeSpan);
    }

    @Override
    protected void onDetachedFromWindow()
    {
        // 每次移开必定停播
        stopAutoPlay();
        super.onDetachedFromWindow();
    }

    @Override
    public void onWindowFocusChanged(boolean isVisible)
    {
        super.onWindowFocusChanged(isVisible);
        // Losing window focus stops the carousel. Regaining focus restarts it only if
        // enableAutoPlay was called.
        if (isVisible)
        {
            startAutoPlay(timeSpan);
        }
        else
        {
            stopAutoPlay();
        }
    }

    /**
     * 开启视图自动播放，使轮播启动。
     * 此方法必须在{@link #startAutoPlay(int)}前调用才有效。
     */
    public void enableAutoPlay()
    {
        autoPlay = true;
        // The first switch comes after 800 ms rather than the full interval.
        startAutoPlay(800);
    }

    /**
     * 设置子控件的适配器
     *
     * @param adapter 适配器
     */
    public void setAdapter(BaseAdapter adapter)
    {
        if (this.adapter != null)
        {
            this.adapter.unregisterDataSetObserver(dataSetObserver);
        }
        this.adapter = adapter;
        // Recycled views came from the old adapter's types, so all of them are dropped.
        clearRecycled();
        // Resetting to -1 makes the next showNext display index 0. The old view stays on screen
        // until that switch.
        currentIndex = -1;
        if (this.adapter != null)
        {
            this.adapter.registerDataSetObserver(dataSetObserver);
        }
        startAutoPlay(800);
    }

    public void setAnimDuration(int animDuration)
    {
        this.animDuration = animDuration;
    }

    public void setGravity(int gravity)
    {
        this.gravity = gravity;
    }

    public void setOnChangeListener(OnItemChangeListener listener)
    {
        changeListener = listener;
    }

    public void setOnCompleteListener(OnCycleCompleteListener listener)
    {
        completeListener = listener;
    }

    public void setTimeSpan(int timeSpan)
    {
        this.timeSpan = timeSpan;
    }

    public interface OnCycleCompleteListener
    {
        /**
         * 播放到最后一项时回调
         */
        void onCycleComplete();
    }

    public interface OnItemChangeListener
    {
        /**
         * 新的项呈现后响应回调，子视图呈现时运行。此方法调用时可及时更新控件状态（如页码或动画效果），
         * 但不要进行比较耗时的操作。
         *
         * @param item  数据项
         * @param index 数据索引
         */
        void onItemShown(Object item, final int index);
    }
}
