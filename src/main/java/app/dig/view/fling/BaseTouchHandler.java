/*
 * Follows one active pointer through a gesture on a fling layout and turns it into drag moves and
 * a release fling. dispatchTouchEvent feeds every event to a velocity tracker, records the down
 * position, and passes each move's x and y deltas to the subclass's handleMove. On release it
 * computes the velocity and passes it to the subclass's fling. The dragging flag, which subclasses
 * set, decides whether later events are intercepted and what dispatchTouchEvent returns. The flag
 * and the tracker are reset when the gesture ends or is cancelled.
 */
package app.dig.view.fling;

import android.view.MotionEvent;
import android.view.VelocityTracker;

import com.brivivio.mo2o.dig.widget.FlingLayout.FlingLayout;

import app.fling.touch.TouchHandler;

public abstract class BaseTouchHandler implements TouchHandler {
    public final FlingLayout layout;

    public final FlingLayout.MoveCallback callback;

    public VelocityTracker velocityTracker;

    /**
     * Id of the finger whose movement is followed; unlike a pointer index, it stays valid while
     * other fingers are added or lifted.
     */
    public int pointerId;

    public float lastX;

    public float lastY;

    /**
     * Y position of the initial down; subclasses use it to pin a later event back to its starting
     * height.
     */
    public float downY;

    public boolean dragging = false;

    public BaseTouchHandler(FlingLayout layout, FlingLayout.MoveCallback callback) {
        this.layout = layout;
        this.callback = callback;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // ACTION_DOWN is always intercepted, later events only while dragging
        if (event.getAction() != MotionEvent.ACTION_DOWN) {
            return dragging;
        }
        return true;
    }

    @Override
    public boolean isDragging() {
        return dragging;
    }

    /**
     * The tracker is obtained on the first event of a gesture, and resetVelocityTracker recycles
     * it at the end, so each gesture starts with a new tracker.
     */
    public void trackVelocity(MotionEvent event){
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
    }

    /**
     * Velocity is computed per 1000 ms, which gives pixels per second. This is called from
     * ACTION_UP after trackVelocity, so the tracker is not null.
     */
    public void computeFling(MotionEvent event){
        velocityTracker.computeCurrentVelocity(1000);
        fling(velocityTracker.getXVelocity(), velocityTracker.getYVelocity());
    }

    public abstract void fling(float velocityX, float velocityY);

    @Override
    public boolean dispatchTouchEvent(MotionEvent evt) {
        // Tracking happens before the switch, so the up event's position is included when
        // ACTION_UP computes the fling.
        trackVelocity(evt);
        int pointerCount = evt.getPointerCount();
        int actionIndex = evt.getActionIndex();
        int action = evt.getActionMasked();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                callback.onStartScroll();
                pointerId = evt.getPointerId(actionIndex);
                final float x = evt.getX(actionIndex);
                downY = evt.getY(actionIndex);
                lastY = downY;
                lastX = x;
                // Returning true claims the gesture at once when the layout is already pulled away
                // from offset 0, without waiting for dragging to be set.
                if (layout.getOffset() != 0) {
                    return true;
                }
                break;

            case MotionEvent.ACTION_MOVE:
                final float newX;
                final float newY;
                int fingerId = evt.findPointerIndex(pointerId);

                // findPointerIndex returns -1 when the tracked pointer is not in this event, and
                // then the primary pointer's position is used instead.
                if (pointerCount > fingerId && fingerId >= 0) {
                    newX = evt.getX(fingerId);
                    newY = evt.getY(fingerId);
                } else {
                    newX = evt.getX();
                    newY = evt.getY();
                }
                // Deltas are truncated to int while lastX and lastY advance by the full float
                // movement, so sub-pixel parts of each step are dropped: two moves of 0.6 px give
                // two deltas of 0.
                boolean handled = handleMove(evt, (int) (newX - lastX), (int) (newY - lastY));

                lastX = newX;
                lastY = newY;
                if (handled) {
                    return true;
                }
                break;

            case MotionEvent.ACTION_UP:
                // 计算手指脱离屏幕时的移动速度，并将速度传递给自动移动线程
                computeFling(evt);

            // ACTION_UP falls through to this case, so both release and cancel stop scrolling,
            // clear dragging and recycle the tracker; only a release computes a fling.
            case MotionEvent.ACTION_CANCEL:
                callback.onStopScroll();
                dragging = false;
                resetVelocityTracker();
                break;

            // The new finger becomes the tracked pointer, and its position becomes the base for
            // the next delta, so the switch adds no jump.
            case MotionEvent.ACTION_POINTER_DOWN:
                pointerId = evt.getPointerId(actionIndex);
                lastX = evt.getX(actionIndex);
                lastY = evt.getY(actionIndex);
                break;

            case MotionEvent.ACTION_POINTER_UP:
                if (pointerId == evt.getPointerId(actionIndex)) {
                    // When the tracked finger lifts, tracking moves to index 1 if that finger was
                    // at index 0 and to index 0 otherwise, and the last position is reloaded from
                    // the new finger.
                    final int newPointerIndex = (actionIndex == 0 ? 1 : 0);
                    pointerId = evt.getPointerId(newPointerIndex);
                    lastX = evt.getX(newPointerIndex);
                    lastY = evt.getY(newPointerIndex);
                }
                break;

            default:
                break;
        }
        return dragging;
    }

    public abstract boolean handleMove(MotionEvent evt, int offsetX, int offsetY);

    public void resetVelocityTracker(){
        if (velocityTracker != null) {
            velocityTracker.clear();
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }
}
