package app.anim;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Shows a view over a host layout next to an anchor view inside it: above or below the anchor
 * (Gravity.TOP / BOTTOM), lined up with its left or right edge (Gravity.LEFT / RIGHT), moved by
 * the offsets; dismiss takes it out again.
 */
public class PopupHelper {

    public Context context;

    public PopupHelper(Context context) {
        this.context = context;
    }

    public void show(View popup, ViewGroup host, View anchor, int verticalGravity, int horizontalGravity, int xOffset, int yOffset) {
        // A view can have only one parent, so it is taken from its old one first. This also lets
        // show move a popup already showing.
        if (popup.getParent() instanceof ViewGroup) {
            ((ViewGroup) popup.getParent()).removeView(popup);
        }
        // UNSPECIFIED gives the popup's natural size, which is needed before layout to place it
        // above or right-aligned.
        popup.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int[] hostLocation = new int[2];
        int[] anchorLocation = new int[2];
        host.getLocationInWindow(hostLocation);
        anchor.getLocationInWindow(anchorLocation);
        // Margins count from the host, so window positions are made relative to it. For example,
        // anchor (300, 800) in host (0, 200) gives left 300, top 600.
        int left = anchorLocation[0] - hostLocation[0];
        int top = anchorLocation[1] - hostLocation[1];
        // Any gravity other than RIGHT lines up the left edges. Any gravity other than TOP places
        // the popup below.
        int x = horizontalGravity == Gravity.RIGHT ? left + anchor.getWidth() - popup.getMeasuredWidth() : left;
        int y = verticalGravity == Gravity.TOP ? top - popup.getMeasuredHeight() : top + anchor.getHeight();
        // These margins only take effect in a host that honours FrameLayout.LayoutParams.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = x + xOffset;
        params.topMargin = y + yOffset;
        host.addView(popup, params);
    }

    public void dismiss(View popup, ViewGroup host) {
        // With a null host, nothing is removed.
        if (host != null) {
            host.removeView(popup);
        }
    }
}
