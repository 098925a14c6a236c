/*
 * Finds a BaseHeaderView and a BaseFooterView among the children in onViewAdded and keeps them out
 * of the content through isContent. It lays them out just outside the visible area, so the offset
 * shared by all children brings them into view. Each offset change goes through onScroll to the
 * header's or footer's onPull, which updates its state. On release, onStartFling reads that state
 * and either holds the layout at the span while refreshing or loading, or returns false to spring
 * back.
 */
package com.calrilor.pullrefreshview.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * FlingLayout with a BaseHeaderView above its content and a BaseFooterView below it (both
 * optional, found among the children): pulling past the header's span and letting go refreshes,
 * pulling up past the footer's span loads more; the layout then rests there until
 * stopRefresh/stopLoad.
 */
public class PullRefreshLayout extends FlingLayout {

    public BaseHeaderView header;
    public BaseFooterView footer;
    /**
     * When false, the header is made invisible and onScroll and onStartFling ignore it. It still
     * moves with the offset.
     */
    public boolean hasHeader = true;
    public boolean hasFooter = true;

    public PullRefreshLayout(Context context) {
        super(context);
    }

    public PullRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof BaseHeaderView) {
            header = (BaseHeaderView) child;
        } else if (child instanceof BaseFooterView) {
            footer = (BaseFooterView) child;
        }
    }

    @Override
    public boolean isContent(View child) {
        return !(child instanceof BaseHeaderView) && !(child instanceof BaseFooterView);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // the header waits above the top edge, the footer below the bottom edge
        if (header != null) {
            // The header spans from minus its height to 0, so a pull of y px shows its bottom y
            // px.
            header.layout(header.getLeft(), -header.getMeasuredHeight(), header.getRight(), 0);
        }
        if (footer != null) {
            int height = bottom - top;
            // The footer sits just below the layout's height, so an offset of -y shows its top y
            // px.
            footer.layout(footer.getLeft(), height, footer.getRight(), height + footer.getMeasuredHeight());
        }
    }

    public BaseHeaderView getHeader() {
        return header;
    }

    public BaseFooterView getFooter() {
        return footer;
    }

    public void setHasHeader(boolean hasHeader) {
        this.hasHeader = hasHeader;
        if (header != null) {
            // INVISIBLE rather than GONE, so the header keeps its size and place.
            header.setVisibility(hasHeader ? VISIBLE : INVISIBLE);
        }
    }

    public void setHasFooter(boolean hasFooter) {
        this.hasFooter = hasFooter;
        if (footer != null) {
            footer.setVisibility(hasFooter ? VISIBLE : INVISIBLE);
        }
    }

    @Override
    public void onScroll(float y) {
        // At y 0 both the header and the footer get onPull(0), which puts a pulling one back to
        // NONE.
        if (header != null && hasHeader && y >= 0) {
            header.onPull(y);
        }
        if (footer != null && hasFooter && y <= 0) {
            // The footer is given the upward distance as a positive number.
            footer.onPull(-y);
        }
    }

    @Override
    public boolean onStartFling(float nowY) {
        if (nowY > 0 && header != null && hasHeader) {
            float span = header.getSpanHeight();
            if (header.getState() == BaseHeaderView.LOOSENT_O_REFRESH) {
                // For example, with span 60 and a release at 90, the layout animates from 90 to 60
                // and the refresh starts.
                startMoveTo(nowY, span);
                header.onRefreshing();
                return true;
            }
            if (header.getState() == BaseHeaderView.REFRESHING) {
                // While refreshing, a release at 70 goes back to 60, and a release at 40 closes to
                // 0 with the header still REFRESHING.
                startMoveTo(nowY, nowY >= span ? span : 0);
                return true;
            }
        } else if (nowY < 0 && footer != null && hasFooter) {
            float span = footer.getSpanHeight();
            if (footer.getState() == BaseFooterView.LOOSENT_O_LOAD) {
                startMoveTo(nowY, -span);
                footer.onLoading();
                return true;
            }
            if (footer.getState() == BaseFooterView.LOADING) {
                // The same rule as the header, mirrored: while loading, a release at -70 with span
                // 60 goes to -60, and a release at -40 goes to 0.
                startMoveTo(nowY, -nowY >= span ? -span : 0);
                return true;
            }
        }
        // false makes FlingLayout.release spring the offset back to 0.
        return false;
    }
}
