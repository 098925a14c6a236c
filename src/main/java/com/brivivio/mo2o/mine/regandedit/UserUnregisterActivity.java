/*
 * Account-deletion screen. Its button opens a confirmation dialog, and the dialog's listener sends
 * the unregister request for the current member. On success the user is logged out and taken to
 * the home screen's user tab; otherwise a failure toast is shown. The two static methods only
 * forward to the private instance methods.
 */
package com.brivivio.mo2o.mine.regandedit;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_model.ResultEntity;
import com.brivivio.mo2o.core_model.type.FuncType;
import com.brivivio.mo2o.main.home.HomeActivity;

import bolts.Task;

import app.core.FuncRouter;
import app.core.page.TitleBarActivity;
import app.account.login.UserLoginManager;
import app.api.ApiClient;
import app.task.LoggingContinuation;
import app.dialog.MsgDialog;

/**
 * 注销账号
 */
public class UserUnregisterActivity extends TitleBarActivity {

    /**
     * A static entry point that only forwards to the instance's private showConfirmDialog.
     */
    public static void openConfirmDialog(final UserUnregisterActivity activity) {
        activity.showConfirmDialog();
    }

    public static void unregisterAfterConfirm(final UserUnregisterActivity activity) {
        activity.unregister();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_unregister);
        bindUnregisterButton();
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, FuncRouter.resolveRedirect(UserUnregisterActivity.class));
        context.startActivity(intent);
    }

    private void showConfirmDialog() {
        MsgDialog msgDialog = new MsgDialog(this);
        msgDialog.setTitleText(getString(R.string.unregister_confirm));
        msgDialog.setMessageText(getString(R.string.unregister_confirm_desc));
        msgDialog.setTwoButtons(getString(R.string.btn_confirm_unregister),getString(R.string.btn_cancel_unregister));
        // The listener given to setButtons runs the unregister request.
        msgDialog.setButtons(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                unregisterAfterConfirm(UserUnregisterActivity.this);
            }
        });
        msgDialog.show();
    }

    private void bindUnregisterButton() {
        findViewById(R.id.tv_unregister_btn).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                openConfirmDialog(UserUnregisterActivity.this);
            }
        });
    }

    private void unregister() {
        // Dialogs are made cancelable while the request is in flight and set back once the result
        // arrives.
        setCancelableDialogs(true);
        UserLoginManager userLoginManager = UserLoginManager.getInstance(this);
        ApiClient.getInstance(this).unregisterUserAccount(userLoginManager.getUserInfosGeter().getMemberId())
                .continueWith(new LoggingContinuation<ResultEntity, Void>() {
                    @Override
                    public Void onSuccess(ResultEntity result) {
                        setCancelableDialogs(false);
                        // A null result counts as failure.
                        if(result !=null && result.isSucceed()){
                            showToast("注销成功");
                            // Logout runs before the home screen opens, so home starts signed out
                            // on the user tab.
                            UserLoginManager.getInstance(UserUnregisterActivity.this).logout();
                            HomeActivity.startWithFuncType(UserUnregisterActivity.this, FuncType.USER);
                        }else{
                            showToast("注销失败");
                        }
                        return null;
                    }
                }, Task.UI_THREAD_EXECUTOR);
    }


}
