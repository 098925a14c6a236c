/*
 * Builder collects anchors and a background, build creates a PopupContainer for them, and show or
 * showIn adds that container full-size to a root view group. Touches reach the container first.
 * internalTouchListener forwards them to the caller's listener and dismisses on an outside touch
 * the caller did not handle. DismissListener hears onShow when the container is first attached and
 * onDismiss when it is removed.
 */
package app.popup2;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.util.ArrayList;
import java.util.List;

public class Popup {

    public Context context;
    public PopupContainer container;
    public PopupContainer.TouchListener touchListener;
    public DismissListener dismissListener;
    public PopupContainer.TouchListener internalTouchListener = new PopupContainer.TouchListener() {

        @Override
        public boolean onOutsideTouch() {
            // A caller listener that returns true keeps the popup open; otherwise the outside
            // touch removes it.
            boolean handled = (touchListener != null) ? touchListener.onOutsideTouch() : false;
            if (handled) {
                return true;
            } else {
                dismiss();
                return false;
            }
        }

        @Override
        public boolean onAnchorTouch(Anchor anchor) {
            return (touchListener != null) ? touchListener.onAnchorTouch(anchor) : false;
        }
    };

    public Popup(Context context, List<Anchor> anchors) {
        this.context = context;
        this.container = new PopupContainer(context, anchors);
        container.setTouchListener(internalTouchListener);
        setFocusable(true);
    }

    public Popup setFocusable(boolean focusable) {
        this.container.setFocusable(focusable);
        return this;
    }

    public Popup setOnDismissListener(DismissListener listener) {
        this.dismissListener = listener;
        return this;
    }

    public Popup show() {
        // Uses the window's decor view as root, so nothing happens when the context is not an
        // Activity.
        if (context instanceof Activity) {
            showIn((ViewGroup) ((Activity) context).getWindow().getDecorView());
        }
        return this;
    }

    public Popup showIn(ViewGroup root) {
        ViewParent parent = container.getParent();
        // Re-adding to the same root is skipped; moving from another parent removes it there
        // first, since a view may have only one parent.
        if (parent != root) {
            if (parent != null) {
                ((ViewGroup) parent).removeView(container);
            }
            root.addView(container, new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.MATCH_PARENT));
            // onShow fires only when the container had no parent before, not when it moves between
            // roots.
            if (parent == null && dismissListener != null) {
                dismissListener.onShow();
            }
        }

        return this;
    }

    public Popup dismiss() {
        // Dismissing a popup that is not shown does nothing and does not call onDismiss.
        if (container.getParent() != null) {
            ((ViewGroup) container.getParent()).removeView(container);
            if (dismissListener != null) {
                dismissListener.onDismiss();
            }
        }
        return this;
    }

    public Popup setBackground(Drawable background) {
        this.container.setMaskBackground(background);
        return this;
    }

    public Popup setTouchMode(int touchMode) {
        container.setTouchMode(touchMode);
        return this;
    }
    
    public static class Builder {

        public List<Anchor> items;
        public Context context;
        public Drawable background;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setBackground(Drawable background) {
            this.background = background;
            return this;
        }

        public Builder setBackgroundColor(int color) {
            return setBackground(new ColorDrawable(color));
        }

        /**
         * Anchors added this way use SHAPE_VIEW. items stays null until the first anchor is added,
         * and build passes that null through.
         */
        public Anchor addAnchor(View view) {
            Anchor item = new Anchor(this, view, Anchor.SHAPE_VIEW);
            addItem(item);
            return item;
        }

        public Anchor addItem(Anchor item) {
            if (items == null) {
                items = new ArrayList<>();
            }

            items.add(item);
            return item;
        }

        public Popup build() {
            Popup popup = new Popup(context, items);
            popup.setBackground(background);
            return popup;
        }

    }

    public interface DismissListener {

        void onShow();

        void onDismiss();
    }

}
