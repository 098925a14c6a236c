/*
 * A toast drawn inside the activity's view tree: show() attaches before animateIn() runs, so the
 * subclass always animates an attached view, and dismiss() only detaches it.
 */
package app.ui;

import android.content.Context;

/**
 * A toast drawn in the activity itself: show() lays it over the activity's content and runs
 * animateIn(), with which a subclass brings it in and schedules its dismiss().
 */
public abstract class BaseToastView extends ActivityOverlayView {

    public BaseToastView(Context context) {
        super(context);
    }

    public void show() {
        attach();
        animateIn();
    }

    public abstract void animateIn();

    public void dismiss() {
        detach();
    }

    /** Puts the view back to its rest state before it is animated in again. */
    public void resetState() {
        // An animation may have left the view moved or faded, so all three values go back to
        // neutral.
        setTranslationX(0);
        setTranslationY(0);
        setAlpha(1f);
    }
}
