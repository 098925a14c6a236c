/*
 * Small text bubble shown through PopupHelper against an anchor with top and right gravity and a 4
 * dp offset. It hides itself 3 seconds after the latest show with a 300 ms fade. The host field
 * marks whether the bubble is showing: show() sets it, and every hide path clears it before
 * dismissing. Detaching the view also cancels the pending hide and dismisses the bubble.
 */
package app.guess.dt.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivivio.mo2o.R;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.view.ViewPropertyAnimator;

import app.anim.DisplayUtils;
import app.anim.PopupHelper;

public class GuessToast extends TextView{
    public ViewGroup host;
    public PopupHelper popup;
    /**
     * 4 dp, passed negated as the vertical offset to PopupHelper.
     */
    public int yOffset;

    public GuessToast(Context context) {
        super(context);
        setBackgroundResource(R.drawable.bg_toast_guess_comm_bt);
        setTextColor(getResources().getColor(R.color.text_darkbg));
        setTextSize(12);
        int dp8 = DisplayUtils.dpToPx(context, 8);
        setPadding(dp8,0,dp8,0);
        popup = new PopupHelper(context);
        yOffset = DisplayUtils.dpToPx(context, 4);
    }


    public void show(ViewGroup host, View anchor, String text){
        setText(text);

        // Already showing: the pending hide is cancelled and the old popup is dismissed at once
        // with full alpha, so the new text appears without a fade.
        if (this.host != null){
            removeCallbacks(hideRunnable);

            ViewGroup tmp = this.host;
            this.host = null;
            popup.dismiss(this, tmp);
            ViewHelper.setAlpha(this, 1);
        }else {
            // A first show fades in from transparent over 300 ms; setListener(null) drops the hide
            // listener that a previous fade-out left on the animator.
            ViewHelper.setAlpha(this,0);
            ViewPropertyAnimator.animate(this).alpha(1).setDuration(300).setListener(null).start();
        }

        popup.show(this, host, anchor, Gravity.TOP,
                Gravity.RIGHT, 0, -yOffset);
        this.host = host;

        // Hides 3000 ms after this show.
        postDelayed(hideRunnable,3000);
    }


    public Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            // Fades out over 300 ms; the popup is removed only when the fade ends.
            ViewPropertyAnimator.animate(GuessToast.this).alpha(0).setDuration(300).setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Null when another path has already dismissed the popup, so it is not
                    // dismissed twice.
                    if (host != null){
                        removeCallbacks(hideRunnable);

                        ViewGroup tmp = host;
                        host = null;
                        popup.dismiss(GuessToast.this, tmp);
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            }).start();
        }
    };


    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels the pending hide so it does not run on a detached view, then removes the popup
        // from its host.
        if (host != null){
            removeCallbacks(hideRunnable);

            ViewGroup tmp = host;
            host = null;
            popup.dismiss(this, tmp);
        }
    }
}
