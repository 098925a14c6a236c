package framework.widget;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A layer over the whole window of its activity for drawing animations: prepare (attach) puts it
 * over the screen, release (detach) takes it away; subclasses draw in dispatchDraw.
 */
public class AnimLayout extends FrameLayout {

    public AnimLayout(Context context) {
        super(context);
        // FrameLayout skips its own drawing by default; this lets subclasses draw.
        setWillNotDraw(false);
    }

    public void prepare() {
        attach();
    }

    public void release() {
        detach();
    }

    public void attach() {
        // Guards against a second add: addView throws for a view that already has a parent.
        if (getParent() == null) {
            // The context must be an Activity, or the cast throws.
            ViewGroup decor = (ViewGroup) ((Activity) getContext()).getWindow().getDecorView();
            decor.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void detach() {
        // Does nothing when the view is not attached.
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
