/*
 * Runs the first registration step: it checks the typed mobile number locally, asks the server
 * whether the number can be used, and then opens either a shop code screen or the password screen.
 * onCreate reads the config flags, binds the views and then applies the flags, in that order,
 * because the flag handlers use both. The button starts the server check, and the reply is parsed
 * on the UI thread by existMobile, which picks the next screen. The static instance lets the
 * password screen finish this one after a successful registration.
 */
package com.brivivio.mo2o.mine.regandedit;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import appframe.utils.FormatUtil;
import appframe.utils.GsonUtil;

import bolts.Task;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_base.MainApplicationUtil;
import com.brivivio.mo2o.core_base.baseavtivity.Mo2oActivity;
import com.brivivio.mo2o.core_base.config.system.ShareConfigUtil;
import com.brivivio.mo2o.core_base.config.system.SystemConfigUtil;
import com.brivivio.mo2o.core_base.impl.HttpStrContinuation;
import com.brivivio.mo2o.core_base.manager.user.LoginManager;
import com.brivivio.mo2o.core_base.utils.Mo2oRequestUtil;
import com.brivivio.mo2o.core_model.login.userinfos.UserInfosGeter;
import com.brivivio.mo2o.core_model.mine.IsExistMobile;
import com.brivivio.mo2o.core_model.mine.IsExistMobileData;

import java.util.HashMap;

public class UserRegisterActivity extends Mo2oActivity implements View.OnClickListener {
    Button btnNext;
    TextView txtMobile;
    TextView txtUserCode;
    TextView txtMobileF;
    View boxUserCode;

    String mobileno;
    String userCode;
    String isVcode;
    String showShareCode;
    String shopBindType;
    UserInfosGeter userInfo;

    /**
     * Set in onCreate and cleared in onDestroy, so it is non-null only while this screen exists;
     * UserSetPasswordActivity finishes it through this reference after login following
     * registration succeeds.
     */
    public static UserRegisterActivity userRegisterActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userRegisterActivity = this;
        setContentView(R.layout.activity_user_reg_step1);
        initData();
        initView();
        initEvent();
    }

    private void initData() {
        userInfo = LoginManager.getInstance(this).getUserInfosGeter();
        // Each flag is a string compared with "1", and the second argument is the fallback.
        // reg_mobilecode only changes the prompt text here, show_share_code shows or hides the
        // invitation code box, and shop_bind_type "1" sends users without an invitation code to
        // the shop code screen.
        isVcode = SystemConfigUtil.get("reg_mobilecode", "0");
        showShareCode = ShareConfigUtil.get("show_share_code", "0");
        shopBindType = SystemConfigUtil.get("shop_bind_type", "2");
    }

    private void initView() {
        txtMobile = (TextView) findViewById(R.id.txt_mobile);
        txtUserCode = (TextView) findViewById(R.id.txt_user_code);
        btnNext = (Button) findViewById(R.id.btn_next);
        txtMobileF = (TextView) findViewById(R.id.txt_mobile_f);
        boxUserCode = findViewById(R.id.txt_user_code_box);
    }

    private void initEvent() {
        isSmsRegister(isVcode);
        isNeedShareCode(showShareCode);
        btnNext.setOnClickListener(this);
    }

    protected void isExistMobile() {
        // Both values are kept in fields because existMobile reads these fields when the reply
        // arrives, not the text views, so edits made after the click do not affect the next
        // screen.
        mobileno = txtMobile.getText().toString().trim();
        userCode = txtUserCode.getText().toString().trim();
        // An invalid number stops here, before any request is made or the loading indicator is
        // shown.
        if (!FormatUtil.isMobile(mobileno)) {
            showMsg(getString(R.string.input_phone_again));
            return;
        }
        showLoading(true);
        Mo2oRequestUtil.getInstance(this).isExistMobile(mobileno, userCode)
                .continueWith(new HttpStrContinuation<Object>() {
                    @Override
                    public Object httpThen(String str) throws Exception {
                        showLoading(false);
                        if (str != null) {
                            existMobile(str);
                        }
                        return null;
                    }
                }, Task.UI_THREAD_EXECUTOR);

    }

    protected void isSmsRegister(String isVcode) {
        if (isVcode.equals("1")) {
            txtMobileF.setText(getString(R.string.send_CAPTCHA_by_SMS));
        } else {
            txtMobileF.setText(getString(R.string.input_your_phone_number));
        }
    }

    protected void isNeedShareCode(String showShareCode) {
        if (showShareCode.equals("1")) {
            boxUserCode.setVisibility(View.VISIBLE);
        } else {
            boxUserCode.setVisibility(View.GONE);
        }
    }

    protected void existMobile(String str) {
        IsExistMobileData result = GsonUtil.getObject(str, IsExistMobileData.class);

        if (result.isSucceed()) {
            // With an empty invitation code and shop_bind_type "1", the shop code screen opens. A
            // filled code, or any other bind type, goes straight to the password screen with the
            // store code and user id from the reply. In both cases type "1" selects the
            // registration flow.
            if (TextUtils.isEmpty(userCode) && shopBindType.equals("1")) {
                /*如果没填写邀请码*/
                HashMap<String, String> dataMap = new HashMap<String, String>();
                dataMap.put("mobileno", mobileno);
                dataMap.put("type", "1");
                MainApplicationUtil.getActivityJumpManager().gotoShopCode(this, dataMap);
            } else {
                IsExistMobile isExistMobile = result.getData();
                HashMap<String, String> dataMap = new HashMap<String, String>();
                dataMap.put("mobileno", mobileno);
                dataMap.put("type", "1");
                dataMap.put("shopCode",isExistMobile.getStore_code());
                dataMap.put("userId",isExistMobile.getUser_id());
                dataMap.put("userCode",userCode);
                MainApplicationUtil.getActivityJumpManager().gotoUserSetPassword(this, dataMap);
            }
        } else {
            // On failure the server message is shown and the user stays on this screen.
            showMsg(result.getMsg());
        }
    }

    @Override
    public void onClick(View v) {
        isExistMobile();
    }

    @Override
    protected void onDestroy() {
        // Cleared before super.onDestroy so that a finished screen is not finished again through a
        // stale reference.
        userRegisterActivity = null;
        super.onDestroy();
    }
}
