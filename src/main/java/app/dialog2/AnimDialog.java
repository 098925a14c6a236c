/*
 * Full-screen dialog base that animates one content view in on show and out on dismiss, and treats
 * a touch outside that view as a dismiss request. Subclasses must pass that view to
 * setAnimatedView before show, dismiss or any touch, because all three use contentView. dismiss
 * only starts the drop-out animation; the window itself is closed in the animation's end callback,
 * and the dismissing flag stops repeated calls from starting a second animation.
 */
package app.dialog2;

import android.content.Context;
import com.nineoldandroids.animation.Animator;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import app.dialog.SizedDialog;
import app.anim.AnimUtils;

public class AnimDialog extends SizedDialog{

    /**
     * True from the start of a drop-out animation until it ends or is cancelled; it guards dismiss
     * against reentry.
     */
    public boolean dismissing = false;

    /**
     * Local copies of the cancel flags, which dispatchTouchEvent reads to decide whether an
     * outside tap dismisses.
     */
    public boolean cancelable = true;
    public boolean cancelOnTouchOutside = true;
    public View contentView;

    public AnimDialog(Context context, int theme) {
        super(context, theme);
       applyWindowDefaults();
    }


    /**
     * Matching the parent in both directions makes the window cover the screen; the visible box is
     * contentView inside it.
     */
    public final void applyWindowDefaults() {
        setSize(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void setCancelable(boolean flag) {
        cancelable = flag;
        super.setCancelable(flag);
    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        cancelOnTouchOutside = cancel;
        // Turning outside-touch cancel on also forces the local cancelable flag to true, because
        // dispatchTouchEvent needs both flags true.
        if (cancel && !cancelable) {
            cancelable = true;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (cancelable && cancelOnTouchOutside) {
            if (!isTouchInside(contentView, event)) {
                dismiss();
                // Returning without calling super keeps the outside tap from reaching any view in
                // the window.
                return false;
            }
        }
        return super.dispatchTouchEvent(event);
    }

    public boolean isTouchInside(View view, MotionEvent event) {
        int[] location = {0, 0};
        view.getLocationInWindow(location);
        int left = location[0], top = location[1];
        int right = left + view.getWidth();
        int bottom = top + view.getHeight();
        // The comparisons are strict, so a touch exactly on an edge counts as outside. For a view
        // at (100, 200) in the window, sized 300 by 400, x must lie in (100, 400) and y in (200,
        // 600).
        return event.getX() > left && event.getX() < right
                && event.getY() > top && event.getY() < bottom;
    }

    public void setAnimatedView(View v) {
        contentView = v;
    }

    @Override
    public void show() {
        // A second show on a visible dialog returns early, so the drop-in animation does not
        // replay.
        if (isShowing()) {
            return;
        }

        try {
            // If show throws, the error is logged and passed on to the caller; no animation runs.
            super.show();
        } catch (RuntimeException e) {
            e.printStackTrace();
            throw e;
        }

        AnimUtils.dropIn(contentView, new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The view becomes visible only when the animation starts, since an earlier
                // dismiss left it INVISIBLE.
                contentView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }

    @Override
    public void dismiss() {
        if (dismissing) {
            return;
        }
        dismissing = true;
        AnimUtils.dropOut(contentView, new Animator.AnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                dismissing = false;
                contentView.setVisibility(View.INVISIBLE);
                // The window is closed only after the animation ends; onAnimationCancel just clears the
                // flag and leaves it open.
                AnimDialog.super.dismiss();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                dismissing = false;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationStart(Animator animation) {
            }
        });
    }

}
