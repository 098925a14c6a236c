package com.calrilor.pullrefreshview.support.type;

import android.view.View;

/**
 * A scrolling view as the pull layouts see it: whether it rests at its start or end, so that a
 * further drag pulls the layout instead, and how to scroll its content.
 */
public interface Pullable {

    /**
     * True when the view rests at its start, so a further drag down pulls the layout.
     */
    boolean canPullFromStart();

    boolean canPullFromEnd();

    View getView();

    void scrollChildBy(int offset);
}
