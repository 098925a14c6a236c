/*
 * Lets a view overlay an Activity by adding itself to the window's decor view on demand.
 * attachToWindow adds it, full screen unless layout params were stored first, and
 * detachedFromWindow removes it. isAttached blocks double adds and removals and is kept in step by
 * the framework's attach and detach callbacks. Only the public Context constructor finds the decor
 * view, and only for an Activity context; otherwise both calls do nothing.
 */
package appframe.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

public class FloatView extends FrameLayout {
    ViewGroup viewGroup;
     ViewGroup.LayoutParams params;
    public FloatView(Context context) {
        super(context);
        if (context instanceof Activity)
            viewGroup = (ViewGroup) ((Activity) context).getWindow().getDecorView();
    }

    private FloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private FloatView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    boolean isAttached = false;

    public void attachToWindow() {
        if (viewGroup != null && !isAttached) {
            if(params==null) {
                params= new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
            isAttached = true;
            viewGroup.addView(this, params);
        }
    }

    public void setLayoutParams(WindowManager.LayoutParams params) {
        // Stored for the next attachToWindow call as well as applied now.
        this.params=params;
        super.setLayoutParams(params);
    }

    public void detachedFromWindow() {
        if (viewGroup != null && isAttached) {
            isAttached = false;
            viewGroup.removeView(this);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        isAttached = true;
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        isAttached = false;
        super.onDetachedFromWindow();
    }
}
