package com.calrilor.pullrefreshview.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Header of a PullRefreshLayout. It follows the pull through its states: NONE, PULLING,
 * LOOSENT_O_REFRESH (released now it refreshes), REFRESHING and REFRESH_CLONE (done, going back).
 */
public abstract class BaseHeaderView extends RelativeLayout {

    public static final int NONE = 0;
    public static final int PULLING = 1;
    public static final int LOOSENT_O_REFRESH = 2;
    public static final int REFRESHING = 3;
    public static final int REFRESH_CLONE = 4;

    public int state = NONE;
    public OnRefreshListener onRefreshListener;

    public BaseHeaderView(Context context) {
        this(context, null);
    }

    public BaseHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The pull distance at which a release starts refreshing, and where the header rests then. */
    public abstract float getSpanHeight();

    public abstract void onStateChanged(int state);

    public int getState() {
        return state;
    }

    public void setState(int state) {
        // Setting the same state again does not call onStateChanged.
        if (this.state != state) {
            this.state = state;
            onStateChanged(state);
        }
    }

    /** Called by the layout with the pulled distance; returns whether the header is refreshing. */
    public boolean onPull(float offset) {
        // During a refresh and its finish the distance does not change the state; REFRESH_CLONE
        // lasts until the header is back at 0.
        if (state != REFRESHING && state != REFRESH_CLONE) {
            // Example with span 80: offset 0 gives NONE, 40 gives PULLING, 80 or more
            // LOOSENT_O_REFRESH.
            setState(offset <= 0 ? NONE : offset < getSpanHeight() ? PULLING : LOOSENT_O_REFRESH);
        } else if (state == REFRESH_CLONE && offset <= 0) {
            setState(NONE);
        }
        return state == REFRESHING;
    }

    public void onRefreshing() {
        setState(REFRESHING);
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        }
    }

    public PullRefreshLayout getPullLayout() {
        return getParent() instanceof PullRefreshLayout ? (PullRefreshLayout) getParent() : null;
    }

    public void startRefresh() {
        startRefresh(0);
    }

    /** Opens the header and refreshes, after the given delay in ms. */
    public void startRefresh(int delay) {
        // Runs from the view's message queue after the delay; if a refresh is running by then, it
        // does nothing.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (state == REFRESHING) {
                    return;
                }
                PullRefreshLayout layout = getPullLayout();
                if (layout != null) {
                    // The move to the span only starts here; onRefreshing follows at once without
                    // waiting for it. Without a PullRefreshLayout parent the state still becomes
                    // REFRESHING.
                    layout.startMoveTo(layout.getOffset(), getSpanHeight());
                }
                onRefreshing();
            }
        }, delay);
    }

    public void stopRefresh() {
        if (state == REFRESHING) {
            // Only a running refresh turns into REFRESH_CLONE; other states wait for the move
            // below or for onPull.
            setState(REFRESH_CLONE);
        }
        PullRefreshLayout layout = getPullLayout();
        // A stop that comes while the header is still opening (its offset yet 0) closes it too.
        if (layout != null && (layout.getOffset() > 0 || layout.animator != null && layout.animator.isRunning())) {
            layout.startMoveTo(layout.getOffset(), 0);
        } else if (state == REFRESH_CLONE) {
            setState(NONE);
        }
    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    public interface OnRefreshListener {
        void onRefresh(BaseHeaderView baseHeaderView);
    }
}
