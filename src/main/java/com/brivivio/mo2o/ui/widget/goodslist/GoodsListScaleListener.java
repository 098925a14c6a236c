/*
 * Switches the goods grid between two and four columns in response to a pinch gesture.
 * onScaleBegin records the starting finger span. onScale compares the current span against it with
 * a margin of three touch slops, then calls gridScale. gridScale updates the adapter and the
 * layout manager together and scrolls near the middle of what was visible.
 */
package com.brivivio.mo2o.ui.widget.goodslist;

import android.content.Context;
import androidx.recyclerview.widget.GridLayoutManager;
import android.view.ScaleGestureDetector;
import android.view.ViewConfiguration;

public class GoodsListScaleListener implements ScaleGestureDetector.OnScaleGestureListener {
    public static final int GRID_NUM_2 = 2;
    public static final int GRID_NUM_4 = 4;
    /**
     * Starts at two columns, so the first spread gesture changes nothing.
     */
    private int gridNum = 2;
    float currentSpan;
    int mTouchSlop;
    GridLayoutManager gridLayoutManager;
    GoodsListAdapter mAdapter;

    public GoodsListScaleListener(Context context, GridLayoutManager gridLayoutManager,GoodsListAdapter adapter) {
        ViewConfiguration vc = ViewConfiguration.get(context);
        mTouchSlop = vc.getScaledTouchSlop();
        this.gridLayoutManager=gridLayoutManager;
        mAdapter=adapter;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float mCurrentSpan = detector.getCurrentSpan();
        int newGridNum = 0;
        // For example, with a touch slop of 8 px, the span must grow or shrink by more than 24 px
        // from the baseline to count.
        if (mCurrentSpan > currentSpan + mTouchSlop * 3) {
            newGridNum = GRID_NUM_2;
        } else if (mCurrentSpan < currentSpan - mTouchSlop * 3) {
            newGridNum = GRID_NUM_4;
        } else {
            return true;
        }

        if (gridScale(newGridNum)) {
            // The baseline moves only when the column count really changes. A gesture that keeps
            // going the same way after a switch is measured from the new span.
            currentSpan = mCurrentSpan;
        }
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        currentSpan = detector.getCurrentSpan();
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {

    }
    /**
     * This returns true only when the column count changed. The adapter is given the count before
     * the layout is updated, so its adjustHeight matches the new span count.
     */
    public boolean gridScale(int gridNum) {
        boolean resultBool = false;
        if (this.gridNum != gridNum) {
            this.gridNum = gridNum;
            mAdapter.setGridNum(gridNum);
            gridLayoutManager.setSpanCount(gridNum);
            // Positions come from the layout as it stands. With no visible items, both are -1,
            // their average is -1, and the clamp below turns it into 0.
            int sPosition = gridLayoutManager.findFirstVisibleItemPosition();
            int ePosition = gridLayoutManager.findLastVisibleItemPosition();
            // The scroll target backs off from the middle visible item by 2 rows for two columns,
            // or by 10 for four. For example, items 10 to 20 give 15, which becomes 13 or 5.
            int scrollTo = (sPosition + ePosition) / 2;
            if (gridNum == GRID_NUM_2) {
                scrollTo -= GRID_NUM_2;
            } else {
                scrollTo -= GRID_NUM_2 * 5;
            }
            scrollTo = scrollTo<0 ? 0:scrollTo;
            mAdapter.notifyItemChanged(0);
            // The two moves cancel each other out, so the item order is unchanged after these
            // calls.
            mAdapter.notifyItemMoved(sPosition,ePosition);
            mAdapter.notifyItemMoved(ePosition, sPosition);
            gridLayoutManager.scrollToPosition(scrollTo);
            resultBool = true;
        }
        return resultBool;
    }

}
