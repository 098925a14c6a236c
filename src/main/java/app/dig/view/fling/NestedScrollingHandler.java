/*
 * Applies nested scrolling from a child view to a fling layout's pull offset. Before the child
 * scrolls, a pulled layout takes the movement first, moving back toward zero or further out with
 * resistance; at offset 0 the movement is offered to ancestors instead. After the child scrolls,
 * whatever it left unconsumed moves the layout. Only vertical nested scrolls are accepted.
 */
package app.dig.view.fling;

import android.view.View;

import androidx.core.view.ViewCompat;

import com.brivivio.mo2o.dig.widget.FlingLayout.FlingLayout;

public class NestedScrollingHandler extends NestedScrollHelper {

    public NestedScrollingHandler(FlingLayout layout, FlingLayout.MoveCallback callback) {
        super(layout, callback);
    }

    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        // The velocity is negated to match the dy negation in onNestedPreScroll, because the
        // child's scroll direction is opposite to the layout's offset direction.
        callback.onFling(-velocityY);
        return super.onNestedPreFling(target, velocityX, velocityY);
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {

        int offset = (int) layout.getOffset();
        if (offset == 0) {
            dispatchNestedPreScroll(dx, dy, consumed, null);
            return;
        }

        // dy 为内部滑动的偏移量, 所以与拖动layout的偏移方向刚好相反
        int offsetY = -dy;
        // Crossing zero: with offset 30 and dy 50, the layout snaps to 0 using 30 px, the
        // remaining dy of 20 goes to ancestors, and the reported consumed y is their share plus
        // 30.
        if (offset < 0 && offset + offsetY >= 0 || offset > 0 && offset + offsetY <= 0) {
            callback.moveTo(0);
            int restY = -offset;
            int[] callbackConsume = new int[2];
            dispatchNestedPreScroll(dx, dy + restY, callbackConsume, null);
            consumed[0] = callbackConsume[0];
            consumed[1] = callbackConsume[1] - restY;
        } else if (offset > 0 && offsetY > 0 || offset < 0 && offsetY < 0) {
            int maxDistance = layout.getMaxDistance();
            if (maxDistance > 0 && offset + offsetY >= maxDistance) {
                callback.moveTo(maxDistance);
            } else if (maxDistance > 0 && offset + offsetY <= -maxDistance) {
                callback.moveTo(-maxDistance);
            } else {
                offsetY = maxDistance > 0 ? offsetY - (offsetY * (Math.abs(offset) + maxDistance)) / (maxDistance * 2) : offsetY;
                callback.moveBy(offsetY);
            }
            // The whole dy is reported as consumed, even when the pull is clamped at maxDistance,
            // so the child does not scroll while the layout is being pulled outward.
            consumed[1] = dy;
        } else {
            callback.moveBy(offsetY);
            consumed[1] = dy;
        }
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        int[] offsetInWindow = new int[2];
        dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
        // Ancestors get the leftover movement first. The layout then moves by the negated
        // unconsumed dy, corrected by how far the ancestors shifted it in the window.
        callback.moveBy(-dyUnconsumed - offsetInWindow[1]);
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int axes) {

        // Nested scrolling is switched on here if it was off, because the child helper skips
        // upward dispatches while it is disabled.
        if (!isNestedScrollingEnabled()) {
            setNestedScrollingEnabled(true);
        }

        return (axes & ViewCompat.SCROLL_AXIS_VERTICAL) == ViewCompat.SCROLL_AXIS_VERTICAL;
    }
}
