/*
 * A toast-style view with a title, a message and one button; tapping the button hands functype to
 * the activity jump manager. animateIn plays entry animations and posts hideRunnable after
 * duration. hideRunnable calls dismiss, which plays exit animations and posts dismissRunnable;
 * that runnable runs the base class dismiss after 800 ms. Both runnables are removed before each
 * new post, so only one of each is ever pending.
 */
package app.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_base.MainApplicationUtil;

import java.util.HashMap;

import app.anim.AnimUtils;
import app.ui.BaseToastView;

/*
    Cuter风格的Toast消息视图，点击按钮按functype跳转
 */
public class CuterToast extends BaseToastView implements View.OnClickListener {

    /**
     * Milliseconds from animateIn to the automatic dismiss. It is read when hideRunnable is
     * posted, so a change affects only later animateIn calls.
     */
    public int duration = 3000;
    public TextView titleView;
    public TextView messageView;
    public TextView confirmButton;
    public String functype;

    public CuterToast(Context context) {
        super(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.view_cuter_toast, this, true);
        titleView = (TextView) findViewById(R.id.cuter_toast_title);
        messageView = (TextView) findViewById(R.id.cuter_toast_cev);
        confirmButton = (TextView) findViewById(R.id.cuter_toast_btn);
        confirmButton.setOnClickListener(this);
    }

    /**
     * Builds the view and fills it in one call; the toast is not shown until the caller runs
     * animateIn.
     */
    public static CuterToast create(Context context, String title, String msg, String functype) {
        CuterToast cuterToast = new CuterToast(context);
        cuterToast.setTitle(title);
        cuterToast.setMsg(msg);
        cuterToast.setFunctype(functype);
        return cuterToast;
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setMsg(String msg) {
        messageView.setText(msg);
    }

    public void setFunctype(String functype) {
        this.functype = functype;
    }

    @Override
    public void onClick(View view) {
        // The map carries a single "functype" entry; a null functype is stored as a null value,
        // which HashMap accepts.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("functype", functype);
        MainApplicationUtil.getActivityJumpManager().FuncTypeJump(this.getContext(), map);
    }

    @Override
    public void dismiss() {
        AnimUtils.slideOutDown(this, 800);
        AnimUtils.fadeOut(this, 600L);
        // Removing hideRunnable stops a manual dismiss from being followed by a second, timed
        // dismiss. Removing an earlier dismissRunnable leaves exactly one detach pending.
        this.removeCallbacks(hideRunnable);
        this.removeCallbacks(dismissRunnable);
        // dismissRunnable detaches the view 800ms later, once the animations have run.
        postDelayed(dismissRunnable, 800L);
    }

    /**
     * Animates the toast in from the bottom and sets up an automatic dismiss after duration.
     */
    public void animateIn() {
        // Clearing both runnables first lets a re-show cancel a pending detach. For example,
        // animateIn called 500 ms into a dismiss keeps the toast and restarts the 3000 ms timer.
        this.removeCallbacks(hideRunnable);
        this.removeCallbacks(dismissRunnable);
        postDelayed(hideRunnable, duration);
        this.setVisibility(View.GONE);
        resetState();
        AnimUtils.slideInFromBottom(this, 800);
        AnimUtils.fadeIn(this, 600L);
    }

    public Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };

    public Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            // The qualified super call reaches BaseToastView.dismiss directly; calling dismiss()
            // here would run the animated override and post this runnable again.
            CuterToast.super.dismiss();
        }
    };

}
