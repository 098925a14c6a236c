package com.calrilor.pullrefreshview.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Footer of a PullRefreshLayout, pulled up from the end of the content to load more. States:
 * NONE, PULLING, LOOSENT_O_LOAD, LOADING, LOAD_CLONE (done, going back) and NO_MORE (all loaded).
 */
public abstract class BaseFooterView extends RelativeLayout {

    public static final int NONE = 0;
    public static final int PULLING = 1;
    public static final int LOOSENT_O_LOAD = 2;
    public static final int LOADING = 3;
    public static final int LOAD_CLONE = 4;
    public static final int NO_MORE = 5;

    public int state = NONE;
    public OnLoadListener onLoadListener;

    public BaseFooterView(Context context) {
        this(context, null);
    }

    public BaseFooterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The pull distance at which a release starts loading, and where the footer rests then. */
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

    /** Called by the layout with the pulled distance (positive upward); returns whether it loads. */
    public boolean onPull(float offset) {
        // While loading, finishing or at NO_MORE, the distance does not change the state; a
        // finishing footer pulled back to 0 returns to NONE.
        if (state != LOADING && state != LOAD_CLONE && state != NO_MORE) {
            // Example with span 60: offset 0 gives NONE, 30 gives PULLING, 60 or more
            // LOOSENT_O_LOAD.
            setState(offset <= 0 ? NONE : offset < getSpanHeight() ? PULLING : LOOSENT_O_LOAD);
        } else if (state == LOAD_CLONE && offset <= 0) {
            setState(NONE);
        }
        return state == LOADING;
    }

    public void onLoading() {
        setState(LOADING);
        if (onLoadListener != null) {
            onLoadListener.onLoad(this);
        }
    }

    public PullRefreshLayout getPullLayout() {
        return getParent() instanceof PullRefreshLayout ? (PullRefreshLayout) getParent() : null;
    }

    public void stopLoad() {
        if (state == LOADING) {
            setState(LOAD_CLONE);
        }
        PullRefreshLayout layout = getPullLayout();
        // The footer's offset is negative. If the layout is still moved up it animates back, and
        // onPull at 0 ends LOAD_CLONE; otherwise the state resets here at once.
        if (layout != null && layout.getOffset() < 0) {
            layout.startMoveTo(layout.getOffset(), 0);
        } else if (state == LOAD_CLONE) {
            setState(NONE);
        }
    }

    /** Shows that all is loaded; a pull no longer loads until resetLoad. */
    public void showNoMore() {
        // stopLoad leaves NO_MORE as it is; only resetLoad or another setState clears it.
        setState(NO_MORE);
    }

    public void resetLoad() {
        setState(NONE);
    }

    public void setOnLoadListener(OnLoadListener onLoadListener) {
        this.onLoadListener = onLoadListener;
    }

    public interface OnLoadListener {
        void onLoad(BaseFooterView baseFooterView);
    }
}
