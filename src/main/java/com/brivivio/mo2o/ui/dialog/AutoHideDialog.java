/*
 * Shows a message dialog that counts down a number of seconds and dismisses itself at zero, or
 * earlier when the cancel view is tapped. Each show method sets the counter and calls setSec.
 * setSec writes the number and schedules runnable one second later on the handler. runnable
 * decrements the counter and either dismisses or calls setSec again. onDismiss removes the pending
 * tick, so no countdown outlives the dialog.
 */
package com.brivivio.mo2o.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.brivivio.mo2o.R;

public class AutoHideDialog extends Dialog implements View.OnClickListener, DialogInterface.OnDismissListener {

    public AutoHideDialog(Context context) {
        this(context, R.style.FadeInDialogStyle);
    }

    private AutoHideDialog(Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    private AutoHideDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }

    private View cancel;
    TextView txtSec;
    TextView txtTitle;
    TextView txtMsg;

    Handler handler;
    int sec = 3;

    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_auto_hide, null);
        setContentView(view);
        // Bound to the main looper so runnable runs on the UI thread and may update the views.
        handler = new Handler(Looper.getMainLooper());
        cancel = view.findViewById(R.id.cancel_dialog);
        // Dialog's findViewById works here only because setContentView was called first.
        txtSec = (TextView) findViewById(R.id.text_down_time);
        txtTitle = (TextView) findViewById(R.id.title);
        txtMsg = (TextView) findViewById(R.id.msg);
        cancel.setOnClickListener(this);
        setOnDismissListener(this);
    }

    public void setMsg(String msg){
        txtMsg.setText(msg);
    }

    public void setMsg(int id){
        txtMsg.setText(id);
    }

    public void setTitle(String title){
        txtTitle.setText(title);
    }

    public void setTitle(int id){
        txtTitle.setText(id);
    }

    public void setSec(){
        txtSec.setText("" + sec);
        // Removing first keeps a single tick queued even when setSec is called while one is
        // pending, so the count never drops twice in a second.
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, 1000);
    }

    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // With sec 3 the label reads 3, then 2, then 1, and the third tick brings sec to 0 and
            // dismisses; show(0) dismisses on the first tick.
            sec--;
            if (sec <= 0) {
                dismiss();
            } else {
                setSec();
            }
        }
    };

    public void show(int sec) {
        super.show();
        this.sec = sec;
        setSec();
    }

    @Override
    public void show() {
        super.show();
        this.sec = 3;
        setSec();
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        handler.removeCallbacks(runnable);
    }
}
