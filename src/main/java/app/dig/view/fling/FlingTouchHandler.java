/*
 * Drives a fling layout's vertical pull from raw touch moves. A move that is mostly vertical, or
 * very small, becomes a drag. At offset 0 the layout follows the finger only in a direction it can
 * be pulled. Once pulled, it is moved back, clamped at zero, clamped at the layout's max distance,
 * or moved with resistance. On release, the vertical velocity is passed to the move callback.
 */
package app.dig.view.fling;

import android.view.MotionEvent;

import com.brivivio.mo2o.dig.widget.FlingLayout.FlingLayout;

public class FlingTouchHandler extends BaseTouchHandler {

    /**
     * A move whose vertical delta is at most this many pixels counts as a drag even when its
     * horizontal movement is larger.
     */
    public static int scrollSlop = 10;

    public FlingTouchHandler(FlingLayout layout, FlingLayout.MoveCallback callback) {
        super(layout, callback);
    }

    @Override
    public void fling(float velocityX, float velocityY) {
        callback.onFling(velocityY);
    }

    @Override
    public boolean handleMove(MotionEvent evt, int offsetX, int offsetY) {
        // For example, offsetX 30 with offsetY 5 starts a drag because 5 is within the slop, while
        // offsetX 30 with offsetY 12 does not.
        if (dragging || Math.abs(offsetY) > Math.abs(offsetX) || Math.abs(offsetY) <= scrollSlop) {
            dragging = true;
            // Once dragging starts, ancestors can no longer intercept the rest of this gesture.
            layout.getParent().requestDisallowInterceptTouchEvent(true);

            final int offset = (int) layout.getOffset();

            if (offset == 0) {
                if (offsetY > 0 && layout.canPullDown() || offsetY < 0 && layout.canPullUp()) {
                    callback.moveBy(offsetY);
                    return true;
                }
            } else {
                evt.setAction(MotionEvent.ACTION_CANCEL);
                // 若遇到目标在运动后越过临界点(上拉时不能被拽下、下拉时不能被提上)的情况时，则限制在临界点并将ACTION置为ACTION_DOWN
                if (offset < 0 && offset + offsetY >= 0 || offset > 0 && offset + offsetY <= 0) {
                    evt.setAction(MotionEvent.ACTION_DOWN);
                    callback.moveTo(0);
                } else {
                    // 临界状态下不遵循原速
                    if (offset > 0 && offsetY > 0 || offset < 0 && offsetY < 0) {
                        int maxDistance = layout.getMaxDistance();
                        if (maxDistance > 0 && offset + offsetY >= maxDistance) {
                            callback.moveTo(maxDistance);
                        } else if (maxDistance > 0 && offset + offsetY <= -maxDistance) {
                            callback.moveTo(-maxDistance);
                        } else {
                            if (maxDistance > 0) {
                                // Resistance grows with the pull: with maxDistance 400, a 20 px
                                // move at offset 200 becomes 20 - 20*600/800 = 5, and at offset
                                // 399 it becomes 20 - 19 = 1 after integer division.
                                offsetY = offsetY - (offsetY * (Math.abs(offset) + maxDistance)) / (maxDistance * 2);
                            }
                            callback.moveBy(offsetY);
                        }
                    } else {
                        callback.moveBy(offsetY);
                    }
                }
                return false;
            }
        } else {
            // A mostly horizontal move beyond the slop is not a drag; its y is reset to the down
            // y, so only horizontal motion remains in the event.
            evt.setLocation(evt.getX(), downY);
        }
        return false;
    }
}
