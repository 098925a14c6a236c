/*
 * Changes the logged-in member's password. Three input fields are checked locally, then the old
 * and new passwords are sent with the member ID, and the reply is turned into a success or error
 * message. The member info is read once in onCreate and reused by the click handler.
 */
package com.brivivio.mo2o.mine.regandedit;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import appframe.utils.GsonUtil;

import bolts.Task;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_base.baseavtivity.Mo2oActivity;
import com.brivivio.mo2o.core_base.impl.HttpStrContinuation;
import com.brivivio.mo2o.core_base.manager.user.LoginManager;
import com.brivivio.mo2o.core_base.utils.Mo2oRequestUtil;
import com.brivivio.mo2o.core_model.ResultEntity;
import com.brivivio.mo2o.core_model.login.userinfos.UserInfosGeter;

public class UserEditPasswordActivity extends Mo2oActivity {
    EditText txt_old_pwd, txt_new_pwd, txt_new_pwd1;
    UserInfosGeter userInfo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_edit_password);
        userInfo = LoginManager.getInstance(this).getUserInfosGeter();

        txt_old_pwd = (EditText) findViewById(R.id.txt_old_pwd);
        txt_new_pwd = (EditText) findViewById(R.id.txt_new_pwd);
        txt_new_pwd1 = (EditText) findViewById(R.id.txt_new_pwd1);
        Button btn_submit = (Button) findViewById(R.id.btn_submit);
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Inputs are trimmed, so surrounding spaces neither count toward the length checks
                // nor reach the server.
                String old_pwd = txt_old_pwd.getText().toString().trim();
                String new_pwd = txt_new_pwd.getText().toString().trim();
                String new_pwd1 = txt_new_pwd1.getText().toString().trim();
                // Both the old and new passwords must be at least 5 characters after trimming;
                // when either is too short, only the old-password field is cleared.
                if (old_pwd.length() < 5 || new_pwd.length() < 5) {
                    showToastMsg(getString(R.string.password_not_less_than_5));
                    txt_old_pwd.setText("");
                } else {
                    // Checks run in order: the new password must differ from the old one, then the
                    // confirmation must match. The first failing check shows its message and
                    // clears its own field. For example, old "abcde", new "abcdef" and confirm
                    // "abcdeg" fail the match check and clear only the confirmation.
                    if (old_pwd.equals(new_pwd)) {
                        showToastMsg(getString(R.string.password_must_different));
                    } else if (new_pwd.length() < 5) {
                        showToastMsg(getString(R.string.password_not_less_than_5));
                        txt_new_pwd.setText("");
                    } else if (!new_pwd.equals(new_pwd1)) {
                        showToastMsg(getString(R.string.input_password_different));
                        txt_new_pwd1.setText("");
                    } else {
                        // The loading indicator is shown before the request and hidden in the
                        // continuation on the UI thread; null data ends handling there.
                        showLoading(true);
                        Mo2oRequestUtil.getInstance(UserEditPasswordActivity.this).modifyPwd(userInfo.getMemberId(), old_pwd, new_pwd).continueWith(new HttpStrContinuation<Object>() {
                            @Override
                            public Object httpThen(String data) throws Exception {
                                showLoading(false);
                                if (data != null) {
                                    getReturnInfo(data);
                                }
                                return null;
                            }
                        }, Task.UI_THREAD_EXECUTOR);
                    }
                }
            }
        });
    }

    /**
     * A successful change leaves through showMsgComeBack; a failure shows the server's message.
     */
    private void getReturnInfo(String jsonStr) {
        ResultEntity resultEntity = GsonUtil.getObject(jsonStr, ResultEntity.class);
        if (resultEntity.isSucceed()) {
            showMsgComeBack(getString(R.string.edit_password_succeed));
        } else {
            showMsg(resultEntity.getMsg());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

}
