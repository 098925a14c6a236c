package com.brivivio.mo2o.common.view.coor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import app.core.ui.common.widget.appbar.AppBarScroller;

/**
 * The bar above a scrolling list: a vertical layout whose flings are handed on to the list it is
 * paired with (setPartner), so flinging the bar scrolls the list.
 */
public class FlingAppBarLayout extends LinearLayout {
    /**
     * Null until setPartner is called. Until then, flings on the bar are ignored.
     */
    public AppBarScroller partner;
    public final GestureDetector flingDetector;

    public FlingAppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // The detector sees every touch that reaches the bar but acts only on flings. Taps and
        // drags still reach the children through super.
        flingDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Before setPartner there is nothing to hand the fling to.
                if (partner == null) {
                    return false;
                }
                // Stop the list's running scroll first, so the new offset does not add to a fling
                // that is still moving.
                partner.stopScroll();
                ((android.view.View) partner).scrollBy(0, partner.toFlingOffset((int) -velocityY));
                return true;
            }
        });
    }

    /** Pairs this bar with the list below it, both ways. */
    public void setPartner(AppBarScroller partner) {
        this.partner = partner;
        partner.setPartner(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The detector is fed before super, so it sees events that a child goes on to consume. Its
        // result does not change what super returns.
        flingDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }
}
