package com.brivivio.mo2o.common.view.coor;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.OverScroller;

import androidx.recyclerview.widget.RecyclerView;

import app.core.ui.common.widget.appbar.AppBarScroller;

/**
 * The list paired with a FlingAppBarLayout: it takes over the flings made on the bar.
 */
public class RecyclerPartnerView extends RecyclerView implements AppBarScroller {
    public FlingAppBarLayout partner;
    public final OverScroller scroller;

    public RecyclerPartnerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new OverScroller(context);
    }

    @Override
    public void setPartner(FlingAppBarLayout layout) {
        this.partner = layout;
    }

    /** How far a fling of that speed (px/s) carries the list. */
    @Override
    public int toFlingOffset(int velocityY) {
        // The fling runs only to read where it would stop. It starts at 0, has no horizontal
        // travel, and has unbounded vertical limits, so the distance is not clipped.
        scroller.fling(0, 0, 0, velocityY, 0, 0, Integer.MIN_VALUE, Integer.MAX_VALUE);
        int offset = scroller.getFinalY();
        // Nothing animates this scroller. Aborting leaves it idle for the next call.
        scroller.abortAnimation();
        return offset;
    }

    /** Stops any fling and goes back to the top, before the items are replaced. */
    public void resetState() {
        // Stop first, so a running fling cannot carry the list away from position 0 after the
        // jump.
        stopScroll();
        scrollToPosition(0);
    }
}
