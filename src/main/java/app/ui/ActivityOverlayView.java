/*
 * Adds itself as a full-size child of a group, usually the activity window's decor view, and
 * removes itself again; the attached flag stops either step from repeating.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A full-size layer that can be added to and removed from an activity's decor view.
 */
public class ActivityOverlayView extends FrameLayout {

    /**
     * Changed only by attachToGroup and detachFromGroup, so a second attach or a detach while
     * unattached does nothing.
     */
    public boolean attached = false;
    public Context context;

    public ActivityOverlayView(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Does nothing unless the context is an Activity, e.g. an application context leaves the
     * overlay unattached.
     */
    public void attach() {
        if(context instanceof Activity) {
            Activity activity = (Activity) context;
            attachToGroup((ViewGroup) activity.getWindow().getDecorView());
        }
    }

    /**
     * Added last, so it sits above the group's other children.
     */
    public void attachToGroup(ViewGroup group) {
        if(group != null && !attached) {
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);

            attached = true;
            group.addView(this, layoutParams);
        }
    }

    public void detach() {
        if(context instanceof Activity) {
            Activity activity = (Activity) context;
            detachFromGroup((ViewGroup) activity.getWindow().getDecorView());
        }
    }

    public void detachFromGroup(ViewGroup group) {
        if(group != null && attached) {
            attached = false;
            group.removeView(this);
        }
    }

}
