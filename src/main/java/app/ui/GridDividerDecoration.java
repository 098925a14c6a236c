/*
 * Reserves space around each RecyclerView item in getItemOffsets and paints the divider drawable
 * into that space in onDraw. Each item's offsets depend on its position after skipping skipCount
 * leading items, the span count and the layout manager's orientation. Outer edges get twice the
 * inner half-size, or nothing when their edge flag is off. drawDividers reads those offsets back
 * for each attached child, so the painted strips match the reserved gaps. The edge tests recognise
 * only LinearLayoutManager and GridLayoutManager; under other managers every side gets the inner
 * size.
 */
package app.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * A {@link RecyclerView} item decoration that draws dividers around the items.
 */
public class GridDividerDecoration extends RecyclerView.ItemDecoration {

    public static final int[] ATTRS = new int[]{
            android.R.attr.listDivider
    };


    /**
     * Painted only when non-null; offsets are applied regardless, leaving blank gaps.
     */
    public Drawable divider;

    public boolean drawLeft = true;
    public boolean drawRight = true;
    public boolean drawTop = true;
    public boolean drawBottom = true;
    /**
     * Leading adapter items, such as headers, that get no offsets; later positions are counted
     * from after them.
     */
    public int skipCount = 0;
    /**
     * Full gap width in pixels between two items; each item reserves half, rounded up.
     */
    public int dividerSize = 1;

    public GridDividerDecoration(Context context, Drawable drawable, int dsize) {
        final TypedArray styledAttributes = context.obtainStyledAttributes(ATTRS);
        dividerSize = dsize;
        divider = drawable;

        styledAttributes.recycle();
    }


    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        // Skipped items return without setting any side of outRect.
        if(itemPosition < skipCount) {
            return;
        }

        // The first decorated item becomes position 0 for the row and column tests.
        itemPosition -= skipCount;

        int spanCount = getSpanCount(parent);
        // Needs an adapter; excluding skipped items keeps the last-row and last-column tests on
        // decorated items only.
        int childCount = parent.getAdapter().getItemCount() - skipCount;
        // dividerSize 3 gives 1.5, rounded to 2, so neighbours leave a 4 px gap and an enabled
        // outer edge gets 4; dividerSize 1 gives a 2 px inner gap.
        float d = dividerSize / 2f;
        int dSize = (int) Math.ceil(d);

        // Outer edges get twice the half size, and only when enabled

        // Top
        if (isFirstRow(parent, itemPosition, spanCount)) {
            // A disabled outer edge leaves that side untouched, so no space or divider appears
            // there.
            if(drawTop) {
                outRect.top = dSize + dSize;
            }
        } else {
            outRect.top = dSize;
        }

        // Bottom
        if (isLastRow(parent, itemPosition, spanCount, childCount)) {
            if(drawBottom) {
                outRect.bottom = dSize + dSize;
            }
        } else {
            outRect.bottom = dSize;
        }

        // Left
        if (isFirstColumn(parent, itemPosition, spanCount)) {
            if(drawLeft) {
                outRect.left = dSize + dSize;
            }
        } else {
            outRect.left = dSize;
        }

