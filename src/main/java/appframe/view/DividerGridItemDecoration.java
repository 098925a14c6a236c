/*
 * Adds equal spacing around RecyclerView items and, when a divider drawable is set, paints it into
 * that spacing. getItemOffsets skips headerCount header positions, then classifies each item as
 * being in the first or last row and column for the layout's span count. Outer edges get a full
 * width and inner edges half of it, so two neighbours add up to the same gap. onDraw reads back
 * each visible child's total offsets and fills every side that is not empty, and the border flags
 * let callers drop the outer edges.
 */
package appframe.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import android.view.View;

public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Theme attribute that holds the platform's default list divider.
     */
    private static final int[] ATTRS = new int[]{
            android.R.attr.listDivider
    };

    private Drawable mDivider;
    private boolean hasLeftBorder = true;
    private boolean hasRightBorder = true;
    private boolean hasTopBorder = true;
    private boolean hasBottomBorder = true;
    /**
     * Leading adapter positions that get no offsets; later positions are renumbered from 0 so the
     * grid math ignores the headers.
     */
    private int headerCount = 0;

    /**
     * Target gap in pixels between items and at kept borders.
     */
    int width = 1;

    /**
     * 调用此构造函数的宽度不能设置 Decoration的边框
     */
    public DividerGridItemDecoration(int width) {
        this.width = width;
        mDivider = null;
    }

    public DividerGridItemDecoration(Context context, int width) {
        // The divider comes from the theme's listDivider attribute, and the array is recycled
        // after reading.
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        this.width = width;
        mDivider = a.getDrawable(0);
        a.recycle();
    }

    public DividerGridItemDecoration(Context context, int id, int width) {
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        this.width = width;
        mDivider = context.getResources().getDrawable(id);
        a.recycle();
    }

    public DividerGridItemDecoration(Context context, Drawable drawable, int width) {
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        this.width = width;
        mDivider = drawable;
        a.recycle();
    }


    public void setHeaderCount(int headerCount) {
        this.headerCount = headerCount;
    }

    public boolean isHasBottomBorder() {
        return hasBottomBorder;
    }

    public boolean isHasLeftBorder() {
        return hasLeftBorder;
    }

    public boolean isHasRightBorder() {
        return hasRightBorder;
    }

    public boolean isHasTopBorder() {
        return hasTopBorder;
    }

    public void setHasBorder(boolean left, boolean top, boolean right, boolean bottom) {
        hasLeftBorder = left;
        hasRightBorder = right;
        hasTopBorder = top;
        hasBottomBorder = bottom;
    }

    public int getWidth() {
        return width;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // With no drawable, as from the width-only constructor, offsets still apply but nothing is
        // drawn.
        if (mDivider != null) {
            drawHorizontal(c, parent);
        }
    }

    private int getSpanCount(RecyclerView parent) {
        // A plain LinearLayoutManager or any other manager counts as one span.
        int spanCount = 1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }
        return spanCount;
    }

    public void drawHorizontal(Canvas c, RecyclerView parent) {
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            Rect rect = new Rect();
            // Reads the summed offsets of every decoration on this child, so the painted strips
            // cover exactly the reserved space.
            parent.getLayoutManager().calculateItemDecorationsForChild(child, rect);
            if (rect.left > 0) {
                int top = child.getTop();
                int bottom = child.getBottom() + rect.bottom;
                int left = child.getLeft() - rect.left;
                int right = child.getLeft();
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(c);
            }
            if (rect.top > 0) {
                // The top strip reaches left over the left gap, and the bottom strip reaches right
                // over the right gap, so the corners between strips are filled.
                int top = child.getTop() - rect.top;
                int bottom = child.getTop();
                int left = child.getLeft() - rect.left;
                int right = child.getRight();
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(c);
            }
            if (rect.right > 0) {
                int top = child.getTop() - rect.top;
                int bottom = child.getBottom();
                int left = child.getRight();
                int right = child.getRight() + rect.right;
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(c);
            }

            if (rect.bottom > 0) {
                int top = child.getBottom();
                int bottom = child.getBottom() + rect.bottom;
                int left = child.getLeft();
                int right = child.getRight() + rect.right;
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(c);
            }
        }
    }

    private boolean isFrisColum(RecyclerView parent, int pos, int spanCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // GridLayoutManager extends LinearLayoutManager, so grids reach this branch.
        // StaggeredGridLayoutManager does not, so for it every position check returns false and
        // each side gets half the width.
        if (layoutManager instanceof LinearLayoutManager) {
            int orientation = ((LinearLayoutManager) layoutManager).getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                // Vertical grids fill rows left to right, so column 0 holds the multiples of
                // spanCount. Horizontal grids fill columns top to bottom, so the first spanCount
                // items form the first column.
                if (pos % spanCount == 0) {
                    return true;
                }
            } else {
                if (pos < spanCount) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean isLastColum(RecyclerView parent, int pos, int spanCount, int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            int orientation = ((LinearLayoutManager) layoutManager).getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                if ((pos + 1) % spanCount == 0) {// 最后一列
                    return true;
                }
            } else {
                // In a horizontal grid the last column holds the items after the final full group.
                // Example: 10 items in 3 spans leave 1, so only position 9 qualifies; with 9
                // items, positions 6 to 8 do.
                int lastRawCount = childCount % spanCount;
                if (lastRawCount > 0)// 如果不是整数倍
                {
                    if (pos >= childCount - lastRawCount) {// 最后一列
                        return true;
                    }
                } else // 如果是整数倍
                {
                    if (pos >= childCount - spanCount) {// 最后一列
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private boolean isFristRaw(RecyclerView parent, int pos, int spanCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            int orientation = ((LinearLayoutManager) layoutManager).getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                if (pos < spanCount) {
                    return true;
                }
            } else {
                if (pos % spanCount == 0) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean isLastRaw(RecyclerView parent, int pos, int spanCount, int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            int orientation = ((LinearLayoutManager) layoutManager).getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                // A vertical grid uses the same remainder logic for its last row, so 10 items in 3
                // spans put only position 9 there.
                int lastRawCount = childCount % spanCount;
                if (lastRawCount > 0)// 如果不是整数倍
                {
                    if (pos >= childCount - lastRawCount) {// 最后一行
                        return true;
                    }
                } else // 如果是整数倍
                {
                    if (pos >= childCount - spanCount) {// 最后一行
                        return true;
                    }
                }
            } else {
                // In a horizontal grid each column's bottom item is every spanCount-th one, so
                // with span 3 positions 2, 5 and 8 are in the last row.
                if ((pos + 1) % spanCount == 0) {// 最后一行
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        if (itemPosition < headerCount) {
            return;
        }
        int position = itemPosition - headerCount;
        int spanCount = getSpanCount(parent);
        // Uses the adapter's item count rather than the visible children, so the last-row tests
        // still work while scrolled.
        int childCount = parent.getAdapter().getItemCount() - headerCount;
        // Rounds half the width up. Width 5 gives 3, so inner gaps are 3+3 = 6 and kept borders
        // are 6; width 1 gives 1 per side and gaps of 2.
        int hWidth = (int) Math.ceil(width / 2f);
        if (isFristRaw(parent, position, spanCount)) {
            // A disabled border leaves that side at zero, because RecyclerView clears the rect
            // before asking each decoration.
            if (hasTopBorder) {
                outRect.top = hWidth * 2;
            }
        } else {
            outRect.top = hWidth;
        }
        if (isLastRaw(parent, position, spanCount, childCount)) {
            if (hasBottomBorder) {
                outRect.bottom = hWidth * 2;
            }
        } else {
            outRect.bottom = hWidth;
        }
        if (isFrisColum(parent, position, spanCount)) {
            if (hasLeftBorder) {
                outRect.left = hWidth * 2;
            }
        } else {
            outRect.left = hWidth;
        }
        if (isLastColum(parent, position, spanCount, childCount)) {
            if (hasRightBorder) {
                outRect.right = hWidth * 2;
            }
        } else {
            outRect.right = hWidth;
        }
    }
}
