/*
 * Turns a ListView into a picker. Padding lets any row reach the vertical middle. When scrolling
 * goes idle, settle finds the row nearest the middle, scrolls it there and passes it to select.
 * select clamps the position into the adapter's range and stores it in selectedPosition. It tells
 * the item-selected listener only when the position changed, but the end-fling listener on every
 * call. selectItem and setSelection centre a row from code, and the selected-item getters read
 * selectedPosition rather than ListView's own selection.
 */
package ext.widget.adapterview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * List that flings and then settles with one row at its middle: that row is the selected item.
 * When it settles the OnEndFlingListener and the OnItemSelectedListener are told.
 */
public class FlingAdapterView extends ListView {

    /**
     * Called after every select, even when the selection did not change.
     */
    public OnEndFlingListener onEndFlingListener;
    /**
     * Last chosen adapter position; starts at 0, and select keeps it within the adapter's range.
     */
    public int selectedPosition;

    public FlingAdapterView(Context context) {
        this(context, null);
    }

    public FlingAdapterView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public FlingAdapterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setDivider(null);
        setVerticalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        setClipToPadding(false);
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE) {
                    // Runs once scrolling stops, whether after a drag or a fling.
                    settle();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    public void setOnEndFlingListener(OnEndFlingListener onEndFlingListener) {
        this.onEndFlingListener = onEndFlingListener;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // the first and the last row can come to the middle
        View first = getChildCount() > 0 ? getChildAt(0) : null;
        if (first != null && first.getHeight() > 0) {
            // Half the free height as top and bottom padding lets the first and last row sit in
            // the middle; a 500 px list with 100 px rows gives a pad of 200. The pad comes from
            // the first child only, so rows are expected to share its height.
            int pad = (getHeight() - first.getHeight()) / 2;
            // Padding is reset only when it differs, since setPadding requests another layout.
            if (getPaddingTop() != pad) {
                setPadding(getPaddingLeft(), pad, getPaddingRight(), pad);
            }
        }
        super.onLayout(changed, l, t, r, b);
    }

    /** The row nearest the middle, or the last chosen one while nothing is laid out. */
    public int getCenterPosition() {
        int middle = getHeight() / 2;
        int best = -1;
        int bestDistance = Integer.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Distance from the child's centre to the list's centre; a child spanning 180 to 300
            // in a 500-high list has centre 240 and distance 10.
            int distance = Math.abs((child.getTop() + child.getBottom()) / 2 - middle);
            if (distance < bestDistance) {
                bestDistance = distance;
                // Child index plus the first visible position gives the adapter position.
                best = getFirstVisiblePosition() + i;
            }
        }
        return best < 0 ? selectedPosition : best;
    }

    /** Moves the row nearest the middle to the middle and reports it. */
    public void settle() {
        int position = getCenterPosition();
        // The child is null when nothing is laid out; then no scroll happens, but select still
        // runs.
        View child = getChildAt(position - getFirstVisiblePosition());
        if (child != null) {
            // A positive offset means the row's centre is below the middle, so scrolling by it
            // moves the row up.
            int offset = (child.getTop() + child.getBottom()) / 2 - getHeight() / 2;
            if (offset != 0) {
                smoothScrollBy(offset, 200);
            }
        }
        select(position, child);
    }

    public void select(int position, View child) {
        // With no adapter or no items, nothing is stored and no listener is called.
        int count = getAdapter() == null ? 0 : getAdapter().getCount();
        if (count == 0) {
            return;
        }
        // Clamps into 0..count-1, so position 12 with 10 items becomes 9.
        position = Math.max(0, Math.min(count - 1, position));
        boolean changed = position != selectedPosition;
        selectedPosition = position;
        if (changed && getOnItemSelectedListener() != null) {
            // child can be null here, since selectItem passes null.
            getOnItemSelectedListener().onItemSelected(this, child, position, getAdapter().getItemId(position));
        }
        if (onEndFlingListener != null) {
            onEndFlingListener.onEndFling(this);
        }
    }

    /** Puts the given row in the middle, scrolling there when animate is set. */
    public void selectItem(final int position, boolean animate) {
        // Row height comes from the first child, and is 0 when nothing is laid out.
        int rowHeight = getChildCount() > 0 ? getChildAt(0).getHeight() : 0;
        // setSelectionFromTop counts from the top padding, so that padding is subtracted; with a
        // 500 px list, 100 px rows and padding 200, top is 0.
        int top = (getHeight() - rowHeight) / 2 - getPaddingTop();
        if (animate) {
            smoothScrollToPositionFromTop(position, top, 200);
        } else {
            setSelectionFromTop(position, top);
        }
        // The selection is recorded at once, before an animated scroll ends.
        select(position, null);
    }

    @Override
    public void setSelection(int position) {
        // Sends ListView's setSelection through the centring logic, without animation.
        selectItem(position, false);
    }

    @Override
    public int getSelectedItemPosition() {
        // Reports the middle row instead of ListView's own selection.
        return selectedPosition;
    }

    @Override
    public Object getSelectedItem() {
        int count = getAdapter() == null ? 0 : getAdapter().getCount();
        // Null when there is no adapter or selectedPosition is out of range.
        return selectedPosition >= 0 && selectedPosition < count ? getAdapter().getItem(selectedPosition) : null;
    }

    public interface OnEndFlingListener {
        void onEndFling(FlingAdapterView view);
    }
}
