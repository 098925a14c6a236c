/*
 * Lays out adapter views as rows of a grid in which an item may span several rows. request
 * rebuilds the children from the adapter and keeps each ItemLocation in items, in the same order
 * as the children. This lets getItemLocationAt(i) describe getChildAt(i). onMeasure groups
 * children into lines by row number, sums widths and heights, and records items spanning more than
 * one row. onLayout then places the children left to right from those lines, shifting right past
 * spanning items from earlier rows. A change of row number starts a new line, so adapter positions
 * are expected in row order.
 */
package com.brivivio.mo2o.ui.widget.main.mainad.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import appframe.utils.SystemConfig;
import app.ui.PressFeedbackLayout;

import com.brivivio.mo2o.ui.widget.main.mainad.adatper.LayoutAdapter;

import java.util.ArrayList;
import java.util.List;

public class AutoLayoutView extends PressFeedbackLayout {

    LayoutAdapter adapter;
    /**
     * Parallel to the child list; request rebuilds both together, and measure and layout index it
     * by child index.
     */
    List<ItemLocation> items;
    int width = 0;

    public AutoLayoutView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public AutoLayoutView(Context context) {
        this(context, null);
    }

    public AutoLayoutView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init() {
        width = SystemConfig.getScreenSize(getContext())[0];
        // Lets the draw pass run, which a ViewGroup skips by default.
        setWillNotDraw(false);
    }

    /**
     * A null adapter is ignored and the previous adapter stays in place; a non-null one is
     * observed so data changes trigger request.
     */
    public void setAdapter(LayoutAdapter adapter) {
        if (adapter != null) {
            this.adapter = adapter;
            this.adapter.registerDataSetObserver(new AdapterDataSetObserver());
            request();
        }
    }

    public LayoutAdapter getAdapter() {
        return adapter;
    }

    public void request() {
        if (adapter != null) {
            // A new items list is created before children are removed and re-added, so both stay
            // aligned from index 0.
            items = new ArrayList<ItemLocation>();
            removeAllViews();
            addViews();
        }
    }

    private void addViews() {
        for (int i = 0; i < adapter.getCount(); i++) {
            ItemLocation location = adapter.getItemLocation(i);
            View view = adapter.getView(i, null, this);
            // FrameLayout.LayoutParams is a MarginLayoutParams, which onMeasure and onLayout cast
            // to when reading these margins.
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(location.getWidth(), location.getHeight());
            lp.setMargins(location.getLeftMargin(), location.getTopMargin(), location.getRightMargin(), location.getBottomMargin());
            items.add(location);
            addView(view, lp);
        }
    }

