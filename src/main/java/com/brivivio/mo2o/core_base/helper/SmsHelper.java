/*
 * Checks a phone number, asks the server to send a verification SMS and, if that succeeds, runs a
 * one-second countdown that rewrites the bound TextView until it reaches zero. send() starts the
 * request, afterSendSms() reads the reply and then either starts the loop or resets it, and loop()
 * counts down until reSetSurplusTime() restores the label. While sendSurplusTime is above zero,
 * send() ignores calls. Call setStateTextView() first to get label updates, and close() to drop
 * pending callbacks.
 */
package com.brivivio.mo2o.core_base.helper;

import android.content.Context;
import android.os.Handler;
import android.widget.TextView;

import appframe.utils.FormatUtil;
import appframe.utils.GsonUtil;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.common.manager.ShowMsgManager;
import com.brivivio.mo2o.core_base.impl.HttpStrContinuation;
import com.brivivio.mo2o.core_base.utils.Mo2oRequestUtil;
import com.brivivio.mo2o.core_model.ResultEntity;

public class SmsHelper {


    ShowMsgManager showMsgManager;
    Context context;
    TextView textView;
    /**
     * 发送验证码剩余倒计时间
     */
    int sendSurplusTime = 0;
    /**
     * Bound to the looper of the thread that builds this helper, so the countdown ticks run on
     * that thread.
     */
    Handler handler = new Handler();
    /**
     * Posts itself again one second later for as long as loop() returns true. Removing it first
     * keeps at most one tick queued.
     */
    protected Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (loop()) {
                handler.removeCallbacks(this);
                handler.postDelayed(this, 1 * 1000);
            }
        }
    };


    public SmsHelper(Context context) {
        this.context = context;
        showMsgManager = new ShowMsgManager(context);
    }

    public void setStateTextView(TextView textView) {
        this.textView = textView;

        String text =context.getString( R.string.get_CAPTCHA);

        textView.setText(text);

    }

    public void send(String phone,String type ) {
        // A countdown is still running, so the request is skipped.
        if (sendSurplusTime > 0) {

        } else {
            if (phone.equals("")) {
                showMsgManager.showMsg(context.getString(R.string.account_no_empty));
                return;
            }
            if (!FormatUtil.isPhoneNumberValid(phone)) {
                showMsgManager.showMsg(context.getString(R.string.input_phone_again));
                return;
            }

            // The loading indicator is hidden again in the callback, whether or not data came
            // back.
            showMsgManager.showLoading(true);

            // The continuation runs on the UI executor, so it can touch views and start the
            // Handler loop directly.
            Mo2oRequestUtil.getInstance(context).sendSMS(phone, type)
                    .continueWith(new HttpStrContinuation<Object>() {

                        @Override
                        public Object httpThen(String data) throws Exception {
                            showMsgManager.showLoading(false);

                            if (data != null) {
                                afterSendSms(data);
                            }
                            return null;
                        }
                    }, bolts.Task.UI_THREAD_EXECUTOR);


        }
    }

    /**
     * The reply must parse to a ResultEntity. On failure the server message is shown and the
     * countdown is cleared, so the user can resend at once.
     */
    protected void afterSendSms(String jsonStr) throws Exception {
        ResultEntity resultEntity = GsonUtil.getObject(jsonStr, ResultEntity.class);
        if (resultEntity.isSucceed()) {
            showMsgManager.showMsg(context.getString(R.string.send_CAPTCHA_success));
            startLoop();
        } else {

            showMsgManager.showMsg(resultEntity.getMsg());

            reSetSurplusTime();
        }
    }

    protected void startLoop() {
        // The countdown starts at 100, so the first tick shows 99 one second later.
        this.sendSurplusTime = 100;
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, 1 * 1000);
    }

    /**
     * 重置倒计时间
     */
    public void reSetSurplusTime() {
        // Stops any queued tick before clearing the counter, so a late tick cannot decrement it
        // below zero.
        handler.removeCallbacks(runnable);
        sendSurplusTime = 0;
        String text = context.getString(R.string.smslogin_tips_send_code);

        if (textView != null) {
            textView.setText(text);
        }
        if (textView != null) {
            textView.setEnabled(true);
        }
    }

    /**
     * true:继续循环，false:停止循环
     */
    protected boolean loop() {

        // From 100, one tick gives 99 and the label gets "(99)" appended. From 1, it gives 0, the
        // label is reset and false stops the loop.
        boolean isGo = true;

        sendSurplusTime--;
        if (sendSurplusTime <= 0) {
            reSetSurplusTime();
            isGo = false;
        } else {
            if(textView !=null){
                String  str= context.getString(R.string.get_CAPTCHA_again) ;
                textView.setText(str+ "(" + sendSurplusTime + ")");
            }
        }
        return isGo;
    }

    /**
     * Call this when the owning screen goes away so no tick is left posted.
     */
    public void close() {
        handler.removeCallbacks(runnable);
    }
}
