/*
 * Dialog base that fills the screen, slides a content box in on show and out on dismiss, and keeps
 * one such dialog open at a time. Every setContentView sizes the window to the screen and
 * remembers the root view, which findViewById then searches first. show closes the previously
 * shown instance through the static field and runs the enter animation on boxCev. dismiss runs the
 * exit animation and only then closes the window. Touches outside boxCev dismiss it when
 * cancelling is allowed, so setBoxCev must be called before show.
 */
package com.brivivio.mo2o.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import appframe.utils.AnimUtils;
import appframe.utils.SystemConfig;

import com.brivivio.mo2o.common.dialog.EasyDialog;
import com.brivivio.mo2o.core_base.utils.ActivityUtils;
import com.nineoldandroids.animation.Animator;

public class BaseFillDialog extends EasyDialog implements DialogInterface.OnDismissListener{
    /**
     * Starts true so dismiss is ignored until the enter animation ends or is cancelled. It is set
     * again while the exit animation runs, so repeated dismiss calls start that animation only
     * once.
     */
    boolean isDismissing = true;
    View view;
    View boxCev;
    DialogInterface.OnDismissListener onDismissListener;

    public BaseFillDialog(Context context) {
        super(context);
        this.context = context;
        // The dialog registers itself as its own dismiss listener; the overridden
        // setOnDismissListener only stores the caller's listener, which onDismiss forwards to.
        super.setOnDismissListener(this);
    }

    public BaseFillDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;

        super.setOnDismissListener(this);
    }

    boolean mCancelable = true;
    boolean mCancel = true;

    public BaseFillDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mCancelable = cancelable;
        this.context = context;
        super.setOnDismissListener(this);
    }

    Context context;

    public Context getBaseContext(){
        return context;
    }

    @Override
    public void setContentView(int layoutResID) {
        view = LayoutInflater.from(context).inflate(layoutResID, null);
        int[] size = SystemConfig.getScreenSize(context);
        setWindowSize(size[0], size[1]);
        super.setContentView(view);
    }

    @Override
    public void setContentView(View view) {
        this.view = view;
        int[] size = SystemConfig.getScreenSize(context);
        setWindowSize(size[0], size[1]);
        super.setContentView(view);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        this.view = view;
        int[] size = SystemConfig.getScreenSize(context);
        setWindowSize(size[0], size[1]);
        super.setContentView(view, params);
    }

    public void setBoxCev(View boxCev){
        this.boxCev = boxCev;
    }

    @Override
    public View findViewById(int id) {
        if (view != null) {
            return view.findViewById(id);
        }
        return super.findViewById(id);
    }

    @Override
    public void setOnDismissListener(OnDismissListener listener) {
        this.onDismissListener = listener;
    }

    /**
     * Closes the window at once, without animation, and does nothing when the context's activity
     * is already destroyed.
     */
    public void superDismiss() {
        if (!ActivityUtils.isDestroyed(context)) {
            super.dismiss();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Clears the static reference held by AssesMsgDialog when it points at this dialog, before
        // the caller's listener is notified.
        if(AssesMsgDialog.dialog == dialog) {
            AssesMsgDialog.dialog = null;
        }
        if (onDismissListener != null) {
            onDismissListener.onDismiss(dialog);
        }
    }

    /**
     * The most recently shown instance, shared by all subclasses; show uses it to close the
     * previous dialog before this one appears.
     */
    static BaseFillDialog dialog;

    @Override
    public void show() {
        if (!ActivityUtils.isDestroyed(context)) {
            if (dialog != null) {
                dialog.superDismiss();
            }
            dialog = this;

            // An exception from showing is printed, and the enter animation still starts.
            try {
                super.show();
            } catch (Exception e) {
                e.printStackTrace();
            }

            AnimUtils.gravityDown(boxCev, new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    boxCev.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    isDismissing = false;
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    isDismissing = false;
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }
    }

    @Override
    public void dismiss() {
        if (!isDismissing) {
            isDismissing = true;
            AnimUtils.gravityUp(boxCev, new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    isDismissing = false;
                    boxCev.setVisibility(View.INVISIBLE);
                    superDismiss();
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }
    }

    /**
     * Compares the event coordinates with the view's rectangle in window coordinates. The bounds
     * are strict, so for a view at left 100 with width 200, x must lie strictly between 100 and
     * 300.
     */
    public boolean isTouchView(View v, MotionEvent event) {
        int[] l = {
                0, 0
        };
        v.getLocationInWindow(l);

        // location [0] and [1] are position X and Y of your chosen view

        int left = l[0],
                top = l[1],
                bottom = top + v.getHeight(),
                right = left + v.getWidth();

        return (event.getX() > left && event.getX() < right
                && event.getY() > top && event.getY() < bottom);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Any touch event outside boxCev, not only a down event, starts the dismiss and is not
        // passed on to the views.
        if (mCancelable && mCancel && !isTouchView(boxCev, ev)) {
            dismiss();
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void setCancelable(boolean flag) {
        mCancelable = flag;
        super.setCancelable(flag);
    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        mCancel = cancel;
        // Allowing touch-outside cancelling also turns on mCancelable, because dispatchTouchEvent
        // needs both flags.
        if (mCancel && !mCancelable) {
            mCancelable = true;
        }
    }
}
