/*
 * Keeps the context it was built with, so setContentLayout can inflate a layout into the popup and
 * findView can search that content.
 */
package app.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

/**
 * PopupWindow that keeps its context and builds its content from a layout resource.
 */
public class BasePopup extends PopupWindow {

    public Context context;

    public BasePopup(Context context) {
        super(context);
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public View setContentLayout(int layoutResId) {
        // The null root means the root's own layout params are not applied against any parent.
        View view = LayoutInflater.from(context).inflate(layoutResId, null);
        setContentView(view);
        return view;
    }

    public View findView(int id) {
        // Returns null instead of failing while no content is set.
        return getContentView() == null ? null : getContentView().findViewById(id);
    }
}
