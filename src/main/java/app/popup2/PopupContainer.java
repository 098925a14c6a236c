/*
 * Full-screen layer that holds a popup's mask and the item views placed around each anchor, and
 * routes touches. The constructor adds the MaskLayer first, then creates and adds every anchor's
 * items, keeping them per anchor in anchorItems. Once attached to a window it listens to global
 * layout and to each anchor's pre-draw callback. Both invalidate the mask and move items with
 * layoutItems, so items track anchors as they move. dispatchTouchEvent hit-tests anchors in screen
 * coordinates and reports outside or anchor touches to touchListener, with touchMode choosing how
 * much of the gesture it consumes.
 */
package app.popup2;

import android.content.Context;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.view.anim.ViewAnimUtils;

public class PopupContainer extends FrameLayout {

    public interface TouchListener {

        boolean onOutsideTouch();

        boolean onAnchorTouch(Anchor item);
    }

    public List<Anchor> anchors;
    public MaskLayer maskLayer;
    /**
     * Items keyed by anchor; stays null until initAnchorItems finds an anchor with any items or
     * factories.
     */
    public HashMap<Anchor, List<PopupItem>> anchorItems;
    public TouchListener touchListener;
    public int touchMode = 0;
    public Anchor.AnchorListener invalidateListener = new Anchor.AnchorListener() {
        @Override
        public void onAnchorChanged(Anchor anchor) {
            maskLayer.invalidate();
            layoutItems(anchor);
        }
    };

