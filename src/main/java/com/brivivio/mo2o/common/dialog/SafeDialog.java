/*
 * Wraps Dialog so that show() and dismiss() are skipped whenever the context it was built with is
 * an Activity that is destroyed or finishing, so callers need not check first. Each constructor
 * stores the context through init(), which also switches the window to an overlay type when the
 * context is not an Activity. Both overrides consult the single gate canShowANdHide().
 */
package com.brivivio.mo2o.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.view.WindowManager;

import com.brivivio.mo2o.common.baseactivity.BaseActivity;

/**
 * dialog在show和dismiss前内部判断当前所在界面是否已销毁或正在finish，使用此dialog不需要每次在外部进行判断
 * <br/>
 * 不符合条件时 并不去进行show或dismiss
 */
public class SafeDialog extends Dialog {

    /**
     * Kept from construction for canShowANdHide(); a context that is neither a BaseActivity nor an
     * Activity passes that gate every time.
     */
    Context context;

    public SafeDialog(Context context) {
        super(context);
        init(context);
    }

    public SafeDialog(Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    protected SafeDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }


    private void init(Context context) {
        this.context = context;
        // A non-Activity context has no window token, so the window is made a system alert
        // (an application overlay from Android 8 on);
        // dismiss() here is a no-op on a dialog not yet shown.
        if (!(context instanceof Activity)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
            } else {
                getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            }
            dismiss();
        }
    }

    public Context getActivityContext() {
        return context;
    }

    @Override
    public void show() {
        if (canShowANdHide()) {
            super.show();
        }
    }

    @Override
    public void dismiss() {
        if (canShowANdHide()) {
            super.dismiss();
        }
    }

    /**
     * Returns false at the first failed check: a destroyed BaseActivity, then a destroyed Activity
     * (only tested from API 17, where isDestroyed() exists), then a finishing Activity; otherwise
     * true.
     */
    private boolean canShowANdHide() {

        if (context instanceof BaseActivity && ((BaseActivity) context).isDestroyed()) {
            return false;
        }
        if (context instanceof Activity) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && ((Activity) context).isDestroyed()) {
                return false;
            }

            if (((Activity) context).isFinishing()) {
                return false;
            }
        }
        return true;
    }
}
