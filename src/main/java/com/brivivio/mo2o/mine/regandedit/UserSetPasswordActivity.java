/*
 * Runs the last step of both registration and password recovery, chosen by the incoming type: "1"
 * registers and any other value resets the password. It reads the number and registration details
 * passed by the previous screen, shows or hides the SMS code box from a config flag, and on submit
 * checks the code and both password fields before sending one of three requests. A successful
 * registration logs in with this activity as listener, and onClone then closes earlier screens and
 * opens profile editing. A successful reset closes both recovery screens once the dialog is
 * dismissed.
 */
package com.brivivio.mo2o.mine.regandedit;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import appframe.module.http.utils.HttpResult;
import appframe.utils.GsonUtil;

import bolts.Task;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_base.MainApplicationUtil;
import com.brivivio.mo2o.core_base.baseavtivity.Mo2oActivity;
import com.brivivio.mo2o.core_base.config.app.Mo2oConfig;
import com.brivivio.mo2o.core_base.config.system.SystemConfigUtil;
import com.brivivio.mo2o.core_base.helper.SmsHelper;
import com.brivivio.mo2o.core_base.impl.HttpStrContinuation;
import com.brivivio.mo2o.core_base.manager.sdk.JpushManager;
import com.brivivio.mo2o.core_base.manager.user.LoginManager;
import com.brivivio.mo2o.core_base.utils.Mo2oRequestUtil;
import com.brivivio.mo2o.core_model.ResultEntity;
import com.brivivio.mo2o.mine.login.UserLoginActivity;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

public class UserSetPasswordActivity extends Mo2oActivity implements View.OnClickListener, LoginManager.OnLoginListenr {
    Button btnNext;
    Button btnSendAgain;
    TextView txtMobileno;
    TextView txtPwd;
    TextView txtPwd2;
    EditText txtVcode;
    View boxVcode;

    /**
     * "1" means registration and any other value means recovery; isVcode is filled in by setState
     * from a different config key for each flow.
     */
    String type;
    String mobileno;
    String pwd;
    String isVcode;
    SmsHelper smsHelper;
    Handler handler;
    int sendSurplusTime = 0;

