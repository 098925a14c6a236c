/*
 * Pinch gestures switch a goods grid between two and four columns. onScaleBegin records the
 * starting finger span. onScale compares each new span with it, switches columns once the fingers
 * move apart or together by more than three touch slops, and then takes the new span as the
 * reference. changeSpanCount applies the count and scrolls near the earlier middle item.
 */
package app.goods.list.view;

import android.content.Context;
import android.view.ScaleGestureDetector;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class GridZoomListener implements ScaleGestureDetector.OnScaleGestureListener {

    public GridZoomListener(Context context, RecyclerView r, GridLayoutManager m, GoodsGridAdapter goodsAdapter) {
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        this.recyclerView = r;
        this.layoutManager = m;
        this.adapter = goodsAdapter;
    }

    public int touchSlop;
    public RecyclerView recyclerView;
    public GridLayoutManager layoutManager;
    public GoodsGridAdapter adapter;
    public float lastSpan;

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float span = detector.getCurrentSpan();
        int newSpanCount;
        // Example: a touchSlop of 8 px gives a 24 px band; starting from 300, a span of 330 picks
        // two columns and 270 picks four.
        if (span > (lastSpan + touchSlop * 3)) {
            //放大了
            newSpanCount = 2;
        } else if (span < (lastSpan - touchSlop * 3)) {
            newSpanCount = 4;
        } else {
            return true;
        }
        if (changeSpanCount(newSpanCount)) {
            // The reference moves only on a real change, so a gesture already at the target count
            // keeps comparing against the older span.
            lastSpan = span;
        }

        return true;
    }

    /**
     * 改变列数
     *
     * @return 是否发生了改变
     */
    public boolean changeSpanCount(int newSpanCount) {
        int lastSpanCount = layoutManager.getSpanCount();
        if (lastSpanCount == newSpanCount) {
            return false;
        }
        layoutManager.setSpanCount(newSpanCount);
        int start = layoutManager.findFirstVisibleItemPosition();
        int end = layoutManager.findLastVisibleItemPosition();
        // scroll back a little from the middle of the previously visible range
        int target = (start + end) / 2;
        // Example: visible items 10 to 17 give 13, so four columns target 3 and two columns target
        // 11.
        if (newSpanCount == 2) {
            target = target - 2;
        } else {
            target = target - 10;
        }
        if (target < 0) {
            target = 0;
        }
        adapter.notifyItemRemoved(start);
        adapter.notifyItemInserted(start);
        recyclerView.scrollToPosition(target);
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        lastSpan = detector.getCurrentSpan();
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
    }
}
