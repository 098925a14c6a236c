/*
 * Runs the first step of password recovery: it checks the typed mobile number locally, asks the
 * server to validate the user, and on success opens the password screen in recovery mode. The
 * reply is handled on the UI thread, and the static instance lets that screen close this one once
 * the new password is saved.
 */
package com.brivivio.mo2o.mine.regandedit;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import appframe.utils.FormatUtil;
import appframe.utils.GsonUtil;

import bolts.Task;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_base.MainApplicationUtil;
import com.brivivio.mo2o.core_base.baseavtivity.Mo2oActivity;
import com.brivivio.mo2o.core_base.impl.HttpStrContinuation;
import com.brivivio.mo2o.core_base.utils.Mo2oRequestUtil;
import com.brivivio.mo2o.core_model.ResultEntity;

import java.util.HashMap;

public class UserResetPasswordActivity extends Mo2oActivity implements View.OnClickListener {
    Button btnNext;
    TextView txtMobile;
    String mobileno;
    /**
     * Non-null only between onCreate and onDestroy; UserSetPasswordActivity finishes this screen
     * through it after a successful reset.
     */
    public static UserResetPasswordActivity userResetPasswordActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        userResetPasswordActivity = this;
        setContentView(R.layout.activity_user_forgot_password);
        initView();
        initEvent();
    }

    private void initView() {
        btnNext = (Button) findViewById(R.id.btn_next);
        txtMobile = (TextView) findViewById(R.id.txt_mobile);
    }

    private void initEvent() {
        btnNext.setOnClickListener(this);
    }

    protected void isVaildUser() {
        // Stored in a field because afterIsVaildUser forwards this same value to the next screen.
        mobileno = txtMobile.getText().toString().trim();
        if (FormatUtil.isMobile(mobileno)) {
            showLoading(true);
            // The loader shown above is hidden in the continuation on the UI thread, and a null
            // reply string skips the result handling.
            Mo2oRequestUtil.getInstance(this).isVaildUser(mobileno, "1")
                    .continueWith(new HttpStrContinuation<Object>() {
                        @Override
                        public Object httpThen(String str) throws Exception {
                            showLoading(false);
                            if (str != null) {
                                afterIsVaildUser(str);
                            }
                            return null;
                        }
                    }, Task.UI_THREAD_EXECUTOR);
        } else {
            showMsg(getString(R.string.input_phone_again));
        }
    }

    protected void afterIsVaildUser(String str) throws Exception {
        ResultEntity result = GsonUtil.getObject(str, ResultEntity.class);
        if (result.isSucceed()) {
            HashMap<String, String> dataMap = new HashMap<String, String>();
            dataMap.put("mobileno", mobileno);
            // Type "2" selects the recovery branch of UserSetPasswordActivity, which sets the
            // found-password title, reads the pwd_mobilecode flag and sends resetPwd instead of a
            // registration request.
            dataMap.put("type", "2");
            MainApplicationUtil.getActivityJumpManager().gotoUserSetPassword(this, dataMap);
        } else {
            showMsg(result.getMsg());
        }
    }

    @Override
    protected void onDestroy() {
        userResetPasswordActivity = null;
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        isVaildUser();
    }
}
