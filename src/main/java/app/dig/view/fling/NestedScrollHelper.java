/*
 * Handles a fling layout's nested scrolling by forwarding to the androidx child and parent
 * helpers, each created on first use around the layout. Child-side calls go straight to the child
 * helper, so scrolls and flings the layout receives from its children can be passed on to its own
 * ancestors. Accepting a nested scroll starts scrolling on the move callback and starts an upward
 * nested scroll on the same axes; stopping it stops both. NestedScrollingHandler adds the
 * pre-scroll, scroll and start handling.
 */
package app.dig.view.fling;

import android.view.View;

import androidx.core.view.NestedScrollingChildHelper;
import androidx.core.view.NestedScrollingParentHelper;

import com.brivivio.mo2o.dig.widget.FlingLayout.FlingLayout;

import app.fling.nested.NestedScrollDelegate;

public abstract class NestedScrollHelper implements NestedScrollDelegate {
    public final FlingLayout layout;

    public final FlingLayout.MoveCallback callback;

    public NestedScrollingParentHelper parentHelper;

    public NestedScrollingChildHelper childHelper;

    public NestedScrollHelper(FlingLayout layout, FlingLayout.MoveCallback callback) {
        this.layout = layout;
        this.callback = callback;
    }

    /**
     * Created lazily around the layout given at construction; every child-side method goes through
     * this getter.
     */
    public NestedScrollingChildHelper getChildHelper() {
        if (childHelper == null) {
            childHelper = new NestedScrollingChildHelper(layout);
        }
        return childHelper;
    }

    /**
     * Used only to record and report the accepted nested scroll axes.
     */
    public NestedScrollingParentHelper getParentHelper() {
        if (parentHelper == null) {
            parentHelper = new NestedScrollingParentHelper(layout);
        }
        return parentHelper;
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return getChildHelper().dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return getChildHelper().dispatchNestedPreFling(velocityX, velocityY);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return getChildHelper().dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        return getChildHelper().dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public int getNestedScrollAxes() {
        return getParentHelper().getNestedScrollAxes();
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return getChildHelper().isNestedScrollingEnabled();
    }

    /**
     * Forwarded so that the child helper can stop any nested scroll in progress when the layout
     * leaves the window.
     */
    @Override
    public void onDetachedFromWindow() {
        getChildHelper().onDetachedFromWindow();
    }

    @Override
    public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
        // Flings from children are offered unchanged to the layout's own nested parent.
        return dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        // A pre-fling counts as consumed when an ancestor takes it or when the layout is pulled
        // away from offset 0, so the inner view does not fling while the layout is displaced.
        return dispatchNestedPreFling(velocityX, velocityY) || layout.getOffset() != 0;
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int axes) {
        // The parent helper records the axes first so getNestedScrollAxes reports them; the upward
        // nested scroll then starts with the same axes.
        getParentHelper().onNestedScrollAccepted(child, target, axes);
        callback.onStartScroll();
        startNestedScroll(axes);
    }

    @Override
    public void onStopNestedScroll(View child) {
        callback.onStopScroll();
        stopNestedScroll();
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        getChildHelper().setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return getChildHelper().startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        getChildHelper().stopNestedScroll();
    }
}
