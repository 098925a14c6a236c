/*
 * Binds a card by checking an SMS code sent to the phone recorded for the earlier account. Tapping
 * the code text asks for an image code in a dialog and, once the user confirms it, sends the SMS
 * through VerifyCodeCounter, which also runs the countdown on that text. onBindCard checks the
 * typed code against that recorded phone and, on success, transfers the earlier user's info to the
 * logged-in member with bindUserCard. The send step reads bindEntity, so it works only after
 * activation has loaded a card.
 */
package h.f.a.vipcard.bind;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_model.ResultEntity;
import com.brivivio.mo2o.core_model.SimpleData;
import com.brivivio.mo2o.core_model.vipcard.BindUserCardEntity;
import com.brivivio.mo2o.mine.regandedit.UserBindPhoneActivity;

import app.api.ApiClient;
import app.core.page.TitleBarActivity;
import app.task.LoggingContinuation;
import app.webbridge.VerifyCodeCounter;
import app.ui.dialog.SecurityCodeDialog;
import appframe.utils.FormatUtil;

import bolts.Continuation;
import bolts.Task;

public class BindPhoneCodePresenter extends BindUserCardBase<BindPhoneCodePresenter.PhoneCodeView> implements View.OnClickListener {

    public interface PhoneCodeView extends BindCardView {

        String getPhone();

    }

    /**
     * Owns the code button's countdown; its labels are set in the constructor and it is cancelled
     * in onDestroy.
     */
    public VerifyCodeCounter codeSender;

    public BindPhoneCodePresenter(TitleBarActivity activity, TextView codeTextView, PhoneCodeView view) {
        super(activity, view);
        this.codeSender = new VerifyCodeCounter(activity);
        this.codeSender.bindTextView(codeTextView);
        // These set the first label, the countdown format with its seconds as %d, and the label
        // shown after the countdown ends.
        this.codeSender.setCustomText("发送验证码");
        this.codeSender.setCustomCountdownFormat("已发送(%ds)");
        this.codeSender.setCustomDefaultText("再次获取");
        codeTextView.setOnClickListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it no longer updates the text after the page is gone.
        codeSender.cancelCountdown();
    }

    @Override
    public void onBindCard(final BindUserCardEntity entity) {
        // The typed code is read through view.getPhone(); if it is empty only a toast is shown.
        String verifyCode = view.getPhone();
        if (TextUtils.isEmpty(verifyCode)) {
            activity.showToast("请输入验证码");
        } else {
            activity.setCancelableDialogs(true);
            // The code is checked against the phone recorded on the loaded card entity, not a
            // phone typed by the user.
            ApiClient.getInstance(activity).getCheckedVerifyCodeByMobilePhone(entity.getHadUseUserMobile(), verifyCode)
                    .continueWith(new LoggingContinuation<SimpleData, Void>() {
                        @Override
                        public Void onSuccess(SimpleData simpleData) {
                            activity.setCancelableDialogs(false);
                            // A null result only clears the flag; a failed one shows its message.
                            if (simpleData != null && simpleData.isSucceed()) {
                                // Passes the logged-in member id first and the earlier user's id
                                // second, so the refresh after the transfer loads the earlier
                                // user.
                                bindUserCard(userInfo.getMemberId(), entity.getHadUseUserId());
                            } else if (simpleData != null) {
                                activity.createMessageDialog(simpleData.getMsg());
                            }
                            return null;
                        }
                    }, Task.UI_THREAD_EXECUTOR);
        }
    }

    @Override
    public void onStart() {
        // Opens the phone-binding page with an empty string argument.
        UserBindPhoneActivity.start(this.activity,"");
    }

    @Override
    public void onBound(BindUserCardEntity entity) {
        super.onBound(entity);
        // The code button is reset each time a new card entity is loaded.
        codeSender.resetButton();
    }

    @Override
    public void onClick(View v) {
        // bindEntity must already be set by activation; the phone comes from it.
        final String mobile = bindEntity.getHadUseUserMobile();
        if (mobile.equals("")) {
            activity.showToast(activity.getString(R.string.account_no_empty));
            return;
        }
        // Only a phone that passes FormatUtil.isMobile opens the image-code dialog.
        if (FormatUtil.isMobile(mobile)) {
            final SecurityCodeDialog dialog = new SecurityCodeDialog(activity);
            dialog.showDialog(mobile, new SecurityCodeDialog.OnConfirmListener() {
                @Override
                public void onConfirm(final String code, boolean inputSuccess) {
                    if (inputSuccess) {
                        // Passes the phone, a fixed type value and the image code the user
                        // entered.
                        codeSender.sendCode(mobile, "5", code).continueWith(new Continuation<ResultEntity, Object>() {
                            @Override
                            public Object then(Task<ResultEntity> completeTask) {
                                // Only a completed task with a non-null result changes the dialog;
                                // otherwise it stays open as it is.
                                if (completeTask.isCompleted() && completeTask.getResult() != null) {
                                    if (!completeTask.getResult().isSucceed()) {
                                        activity.showToast(completeTask.getResult().getMsg());
                                        // On failure the dialog is refreshed so a new image code
                                        // can be entered.
                                        dialog.refresh();
                                    } else {
                                        dialog.dismiss();
                                    }
                                }
                                return null;
                            }
                        }, Task.UI_THREAD_EXECUTOR);
                    } else {
                        // Confirming without an image code only shows a toast.
                        activity.showToast("图片验证码不能为空");
                    }
                }
            });
        } else {
            activity.showToast(activity.getString(R.string.input_phone_again));
        }
    }
}
