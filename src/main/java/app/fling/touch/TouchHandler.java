package app.fling.touch;

import android.view.MotionEvent;

/**
 * The touch side of a fling layout: whether it takes the gesture, and its handling of events.
 */
public interface TouchHandler {

    /**
     * True takes the gesture away from the children, as in ViewGroup.onInterceptTouchEvent.
     */
    boolean onInterceptTouchEvent(MotionEvent ev);

    boolean isDragging();

    boolean dispatchTouchEvent(MotionEvent ev);
}