    public ItemLocation getItemLocationAt(int index) {
        return items.get(index);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);

        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);

        int width = 0;
        int height = 0;

        int lineWidth = 0;
        int lineHeight = 0;


        // Starting at -1 makes the first shown child always open a new line, and the -1 check
        // below stops an empty line from being recorded.
        int rowNem = -1;//行数 从0开始
        int cCount = getChildCount();
        int lastShown = cCount - 1;
        while (lastShown > 0 && getChildAt(lastShown).getVisibility() == GONE) lastShown--;

        int maxWidth = sizeWidth - getPaddingLeft() - getPaddingRight();

        // These lists are rebuilt on every measure pass and read by onLayout and the two helpers.
        mLineHeight.clear();
        mAllViews.clear();
        multiItemViews.clear();

        List<View> lineViews = null;

        for (int i = 0; i < cCount; i++) {
            ItemLocation location = getItemLocationAt(i);
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();

            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;

            // A new row number closes the previous line: its width is capped at maxWidth and its
            // height is raised for spanning items that end on that row.
            if (rowNem != location.getRowNem()) {
                lineWidth = Math.min(lineWidth, maxWidth);

                width = Math.max(width, lineWidth);

                lineHeight = getAcualLineHeight(height, lineHeight, rowNem);
                height += lineHeight;

                if (rowNem >= 0) {
                    mLineHeight.add(lineHeight);
                    mAllViews.add(lineViews);
                }

                lineViews = new ArrayList<View>();
                lineWidth = childWidth;

                // Only single-row children set the line height; a spanning child's height is
                // applied when its last row closes, through getAcualLineHeight.
                if (location.getRowCount() == 1) {
                    lineHeight = childHeight;
                } else {
                    lineHeight = 0;
                }

                rowNem = location.getRowNem();
            } else {
                lineWidth += childWidth;

                if (location.getRowCount() == 1) {
                    lineHeight = Math.max(lineHeight, childHeight);
                }

            }
            lineViews.add(child);

            // The last shown child closes the open line, which the row-change branch only does
            // for earlier lines.
            if (i == lastShown) {

                lineWidth = Math.min(lineWidth, maxWidth);
                width = Math.max(width, lineWidth);

                lineHeight = getAcualLineHeight(height, lineHeight, rowNem);
                height += lineHeight;

                mLineHeight.add(lineHeight);
                mAllViews.add(lineViews);
            }
            // The spanning item is recorded after its own line is handled, so it only affects rows
            // below. Its height comes from the location, not from the measured height.
            if (location.getRowCount() > 1) {
                MultiRowItem multiRowItem = new MultiRowItem();
                multiRowItem.view = child;
                multiRowItem.rowNem = location.getRowNem();
                multiRowItem.rowCount = location.getRowCount();
                multiRowItem.countNem = location.getColumnNem();
                multiRowItem.acualHeight = location.getHeight() + location.getBottomMargin() + location.getTopMargin();
                multiItemViews.add(multiRowItem);
            }
        }


        // With EXACTLY the given size is used as is; otherwise the content size plus padding is
        // used, even under AT_MOST.
        width = modeWidth == MeasureSpec.EXACTLY ? sizeWidth : width + getPaddingLeft() + getPaddingRight();
        height = modeHeight == MeasureSpec.EXACTLY ? sizeHeight : height + getPaddingTop() + getPaddingBottom();

        setMeasuredDimension(width, height);

    }

    public int getAcualLineHeight(int afterAllHeight, int nowRowHeight, int nowRow) {
        int newHeight = 0;
        for (MultiRowItem multiRowItem : multiItemViews) {
            int hight = 0;
            if (multiRowItem.rowCount + multiRowItem.rowNem - 1 == nowRow) {
                for (int i = 0; i < multiRowItem.rowNem; i++) {
                    hight += mLineHeight.get(i);
                }
                hight += multiRowItem.acualHeight;
            }
            newHeight = Math.max(newHeight, hight);
        }
        return Math.max(newHeight - afterAllHeight, nowRowHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        // Walks the lines built by the last onMeasure; each child sits at the running left plus
        // its left margin and the line top plus its top margin.
        int lineNum = mAllViews.size();
        int index = 0;
        for (int i = 0; i < lineNum; i++) {
            List<View> lineViews = mAllViews.get(i);
            int lineHeight = mLineHeight.get(i);

            for (int j = 0; j < lineViews.size(); j++) {
                View child = lineViews.get(j);
                if (child.getVisibility() == GONE) {
                    continue;
                }
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                int lc = left + lp.leftMargin;
                int tc = top + lp.topMargin;
                int rc = lc + child.getMeasuredWidth();
                int bc = tc + child.getMeasuredHeight();
                child.layout(lc, tc, rc, bc);
                int childUsedWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
                // Lines hold only shown children, while items holds every child.
                index = indexOfChild(child);

                // Skips past any multi-row item from an earlier row that covers this row to the
                // left of the next item's column (a line's last item gives its own: the next line
                // starts afresh).
                int next = indexOfChild(lineViews.get(Math.min(j + 1, lineViews.size() - 1)));
                left = getAcualNextItemLeft(left + childUsedWidth, getItemLocationAt(index).getRowNem(), getItemLocationAt(next).getColumnNem());
            }
            // Stops after the last line, which has no next line's first item to read.
            if (i == lineNum - 1) {
                break;
            }
            // The next line starts at the left padding, pushed right past any spanning item from
            // an earlier row that lies left of that line's first column.
            index = indexOfChild(mAllViews.get(i + 1).get(0));
            left = getAcualNextItemLeft(getPaddingLeft(), getItemLocationAt(index).getRowNem(), getItemLocationAt(index).getColumnNem());
            // Lines stack by their recorded heights, which already include the extra space needed
            // by spanning items.
            top += lineHeight;
        }
    }

    /**
     * Called through the adapter's notifyDataSetChanged and rebuilds every child view.
     */
    class AdapterDataSetObserver extends DataSetObserver {
        @Override
        public void onChanged() {
            request();
        }
    }

    /**
     * A spanning item counts when it started in an earlier row, still covers nowRow, and sits in a
     * column left of nextItemColumn. Its laid-out right edge plus right margin then becomes the
     * minimum left. For example, an item on rows 0–1 at column 0 with right edge 200 and margin 10
     * puts row 1's column-1 item at no less than 210. getRight is valid because earlier rows are
     * laid out first.
     */
    public int getAcualNextItemLeft(int nowNextLeft, int nowRow, int nextItemColumn) {
        int newLeft = 0;
        for (MultiRowItem multiRowItem : multiItemViews) {
            int right = 0;
            if (multiRowItem.rowNem < nowRow && nowRow < multiRowItem.rowCount + multiRowItem.rowNem && nextItemColumn > multiRowItem.countNem) {
                MarginLayoutParams lp = (MarginLayoutParams) multiRowItem.view.getLayoutParams();
                right = multiRowItem.view.getRight() + lp.rightMargin;
            }
            newLeft = Math.max(newLeft, right);
        }
        return Math.max(newLeft, nowNextLeft);
    }

    /**
     * Per-line child lists and heights, filled in the same order by onMeasure and read in pairs by
     * onLayout.
     */
    private List<List<View>> mAllViews = new ArrayList<List<View>>();
    private List<Integer> mLineHeight = new ArrayList<Integer>();
    private List<MultiRowItem> multiItemViews = new ArrayList<MultiRowItem>();

    /**
     * countNem holds the item's column; acualHeight is its location height plus top and bottom
     * margins.
     */
    class MultiRowItem {
        View view;
        int rowNem;
        int countNem;
        int rowCount;
        int acualHeight;
    }

    /**
     * Row and column are zero-based as MainADAdapter supplies them; sizes and margins are the
     * pixel values used for the layout params.
     */
    public interface ItemLocation {
        int getRowNem();

        int getColumnNem();

        int getRowCount();

        int getColumnCount();

        int getWidth();

        int getHeight();

        int getLeftMargin();

        int getTopMargin();

        int getRightMargin();

        int getBottomMargin();
    }
}
