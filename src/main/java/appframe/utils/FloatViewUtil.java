package appframe.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Floats views over an activity's screen by adding them to its window's decor view.
 */
public class FloatViewUtil {
    public Context context;
    public final List<View> attachedViews = new ArrayList<>();

    public FloatViewUtil(Context context) {
        this.context = context;
    }

    public ViewGroup getDecorView() {
        // context must be an Activity; any other context throws ClassCastException.
        return (ViewGroup) ((Activity) context).getWindow().getDecorView();
    }

    public void attachToWindow(View view) {
        attachToWindow(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Adds the view over the screen, once; a view already shown stays where it is. */
    public void attachToWindow(View view, ViewGroup.LayoutParams params) {
        // A view that already has any parent, here or elsewhere, is skipped and not tracked.
        if (view.getParent() != null) {
            return;
        }
        getDecorView().addView(view, params);
        attachedViews.add(view);
    }

    public void detachedAllFromWindow() {
        for (View view : attachedViews) {
            // A view that other code has already removed is skipped.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
        }
        // Only views added through attachToWindow are removed; other children of the decor view
        // stay.
        attachedViews.clear();
    }
}
