/*
 * Logs a user in with a mobile number and an SMS code. The send button checks the number and
 * requests a code. A reply with code 1 starts a 100-second countdown, and while it runs further
 * sends are ignored. The login button checks the number and the code, shows loading, and calls
 * UserLoginManager. Its outcome is handled on the UI thread through onClone, which closes the
 * screen on success. onDestroy clears the LoginManager listener.
 */
package com.brivivio.mo2o.mine.login;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.account.login.UserLoginManager;
import app.task.TaskHandler;
import app.task.TaskSnapshot;
import appframe.utils.FormatUtil;

import bolts.Task;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_base.MainApplicationUtil;
import com.brivivio.mo2o.core_base.baseavtivity.Mo2oActivity;
import com.brivivio.mo2o.core_base.config.app.Mo2oConfig;
import com.brivivio.mo2o.core_base.impl.HttpStrContinuation;
import com.brivivio.mo2o.core_base.manager.sdk.JpushManager;
import com.brivivio.mo2o.core_base.manager.user.LoginManager;
import com.brivivio.mo2o.core_base.utils.Mo2oRequestUtil;

import org.json.JSONObject;

/**
 * 手机号登录
 */
public class UserMobileLoginActivity extends Mo2oActivity implements LoginManager.OnLoginListenr, View.OnClickListener {

    public static final int TITLE_BT_LOGIN_TEXT = -1;
    /**
     * Seconds left before another code may be sent. Zero or less means sending is allowed;
     * runnable lowers it once a second.
     */
    int send_surplus_time = 0;//发送验证码倒计时
    String sms_type = "3";//短信类型
    Button btn_next, btn_send_again;//登录复用Button
    TextView txt_mobile;//手机号TextView
    EditText txt_vcode;//验证码EditText

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_bind_phone);
        addTilteItem(TITLE_BT_LOGIN_TEXT);//登录复用
        init();
    }

    private void init() {
        btn_next = (Button) findViewById(R.id.btn_next);
        btn_send_again = (Button) findViewById(R.id.btn_send_again);
        txt_mobile = (TextView) findViewById(R.id.txt_mobile);
        txt_vcode = (EditText) findViewById(R.id.txt_vcode);

        btn_next.setOnClickListener(this);
        btn_send_again.setOnClickListener(this);
    }

    /**
     * Throws if the reply is not JSON or lacks code or msg, and the exception goes up through
     * httpThen. On code 1 the countdown starts at 100, and its first tick comes one second later.
     */
    protected void afterSendSms(String jsonStr) throws Exception {
        JSONObject json = new JSONObject(jsonStr);
        int code = json.getInt("code");
        String msg = json.getString("msg");
        if (code == 1) {
            // Repeated sends are blocked by this counter being above zero, which onClick checks
            // before sending.
            send_surplus_time = 100;
            handler.postDelayed(runnable, 1000);
            showMsg(getString(R.string.send_CAPTCHA_success));
        } else {
            showMsg(msg);
        }
    }

    /**
     * SUCCEED ends the screen; FAIL clears the entered code so it must be typed again; other
     * statuses only hide the loading view.
     */
    @Override
    public void onClone(int status, String msg) {
        // Loading is hidden for every status, including ones other than SUCCEED and FAIL.
        showLoading(false);
        if (status == LoginManager.SUCCEED) {
            showToastMsg(getString(R.string.login_succeed));
            finish();
        } else if (status == LoginManager.FAIL) {
            showToastMsg(msg);
            // Clears the wrong code so the user must type a new one, but keeps the number.
            txt_vcode.getEditableText().clear();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next://登录
                // Checks run in order: empty number, number format, empty code. The first failure
                // shows its message and stops before any request.
                String mobileno = txt_mobile.getText().toString().trim();
                if (mobileno.equals("")) {
                    showMsg(getString(R.string.account_no_empty));
                    return;
                }
                if (!FormatUtil.isMobile(mobileno)) {
                    showMsg(getString(R.string.input_phone_again));
                    return;
                }
                String vcode = txt_vcode.getText().toString().trim();
                if (vcode.equals("")) {
                    showMsg(getString(R.string.input_CAPTCHA));
                    return;
                }
                showLoading(true);

                // Loading stays shown until the login task ends. The code login is the one the
                // SMS login screen makes (UserLoginManager), which reads LoginInByCaptchaBindPush.
                UserLoginManager.getInstance(this).loginWithMobile(mobileno, vcode, Mo2oConfig.COOKIE_ID, JpushManager.getInstance(MainApplicationUtil.getInstance()).getjPushId())
                        .continueWith(new TaskHandler<UserLoginManager.LoginOutcome, Object>() {
                            @Override
                            public Object handle(TaskSnapshot<UserLoginManager.LoginOutcome> task) {
                                // Without a result only the loading view is hidden, and no message
                                // is shown.
                                if (task.hasResult()) {
                                    UserLoginManager.LoginOutcome outcome = task.getResult();
                                    // Turns the outcome into LoginManager's SUCCEED or FAIL
                                    // status, so onClone handles it.
                                    onClone(outcome.isSuccess() ? LoginManager.SUCCEED : LoginManager.FAIL, outcome.getMessage());
                                } else {
                                    showLoading(false);
                                }
                                return null;
                            }
                        }, Task.UI_THREAD_EXECUTOR);
                break;
            case R.id.btn_send_again://发送验证码
                // A tap during the countdown does nothing, with no message.
                if (send_surplus_time <= 0) {
                    // mobileno was declared in the login case. A switch shares one scope, so here
                    // it is only assigned.
                    mobileno = txt_mobile.getText().toString().trim();
                    if (mobileno.equals("")) {
                        showMsg(getString(R.string.account_no_empty));
                        return;
                    }
                    if (!FormatUtil.isMobile(mobileno)) {
                        showMsg(getString(R.string.input_phone_again));
                        return;
                    }
                    showLoading(true);
                    Mo2oRequestUtil.getInstance(this).sendSMS(mobileno, sms_type).continueWith(new HttpStrContinuation<Object>() {
                        @Override
                        public Object httpThen(String jsonStr) throws Exception {
                            showLoading(false);
                            // A null reply hides loading and does nothing more: no message and no
                            // countdown.
                            if (jsonStr != null) {
                                afterSendSms(jsonStr);
                            }
                            return null;
                        }
                    }, Task.UI_THREAD_EXECUTOR);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the static login listener held by LoginManager when this screen goes away.
        LoginManager.clearOnLoginListenr();
        super.onDestroy();
    }

    //防重复发送
    Handler handler = new Handler();

    /**
     * Ticks once a second. Starting from 100, the first tick shows "(99)". The tick that brings 1
     * down to 0 restores the plain label, enables the button and stops, so about 100 seconds pass.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            send_surplus_time--;
            if (send_surplus_time <= 0) {
                send_surplus_time = 0;
                btn_send_again.setText(getString(R.string.get_CAPTCHA));
                btn_send_again.setEnabled(true);
            } else {
                btn_send_again.setText(getString(R.string.get_CAPTCHA_again) + "(" + send_surplus_time + ")");
                handler.postDelayed(this, 1000);
            }
        }
    };
}