        // Right
        if (isLastColumn(parent, itemPosition, spanCount, childCount)) {
            if(drawRight) {
                outRect.right = dSize + dSize;
            }
        } else {
            outRect.right = dSize;
        }
    }


    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            return;
        }

        // onDraw paints beneath the item views, so dividers show only in the reserved gaps.
        drawDividers(c, parent);
    }

    public void drawDividers(Canvas c, RecyclerView parent) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            android.graphics.Rect offestRect = new android.graphics.Rect();
            // The rect receives the summed offsets of every decoration on the child, not just this
            // one's.
            parent.getLayoutManager().calculateItemDecorationsForChild(child, offestRect);

            // Each strip reaches into one corner: left runs down over the bottom gap, top extends
            // left, right runs up and bottom extends right, so each corner square is painted once.
            if (offestRect.left > 0) {
                // draw left
                int top = child.getTop();
                int bottom = child.getBottom() + offestRect.bottom;
                int left = child.getLeft() - offestRect.left;
                int right = child.getLeft();
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }

            if (offestRect.top > 0) {
                // draw top
                int top = child.getTop() - offestRect.top;
                int bottom = child.getTop();
                int left = child.getLeft() - offestRect.left;
                int right = child.getRight();
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }

            if (offestRect.right > 0) {
                // draw right
                int top = child.getTop() - offestRect.top;
                int bottom = child.getBottom();
                int left = child.getRight();
                int right = child.getRight() + offestRect.right;
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }

            if (offestRect.bottom > 0) {
                // draw bottom
                int top = child.getBottom();
                int bottom = child.getBottom() + offestRect.bottom;
                int left = child.getLeft();
                int right = child.getRight() + offestRect.right;
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
        }
    }


    /**
     * A plain LinearLayoutManager or any other manager counts as one span.
     */
    public final int getSpanCount(RecyclerView parent) {
        // Span count, 1 for any other layout manager
        int spanCount = 1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }
        return spanCount;
    }

    // GridLayoutManager is a LinearLayoutManager too, so grids take these branches as well
    public final boolean isFirstColumn(RecyclerView parent, int pos, int spanCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // Any other manager falls through to false, so no item counts as an edge.
        if (layoutManager instanceof LinearLayoutManager) {
            // When the orientation is VERTICAL, the first column is every position divisible by spanCount.
            // Otherwise it is the first spanCount positions.
            if (((LinearLayoutManager) layoutManager).getOrientation() == LinearLayoutManager.VERTICAL) {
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


    /**
     * Vertical layouts fill rows, so the first spanCount items form the top row; horizontal ones
     * fill columns, so every spanCount-th item sits at the top.
     */
    public final boolean isFirstRow(RecyclerView parent, int pos, int spanCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            if (((LinearLayoutManager) layoutManager).getOrientation() == LinearLayoutManager.VERTICAL) {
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


    /**
     * Vertical with span 3: positions 2, 5 and 8 end a row; span 1 makes every item both first and
     * last column. Horizontal: 10 items in 3 spans gives rem 1, so only position 9; 9 items gives
     * rem 0, so positions 6 to 8.
     */
    public final boolean isLastColumn(RecyclerView parent, int pos, int spanCount, int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            if (((LinearLayoutManager) layoutManager).getOrientation() == LinearLayoutManager.VERTICAL) {
                if ((pos + 1) % spanCount == 0) {
                    return true;
                }
            } else {
                int rem = childCount % spanCount;
                if (rem > 0) {
                    if (pos >= (childCount - rem))
                        return true;
                } else {
                    if (pos >= (childCount - spanCount))
                        return true;
                }

            }
        }
        return false;
    }


    /**
     * Vertical: 10 items in 3 columns leaves rem 1, so only position 9 is in the last row.
     * Horizontal: the bottom item of each column, where pos+1 is a multiple of spanCount.
     */
    public final boolean isLastRow(RecyclerView parent, int pos, int spanCount, int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            if (((LinearLayoutManager) layoutManager).getOrientation() == LinearLayoutManager.VERTICAL) {
                int rem = childCount % spanCount;
                if (rem > 0) {
                    if (pos >= (childCount - rem))
                        return true;
                } else {
                    if (pos >= (childCount - spanCount))
                        return true;
                }
            } else {
                if ((pos + 1) % spanCount == 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Only the outer edges read these flags; nothing here requests a layout, so new values apply
     * at the next offset pass.
     */
    public void setEdgeFlags(boolean left, boolean top, boolean right, boolean bottom) {
        drawLeft = left;
        drawRight = right;
        drawTop = top;
        drawBottom = bottom;
    }


    /**
     * Takes effect at the next layout, when positions are shifted by the new count.
     */
    public void setSkipCount(int count) {
        skipCount = count;
    }
}