    String shopCode;
    String staffId;
    String userCode;
    String userId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_reg_step2);
        initData();
        initView();
        initEvent();
    }

    private void initData() {
        // UserRegisterActivity passes mobileno, type, shopCode, userId and userCode, and
        // UserResetPasswordActivity passes only mobileno and type; any key that is not passed
        // takes the second argument.
        type = getData("type", "1");
        mobileno = getData("mobileno", "0");
        shopCode = getData("shopCode", "0");
        staffId = getData("staffId", "0");
        userCode = getData("userCode", "0");
        userId = getData("userId", "0");
    }

    private void initView() {
        btnNext = (Button) findViewById(R.id.btn_next);
        btnSendAgain = (Button) findViewById(R.id.btn_send_again);
        txtMobileno = (TextView) findViewById(R.id.txt_mobileno);
        txtVcode = (EditText) findViewById(R.id.txt_vcode);
        txtPwd = (TextView) findViewById(R.id.txt_pwd);
        txtPwd2 = (TextView) findViewById(R.id.txt_pwd2);
        boxVcode = findViewById(R.id.vcode_box);
        // Created here so that initEvent can attach the resend button to it.
        smsHelper = new SmsHelper(this);
    }

    private void initEvent() {
        handler = new Handler();
        // setState needs both the bound views and mobileno, which is why it runs after initData
        // and initView.
        setState(type);
        btnNext.setOnClickListener(this);
        btnSendAgain.setOnClickListener(this);
        smsHelper.setStateTextView(btnSendAgain);
    }

    private void setState(String type) {
        if (type.equals("1")) {
            setTitle(getString(R.string.register));
            btnNext.setText(getString(R.string.step_next));
            isVcode = SystemConfigUtil.get("reg_mobilecode", "0");
        } else {
            setTitle(getString(R.string.found_password));
            btnNext.setText(getString(R.string.complete));
            isVcode = SystemConfigUtil.get("pwd_mobilecode", "0");
        }
        if (isVcode.equals("1")) {
            // When SMS codes are enabled, the label reads the send-code text followed by the
            // number, and the code box is shown.
            txtMobileno.setText(getString(R.string.send_v_code) + mobileno);
            boxVcode.setVisibility(View.VISIBLE);
        } else {
            txtMobileno.setText(getString(R.string.phone_number) + ":" + mobileno);
            boxVcode.setVisibility(View.GONE);
        }
    }

    private void sumbit() {
        String vcode = txtVcode.getText().toString().trim();
        // The code is required only when the flag is "1"; otherwise an empty string is passed into
        // the request.
        if (isVcode.equals("1")&&TextUtils.isEmpty(vcode)) {
            showToastMsg(getString(R.string.input_CAPTCHA));
            return;
        }
        pwd = txtPwd.getText().toString().trim();
        String pwd2 = txtPwd2.getText().toString().trim();
        // Length is checked before the match. For example, "abcd" (4 characters) is rejected and
        // "abcde" passes. On either failure both fields are cleared, so the user must retype both.
        if (pwd.length() < 5) {
            showToastMsg(getString(R.string.password_not_less_than_5));
            txtPwd.setText("");
            txtPwd2.setText("");
            return;
        } else if (!pwd.equals(pwd2)) {
            showToastMsg(getString(R.string.input_password_different));
            txtPwd.setText("");
            txtPwd2.setText("");
            return;
        }

        showLoading(true);

        if (type.equals("1")) {
            //注册
            String sex = "0";//默认没有
            String nickName = " ";//默认没有
            Calendar c = Calendar.getInstance(Locale.CHINA);
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);
            // Calendar.MONTH is zero-based, hence the +1, and nothing is zero-padded, so month
            // index 2 and day 7 end the string with "-3-7"; the birthday sent is today's date.
            String birthday = year + "-" + (month+1) + "-" + day;


            Task<HttpResult<String>> requestTask;
            // With codes enabled, registerUserStoreAndMsg also carries vcode; otherwise
            // registerUserStorCode is sent with the same remaining arguments.
            if (isVcode.equals("1")){
                //需要短信验证码
                requestTask = Mo2oRequestUtil.getInstance(this).registerUserStoreAndMsg(mobileno, pwd, mobileno, sex, birthday, nickName,
                        Mo2oConfig.SYS_TYPE, vcode, shopCode, userId, userCode, staffId);

            }else {
                requestTask = Mo2oRequestUtil.getInstance(this).registerUserStorCode(mobileno, pwd, mobileno, sex, birthday, nickName,
                        Mo2oConfig.SYS_TYPE, shopCode, userId, userCode, staffId);
            }
            // The continuation runs on the UI thread and hides the loader; a null reply string
            // skips afterRegister.
            requestTask.continueWith(new HttpStrContinuation<Object>() {
                @Override
                public Object httpThen(String str) throws Exception {
                    showLoading(false);
                    if (str != null) {
                        afterRegister(str);
                    }
                    return null;
                }
            }, Task.UI_THREAD_EXECUTOR);

        } else {
            //找回密码
            Mo2oRequestUtil.getInstance(this).resetPwd(mobileno, pwd, vcode)
                    .continueWith(new HttpStrContinuation<Object>() {
                        @Override
                        public Object httpThen(String str) throws Exception {
                            showLoading(false);
                            if (str != null) {
                                // The recovery request sends the number, the new password and the
                                // code, which is empty when pwd_mobilecode is not "1".
                                afterFindPassword(str);
                            }
                            return null;
                        }
                    }, Task.UI_THREAD_EXECUTOR);
        }
    }

    private void afterRegister(String str) {
        ResultEntity result = GsonUtil.getObject(str, ResultEntity.class);
        // Success starts an automatic login with the same number and password, passing this
        // activity as listener, so the outcome arrives in onClone rather than here.
        if (result.isSucceed()) {
            //自动登录
            LoginManager.getInstance(this).login(mobileno, pwd, Mo2oConfig.COOKIE_ID,
                    JpushManager.getInstance(this).getjPushId() ,this);

        } else {
            showMsg(result.getMsg());
        }
    }

    private void afterFindPassword(String str) {
        ResultEntity result = GsonUtil.getObject(str, ResultEntity.class);
        if (result.isSucceed()) {
            // When the dialog is dismissed, the reset screen is finished through its static
            // reference if it still exists, and then this screen is finished, so both recovery
            // steps close together.
            showMsgCallBack(getString(R.string.found_password_succed), new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    dialog.dismiss();
                    if (UserResetPasswordActivity.userResetPasswordActivity!=null){
                        UserResetPasswordActivity.userResetPasswordActivity.finish();
                    }
                    UserSetPasswordActivity.this.finish();
                }
            });
        } else {
            showMsg(result.getMsg());
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_next) {
            sumbit();
        } else if (id == R.id.btn_send_again) {
            smsHelper.send(mobileno, type);
        }
    }

    /**
     * SUCCEED is a successful login after registration, FAIL shows the failure message, and other
     * values only hide the loading indicator.
     */
    @Override
    public void onClone(int state, String msg) {
        // The loader is hidden for every state, including values other than SUCCEED and FAIL.
        showLoading(false);
        if (state == LoginManager.SUCCEED) {
            showToastMsg(getString(R.string.registration_successful));
            // The first registration step and the login screen are finished if they still exist,
            // which removes them from the back stack before profile editing opens.
            if (UserRegisterActivity.userRegisterActivity != null) {
                UserRegisterActivity.userRegisterActivity.finish();
            }

            if (UserLoginActivity.userLoginActivity!=null) {
                UserLoginActivity.userLoginActivity.finish();
            }

            /*注册完成，登录完成，进入个人信息完善*/
            HashMap<String, String> dataMap = new HashMap<String, String>();
            dataMap.put("mobileno", mobileno);
            MainApplicationUtil.getActivityJumpManager().gotoEditInfo(this, dataMap);

        } else if (state == LoginManager.FAIL) {
            showMsg(msg);
        }
    }

    @Override
    protected void onDestroy() {
        smsHelper.close();
        // Clears the listener that login registered with this activity, so LoginManager no longer
        // refers to it after destruction.
        LoginManager.clearOnLoginListenr();
        super.onDestroy();
    }
}
