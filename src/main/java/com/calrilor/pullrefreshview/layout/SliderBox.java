/*
 * FrameLayout that sits in a nested-scrolling chain as both parent and child, passing only
 * vertical scroll from its inner scrolling view up to its own ancestors. When a descendant starts
 * a vertical nested scroll, it accepts and starts its own nested scroll upward through
 * childHelper. Pre-scroll, scroll, fling and stop are then relayed with the horizontal parts set
 * to zero. For the Pullable interface it delegates to the first added child that PullableUtil can
 * adapt. Without such a child, both pull checks return false and scrollChildBy does nothing.
 */
package com.calrilor.pullrefreshview.layout;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingChildHelper;
import androidx.core.view.NestedScrollingParent;
import androidx.core.view.NestedScrollingParentHelper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.calrilor.pullrefreshview.support.type.Pullable;
import com.calrilor.pullrefreshview.support.utils.PullableUtil;

public class SliderBox extends FrameLayout implements NestedScrollingChild, NestedScrollingParent, Pullable {

    /**
     * Assigned at most once, by the first adaptable child in addView; stays null if no child can
     * be adapted.
     */
    private Pullable scrollChild;
    private NestedScrollingParentHelper parentHelper;
    private NestedScrollingChildHelper childHelper;

    public SliderBox(Context context) {
        super(context);
        initHelpers();
    }

    public SliderBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHelpers();
    }

    public SliderBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initHelpers();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SliderBox(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initHelpers();

    }

    /**
     * Called from every constructor, because every nested-scroll override dereferences these
     * helpers.
     */
    private void initHelpers() {
        this.parentHelper = new NestedScrollingParentHelper(this);
        this.childHelper = new NestedScrollingChildHelper(this);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Only the first child that PullableUtil accepts is kept; later children are added to the
        // layout but never become the scroll target.
        if (scrollChild == null) {
            Pullable builder = PullableUtil.asPullable(child);
            if (builder != null) {
                scrollChild = builder;
            }
        }
        super.addView(child, index, params);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return this.childHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return this.childHelper.dispatchNestedPreFling(velocityX, velocityY);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return this.childHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        return this.childHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean canPullFromStart() {

        return scrollChild != null ? scrollChild.canPullFromStart() : false;
    }

    @Override
    public boolean canPullFromEnd() {
        return scrollChild != null ? scrollChild.canPullFromEnd() : false;
    }

    @Override
    public int getNestedScrollAxes() {
        return this.parentHelper.getNestedScrollAxes();
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return this.childHelper.isNestedScrollingEnabled();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.childHelper.onDetachedFromWindow();
    }

    @Override
    public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
        // The target is ignored; the fling is simply forwarded to this view's own nested-scrolling
        // parent.
        return dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        return dispatchNestedPreFling(velocityX, velocityY);
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        // 只向上传递竖直方向的滚动
        dispatchNestedPreScroll(0, dy, consumed, null);
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        // Only vertical leftovers go upward; for example dyUnconsumed of 30 reaches the ancestor
        // as 30, while any horizontal leftover is sent as 0.
        dispatchNestedScroll(0, dyConsumed, 0, dyUnconsumed, null);
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int axes) {
        this.parentHelper.onNestedScrollAccepted(child, target, axes);
        // The value 2 is the vertical axis flag, so the upward chain is always started as
        // vertical, whatever axes the descendant asked for.
        startNestedScroll(2);
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        // Nested scrolling is switched on lazily; while it is off, childHelper would neither start
        // nor dispatch anything upward.
        if (!isNestedScrollingEnabled()) {
            setNestedScrollingEnabled(true);
        }
        // 只接受竖直方向的嵌套滚动
        return (nestedScrollAxes & 2) != 0;
    }

    @Override
    public void onStopNestedScroll(View target) {
        // Ends this view's upward nested scroll when the descendant ends its own.
        stopNestedScroll();
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        this.childHelper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return this.childHelper.startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        this.childHelper.stopNestedScroll();
    }

    @Override
    public View getView() {
        // Returns this container rather than the adapted child, so callers move or measure the
        // whole box.
        return this;
    }

    @Override
    public void scrollChildBy(int offset) {
        if (scrollChild != null) {
            scrollChild.scrollChildBy(offset);
        }
    }
}
