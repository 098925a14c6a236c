/*
 * Titled message dialog that counts down from 3 and closes itself, or closes at once when its
 * cancel button is tapped. show resets the count and starts a one-second tick on a main-looper
 * Handler. Each tick lowers the count and either reschedules through updateCountdown or dismisses.
 * The dialog listens to its own dismissal so it can remove any pending tick.
 */
package app.dialog2;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.brivivio.mo2o.R;

import app.dialog.SizedDialog;

public class AutoHideDialog extends SizedDialog implements View.OnClickListener, DialogInterface.OnDismissListener {

    public View cancelButton;
    public TextView countdownText, titleText, messageText;

    public Handler handler3;
    public Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            // With the count at 3 after show, ticks at one, two and three seconds display 2, then
            // 1, and then dismiss when the count reaches 0.
            if (--countdown <= 0) {
                dismiss();
            } else {
                updateCountdown();
            }
        }
    };
    public int countdown = 3;

    public AutoHideDialog(Context context) {
        super(context, R.style.Dialog_Sanse);
        initViews(context);
    }


    private void initViews(Context context) {

        setContentView(R.layout.dialog_auto_hide);

        handler3 = new Handler(Looper.getMainLooper());

        cancelButton = findViewById(R.id.cancel_dialog);
        countdownText = (TextView) findViewById(R.id.text_down_time);
        titleText = (TextView) findViewById(R.id.title);
        messageText = (TextView) findViewById(R.id.msg);


        cancelButton.setOnClickListener(this);
        // Dialog keeps a single dismiss listener, so a caller's setOnDismissListener would replace
        // this one.
        setOnDismissListener(this);
    }


    @Override
    public void onClick(View v) {
        dismiss();
    }

    public void setMessage(String msg) {
        messageText.setText(msg);
    }

    @Override
    public void setTitle(int resId) {
        titleText.setText(resId);
    }


    @Override
    public void show() {
        super.show();
        countdown = 3;
        updateCountdown();
    }

    public void updateCountdown() {

        countdownText.setText(countdown + "");

        // Removing before posting keeps at most one tick queued, even if show runs again during
        // the countdown.
        handler3.removeCallbacks(tickRunnable);

        handler3.postDelayed(tickRunnable, 1000);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        handler3.removeCallbacks(tickRunnable);
    }

    public void setTitleText(String text){
        titleText.setText(text);
    }

}
