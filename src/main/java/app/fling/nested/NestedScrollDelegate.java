/*
 * Declares the nested-scrolling calls of a fling layout in two groups: the child side
 * (startNestedScroll, the dispatch calls, stopNestedScroll and the enabled flag), which passes
 * scroll and fling to a parent, and the parent side (the on* calls), which receives them from a
 * descendant. Following Android's nested-scrolling contract, a child starts, pre-scrolls and
 * scrolls, then stops.
 */
package app.fling.nested;

import android.view.View;

/**
 * The nested-scroll calls a fling layout hands on, as both nested-scroll child and parent.
 */
public interface NestedScrollDelegate {

    boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed);

    boolean dispatchNestedPreFling(float velocityX, float velocityY);

    /**
     * consumed and offsetInWindow are two-int arrays (x, y) that the parent fills in, as Android's
     * nested-scrolling contract sets out.
     */
    boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow);

    boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow);

    int getNestedScrollAxes();

    boolean isNestedScrollingEnabled();

    void onDetachedFromWindow();

    boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed);

    boolean onNestedPreFling(View target, float velocityX, float velocityY);

    void onNestedPreScroll(View target, int dx, int dy, int[] consumed);

    void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed);

    void onNestedScrollAccepted(View child, View target, int axes);

    boolean onStartNestedScroll(View child, View target, int axes);

    void onStopNestedScroll(View target);

    void setNestedScrollingEnabled(boolean enabled);

    boolean startNestedScroll(int axes);

    void stopNestedScroll();
}
