package com.brivivio.mo2o.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

/**
 * Dialog that keeps the context it was made with (usually the activity) and sizes its window.
 */
public class EasyDialog extends Dialog {

    public Context activityContext;

    public EasyDialog(Context context) {
        super(context);
        // Dialog's getContext gives a themed wrapper, so the context passed in is kept here.
        this.activityContext = context;
    }

    public EasyDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.activityContext = context;
    }

    public EasyDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.activityContext = context;
    }

    /** The context the dialog was made with, where getContext gives its themed wrapper. */
    public Context getActivityContext() {
        return activityContext;
    }

    /** Offset of the window from the place its gravity gives, in px. */
    public void setXy(int x, int y) {
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.x = x;
            params.y = y;
            // Written back through setAttributes, which is how the window picks up the change.
            window.setAttributes(params);
        }
    }

    /** Width and height of the window in px, or a ViewGroup.LayoutParams constant. */
    public void setWindowSize(int width, int height) {
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // Width and height are set together, so both must be given on each call.
            params.width = width;
            params.height = height;
            window.setAttributes(params);
        }
    }
}
