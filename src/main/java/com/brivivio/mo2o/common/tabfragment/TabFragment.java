/*
 * Turns the user-visible hint, the hidden state and resume/pause into paired callbacks: onIn/onOut
 * follow visibility alone, while onShow/onHide also require the fragment to be resumed. visible
 * and isShowed guard each pair so that no callback repeats.
 */
package com.brivivio.mo2o.common.tabfragment;

import android.util.Log;

/**
 * In Support Package
 */

public class TabFragment extends OneCreateFragment {
    private boolean isShowed = false;
    private boolean isFrist = true;
    private boolean visible = false;

    @Override
    public final void onResume() {
        super.onResume();
        // With no hint received before the first resume, the fragment counts as visible; any
        // earlier hint clears isFrist, so a page hinted invisible stays out.
        if (isFrist) {
            isFrist = false;
            setUserVisibleHint(true);
        } else if (visible) {
            show();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (visible) {
            // Pausing hides but keeps visible set, so the next onResume shows again without a
            // second onIn.
            hide();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Maps hide and show, as done by FragmentTabManager, onto the same visibility path.
        setUserVisibleHint(!hidden);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        isFrist = false;
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            in();
        } else {
            out();
        }
    }

    /**
     * Guards make onIn fire once per transition to visible, and onShow once it is also resumed.
     */
    public final void in() {
        if (!visible) {
            visible = true;
            onIn();
            if (isResumed()) {
                show();
            }
        }
    }

    public final void out() {
        if (visible) {
            visible = false;
            onOut();
            hide();
        }
    }

    private final void show() {
        if (!isShowed) {
            isShowed = true;
            onShow();
        }
    }

    public final void hide() {
        if (isShowed) {
            isShowed = false;
            onHide();
        }
    }

    protected void onOut() {
        Log.i("TabF", "onOut");
    }

    protected void onIn() {
        Log.i("TabF", "onIn");
    }

    protected void onShow() {
        Log.i("TabF", "onShow");
    }

    protected void onHide() {
        Log.i("TabF", "onHide");
    }
}