    //get size
    private final ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            maskLayer.invalidate();
            refresh();
        }
    };

    public PopupContainer(Context context, List<Anchor> anchors) {

        super(context);
        this.anchors = anchors;
        initMaskLayer();
        initAnchorItems();
    }

    /**
     * Prebuilt items and then factory-made items go into the anchor's list in that order and are
     * added as children. Views without layout params get wrap-content so they measure to their own
     * size.
     */
    public final void initAnchorItems() {
        if (anchors == null || anchors.isEmpty()) {
            return;
        }

        if (anchorItems == null) {
            anchorItems = new HashMap<>();
        }

        // Anchors with neither items nor factories get no map entry, so layoutItems skips them.
        for (Anchor anchor : anchors) {
            List<PopupItem> items = anchor.getItems();
            List<Anchor.ItemFactory> factories = anchor.getPopups();
            if ((items == null || items.isEmpty()) && (factories == null || factories.isEmpty())) {
                continue;
            }

            List<PopupItem> itemList = anchorItems.get(anchor);
            if (itemList == null) {
                itemList = new ArrayList<>();
                anchorItems.put(anchor, itemList);
            }

            if (items != null && !items.isEmpty()) {
                for (PopupItem item : items) {
                    itemList.add(item);
                    View itemView = item.getView();
                    if (itemView.getLayoutParams() == null) {
                        itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    }
                    addView(itemView);
                }
            }

            if (factories != null && !factories.isEmpty()) {
                for (Anchor.ItemFactory factory : factories) {
                    PopupItem item = factory.createItem(getContext());
                    View itemView = item.getView();
                    if (itemView.getLayoutParams() == null) {
                        itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    }
                    itemList.add(item);
                    addView(itemView);
                }
            }
        }
    }

    /**
     * Added before any item view, so the mask is the lowest child and items draw over it.
     */
    public final void initMaskLayer() {
        maskLayer = new MaskLayer(getContext(), anchors);
        addView(maskLayer, new MarginLayoutParams(MarginLayoutParams.MATCH_PARENT, MarginLayoutParams.MATCH_PARENT));
    }

    public void refresh() {
        if (anchors == null || anchors.isEmpty()) {
            return;
        }

        for (Anchor anchor : anchors) {
            layoutItems(anchor);
        }
    }

    /**
     * touchMode 0 consumes every event, 1 lets an ACTION_DOWN inside an anchor go unconsumed, and
     * 2 consumes none. super is never called, so this container's own children never receive
     * touches through this path.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // touch mode 2: let every touch pass through
        if (touchMode == 2) {
            return false;
        }

        // With no anchors, every event (down, move or up) counts as an outside touch and is
        // consumed; through Popup that dismisses the popup.
        if (anchors == null || anchors.isEmpty()) {
            if (touchListener != null) {
                touchListener.onOutsideTouch();
            }
            return true;
        }
        boolean touched = false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                for (Anchor anchor : anchors) {
                    RectF rect = anchor.getBounds();
                    // Raw coordinates are screen-based, matching getBounds, and the edges count as
                    // inside. Every anchor under the finger is marked pressed, not only the first.
                    if (rect.top <= event.getRawY() && rect.bottom >= event.getRawY()
                            && rect.left <= event.getRawX() && rect.right >= event.getRawX()) {
                        anchor.setPressed(true);
                        touched = true;
                    } else {
                        anchor.setPressed(false);
                    }
                }
                // A down outside all anchors is reported and consumed; with no listener it falls
                // through to the touchMode check instead.
                if (!touched && touchListener != null) {
                    touchListener.onOutsideTouch();
                    return true;
                }

                // touch mode 1: do not consume the gesture
                if (touchMode == 1) {
                    return false;
                }

                return true;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
                // On release, a pressed anchor still under the finger is offered to the listener.
                // If the listener does not handle it, its onAnchorClick runs; otherwise it is
                // unpressed. A pressed anchor the finger has left is released.
                for (Anchor anchor : anchors) {
                    RectF rect = anchor.getBounds();
                    if (anchor.isPressed()) {
                        if (rect.top <= event.getRawY() && rect.bottom >= event.getRawY()) {
                            if (rect.left <= event.getRawX() && rect.right >= event.getRawX()) {
                                boolean handled = touchListener != null ? touchListener.onAnchorTouch(anchor) : false;
                                if (!handled) {
                                    anchor.onAnchorClick();
                                } else {
                                    anchor.setPressed(false);
                                }
                                continue;
                            }
                        }

                        anchor.release();
                    }
                }
                break;
            // A cancelled gesture releases every anchor still pressed, with no click.
            case MotionEvent.ACTION_CANCEL:
                for (Anchor anchor : anchors) {
                    if (anchor.isPressed()) {
                        anchor.release();
                    }
                }
                break;
        }
        return true;
    }

    /**
     * Places each item of the anchor. An item whose getX or getY is 1 is placed against the
     * container edges on that axis; any other value places it beside or centred on the anchor box,
     * which is first converted to this view's coordinates.
     */
    public void layoutItems(Anchor anchor) {
        if (anchorItems == null) {
            return;
        }

        if (!anchor.hasView()) {
            return;
        }

        List<PopupItem> items = anchorItems.get(anchor);
        if (items == null || items.isEmpty()) {
            return;
        }
        // These are 0 before the first layout, so container-relative positions are correct only
        // after the global layout callback runs refresh.
        int h = getHeight();
        int w = getWidth();

        //compute gravity
        View view;
        int[] screenLocation = new int[2];
        getLocationOnScreen(screenLocation);
        RectF anchorBox = anchor.getBounds();
        anchorBox.left -= screenLocation[0];
        anchorBox.right -= screenLocation[0];
        anchorBox.top -= screenLocation[1];
        anchorBox.bottom -= screenLocation[1];
        for (PopupItem item : items) {
            view = item.getView();
            float x = 0;
            float y = 0;
            int horizontalGravity, verticalGravity;
            //container
            if (item.getX() == 1) {
                horizontalGravity = item.getHorizontalGravity() & Gravity.HORIZONTAL_GRAVITY_MASK;
                if (horizontalGravity == Gravity.LEFT) {
                    x = item.getXOffset();
                } else if (horizontalGravity == Gravity.RIGHT) {
                    x = w - view.getWidth() - item.getXOffset();
                } else if (horizontalGravity == Gravity.CENTER_HORIZONTAL) {
                    x = (w - view.getWidth()) / 2 + item.getXOffset();
                }
            }
            //anchor
            else {
                horizontalGravity = item.getHorizontalGravity() & Gravity.HORIZONTAL_GRAVITY_MASK;
                if (horizontalGravity == Gravity.LEFT) {
                    // LEFT puts the item's right edge at the anchor's left edge, less the offset.
                    // With anchor 100..200 and a 50-wide view, LEFT gives 50, RIGHT gives 200 and
                    // CENTER_HORIZONTAL gives 125, before offsets.
                    x = anchorBox.left - view.getWidth() - item.getXOffset();
                } else if (horizontalGravity == Gravity.RIGHT) {
                    x = anchorBox.right + item.getXOffset();
                } else if (horizontalGravity == Gravity.CENTER_HORIZONTAL) {
                    x = anchorBox.left + (anchorBox.width() - view.getWidth()) / 2 + item.getXOffset();
                }
            }

            if (item.getY() == 1) {
                verticalGravity = item.getVerticalGravity() & Gravity.VERTICAL_GRAVITY_MASK;
                if (verticalGravity == Gravity.TOP) {
                    y = item.getYOffset();
                } else if (verticalGravity == Gravity.BOTTOM) {
                    y = h - view.getHeight() - item.getYOffset();
                } else if (verticalGravity == Gravity.CENTER_VERTICAL) {
                    y = (h - view.getHeight()) / 2 + item.getYOffset();
                }
            } else {
                verticalGravity = item.getVerticalGravity() & Gravity.VERTICAL_GRAVITY_MASK;
                if (verticalGravity == Gravity.TOP) {
                    // TOP puts the item fully above the anchor and BOTTOM just below it; a gravity
                    // matching none of the three leaves y at 0.
                    y = anchorBox.top - view.getHeight() - item.getYOffset();
                } else if (verticalGravity == Gravity.BOTTOM) {
                    y = anchorBox.bottom + item.getYOffset();
                } else if (verticalGravity == Gravity.CENTER_VERTICAL) {
                    y = anchorBox.top + (anchorBox.height() - view.getHeight()) / 2 + item.getYOffset();
                }
            }
            ViewAnimUtils.setX(view, x);
            ViewAnimUtils.setY(view, y);
        }
    }

    public void setMaskBackground(Drawable background) {
        maskLayer.setMaskDrawable(background);
    }

    public void setTouchListener(TouchListener listener) {
        touchListener = listener;
    }

    public void setTouchMode(int touchMode) {
        this.touchMode = touchMode;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Listeners are added on attach and removed on detach, so anchors call back only while the
        // container is in a window.
        getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
        if (anchors == null || anchors.isEmpty()) {
            return;
        }
        for (Anchor anchor : anchors) {
            anchor.attach(invalidateListener);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        if (anchors != null && !anchors.isEmpty()) {
            for (Anchor anchor : anchors) {
                anchor.detach();
            }
        }
        getViewTreeObserver().removeGlobalOnLayoutListener(globalLayoutListener);
        super.onDetachedFromWindow();
    }
}
