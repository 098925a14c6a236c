/*
 * Describes one highlighted target of a popup: a view or none, the hole shape and corner radius,
 * padding around its bounds, a pressed flag, and the items or item factories shown beside it. A
 * container calls attach to get onAnchorChanged before every draw of the view's tree, and detach
 * to stop. The container's touch handling sets and clears the pressed flag. getBounds supplies
 * screen coordinates for both hole drawing and hit testing.
 */
package app.popup2;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.List;

public class Anchor {

    public interface AnchorListener {

        void onAnchorChanged(Anchor anchor);
    }

    public Popup.Builder builder;
    public View view;
    public List<ItemFactory> popups;
    public List<PopupItem> items;
    public int padding = 0;
    public boolean pressed = false;
    public AnchorListener container;
    public int shape, radius;
    /**
     * Shape codes that the mask compares against shape when cutting the hole; SHAPE_VIEW cuts out
     * the view's own drawn pixels.
     */
    public static int SHAPE_VIEW = 0, SHAPE_RECT = 1, SHAPE_ROUND_RECT = 2, SHAPE_CIRCLE = 3, SHAPE_OVAL = 4;

    /**
     * Returning true lets each pre-draw pass go on, so the container can reposition items on every
     * frame without blocking the draw.
     */
    public ViewTreeObserver.OnPreDrawListener preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
        @Override
        public boolean onPreDraw() {
            if (container != null) {
                container.onAnchorChanged(Anchor.this);
            }
            return true;
        }
    };

    public Anchor() {
    }

    public Anchor(Popup.Builder builder, View target, int shape) {
        this.builder = builder;
        this.view = target;
        this.shape = shape;
    }

    public boolean hasView() {
        return view != null;
    }

    public Popup.Builder getBuilder() {
        return builder;
    }

    public Anchor addPopup(ItemFactory factory) {

        if (popups == null) {
            popups = new ArrayList<>();
        }

        popups.add(factory);
        return this;
    }

    public List<ItemFactory> getPopups() {
        return popups;
    }

    public List<PopupItem> getItems() {
        return items;
    }

    public void onAnchorClick() {

    }

    public int getRadius() {
        return radius;
    }

    public int getShape() {
        return shape;
    }

    /**
     * Gives the screen coordinates of the visible part of the view, grown by padding on every
     * side; for example, visible 10..60 with padding 4 gives 6..64. With no view the box stays all
     * zeros.
     */
    public RectF getBounds() {
        RectF box = new RectF();
        if (view != null) {
            Rect localBox = new Rect();
            view.getGlobalVisibleRect(localBox);
            box.left = localBox.left - padding;
            box.top = localBox.top - padding;
            box.right = localBox.right + padding;
            box.bottom = localBox.bottom + padding;
        }
        return box;
    }

    public View getView() {
        return view;
    }

    public boolean isPressed() {
        return pressed;
    }

    /**
     * Detaching first keeps the pre-draw listener from being registered twice when attach is
     * called again.
     */
    public final void attach(AnchorListener container) {
        detach();

        if (view != null) {
            view.getViewTreeObserver().addOnPreDrawListener(preDrawListener);
        }
        this.container = container;
        onAttach();
    }

    public final void detach() {
        onDetach();
        this.container = null;
        if (view != null) {
            view.getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
        }
    }

    public void onAttach() {

    }

    public void onDetach() {

    }

    public void release() {
        setPressed(false);
    }

    public void setPressed(boolean pressed) {
        this.pressed = pressed;
    }

    public interface ItemFactory {

        PopupItem createItem(Context context);
    }

}
