/*
 * Holds one popup view and how it is placed on each axis: relative to the container or to the
 * anchor, a gravity, and an offset measured either in pixels or as a fraction of the item's own
 * size.
 */
package app.popup2;

import android.view.Gravity;
import android.view.View;

public class PopupItem {

    public View view;
    /**
     * x and y choose the reference: 1 means the container and any other value the anchor. xType
     * and yType choose the offset unit: 0 is pixels, and any other value multiplies the offset by
     * the view size.
     */
    public int x, y, horizontalGravity, verticalGravity, xType, yType;
    public float xOffset, yOffset;

    public PopupItem(View view, int x, int horizontalGravity, int xType, float xOffset, int y, int verticalGravity, int yType, float yOffset) {
        this.view = view;
        this.x = x;
        this.y = y;
        this.horizontalGravity = horizontalGravity;
        this.verticalGravity = verticalGravity;
        this.xType = xType;
        this.yType = yType;
        this.xOffset = xOffset;
        this.yOffset = yOffset;
    }

    public PopupItem(View view) {
        // Defaults are anchor-relative placement, LEFT and BOTTOM gravities, and offsets as
        // fractions set to 0.
        this(view, 0, Gravity.LEFT, 1, 0, 0, Gravity.BOTTOM, 1, 0);
    }

    public PopupItem setHorizontal(int gravity, int type) {
        this.x = gravity;
        this.horizontalGravity = type;
        return this;
    }

    public PopupItem setVertical(int gravity, int type) {
        this.y = gravity;
        this.verticalGravity = type;
        return this;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getHorizontalGravity() {
        // A gravity with no bits on this axis falls back to LEFT (TOP for vertical), and the
        // fallback is stored back into the field.
        if ((horizontalGravity & Gravity.HORIZONTAL_GRAVITY_MASK) == 0) {
            horizontalGravity |= Gravity.LEFT;
        }
        return horizontalGravity;
    }

    public int getVerticalGravity() {
        if ((verticalGravity & Gravity.VERTICAL_GRAVITY_MASK) == 0) {
            verticalGravity |= Gravity.TOP;
        }
        return verticalGravity;
    }

    public View getView() {
        return view;
    }

    public float getXOffset() {
        if (xType == 0) {
            //px
            return xOffset;
        } else {
            //fraction of the view width
            return view.getWidth() * xOffset;
        }
    }

    public float getYOffset() {
        if (yType == 0) {
            return yOffset;
        } else {
            return view.getHeight() * yOffset;
        }
    }
}
