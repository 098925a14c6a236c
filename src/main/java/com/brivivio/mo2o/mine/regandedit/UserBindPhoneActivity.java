/*
 * Collects a phone number and SMS code and hands them to AccountMergeHandler, with this activity
 * as its callback. The resend button is tied to VerifyCodeCounter and starts sendCode. sendCode
 * validates the number, shows the picture captcha dialog and, once a captcha is entered, asks the
 * counter to send the code. A successful bind or merge sets RESULT_OK and finishes; any other
 * result code leaves the page open.
 */
package com.brivivio.mo2o.mine.regandedit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_model.ResultEntity;

import app.account.login.AccountMergeHandler;
import appframe.utils.FormatUtil;
import app.core.FuncRouter;
import app.core.page.TitleBarActivity;
import app.ui.dialog.SecurityCodeDialog;
import app.webbridge.VerifyCodeCounter;
import bolts.Continuation;
import bolts.Task;

/**
 * 手机绑定: binds a phone number (SMS code) to the logged-in account through AccountMergeHandler,
 * which offers to merge when the number already belongs to another account. pageType "2" is the
 * change-number form of the same screen.
 */
public class UserBindPhoneActivity extends TitleBarActivity implements AccountMergeHandler.MergeCallback {

    public TextView nextButton;
    public TextView sendAgainButton;
    public EditText mobileEdit;
    public EditText vcodeEdit;
    public VerifyCodeCounter codeCounter;
    public AccountMergeHandler mergeHandler;

    public static void start(Context context, String pageType) {
        Intent intent = new Intent(context, FuncRouter.resolveRedirect(UserBindPhoneActivity.class));
        intent.putExtra("pageType", pageType);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_bind_phone);
        // Any pageType other than "2", including a missing one, gives the plain binding title.
        setTitle("2".equals(getExtraString("pageType", "")) ? "修改绑定手机号码" : "手机绑定");

        nextButton = (TextView) findViewById(R.id.btn_next);
        sendAgainButton = (TextView) findViewById(R.id.btn_send_again);
        mobileEdit = (EditText) findViewById(R.id.txt_mobile);
        vcodeEdit = (EditText) findViewById(R.id.txt_vcode);

        mergeHandler = new AccountMergeHandler(this);
        codeCounter = new VerifyCodeCounter(this);
        codeCounter.bindTextView(sendAgainButton);

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // bindMobile checks the number and the code itself and toasts what is missing.
                mergeHandler.bindMobile(mobileEdit.getText().toString().trim(),
                        vcodeEdit.getText().toString().trim(), UserBindPhoneActivity.this);
            }
        });
        sendAgainButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the number as typed at the moment of the tap, trimmed; the code box is not
                // read when sending.
                sendCode(mobileEdit.getText().toString().trim());
            }
        });
    }

    /**
     * Same steps as the SMS login: the number is checked, then the picture captcha dialog, then the
     * code is sent (type "5", the phone binding code also used by card binding).
     */
    public final void sendCode(final String phone) {
        // Empty and malformed numbers get different toasts and never reach the captcha dialog.
        if (phone.equals("")) {
            showToast(getString(R.string.account_no_empty));
            return;
        }
        if (!FormatUtil.isMobile(phone)) {
            showToast(getString(R.string.input_phone_again));
            return;
        }
        final SecurityCodeDialog dialog = new SecurityCodeDialog(this);
        dialog.showDialog(phone, new SecurityCodeDialog.OnConfirmListener() {
            @Override
            public void onConfirm(String captchaCode, boolean isInputOk) {
                // isInputOk reports whether the captcha was filled in; when it is false nothing is
                // sent.
                if (!isInputOk) {
                    showToast("图片验证码不能为空");
                    return;
                }
                // Continues on the UI thread executor because the continuation dismisses or
                // refreshes the dialog and shows toasts.
                codeCounter.sendCode(phone, "5", captchaCode).continueWith(new Continuation<ResultEntity, Object>() {
                    @Override
                    public Object then(Task<ResultEntity> task) {
                        // A failed, cancelled or empty send result ends quietly, with no toast and
                        // the dialog left as it is.
                        if (task.isFaulted() || task.isCancelled() || task.getResult() == null) {
                            return null;
                        }
                        if (task.getResult().isSucceed()) {
                            dialog.dismiss();
                        } else {
                            // On a refused send the server message is toasted and the dialog is
                            // refreshed while it stays open.
                            showToast(task.getResult().getMsg());
                            dialog.refresh();
                        }
                        return null;
                    }
                }, Task.UI_THREAD_EXECUTOR);
            }
        });
    }

    @Override
    public void onBindResult(int result) {
        // Only RESULT_OK is acted on; any other value leaves the page open with no message from
        // this class.
        if (result == AccountMergeHandler.RESULT_OK) {
            showToast("绑定成功");
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    public void onMergeResult(int result) {
        // A completed merge also finishes with RESULT_OK, but without the success toast shown for
        // a direct bind.
        if (result == AccountMergeHandler.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }
}
