/*
 * Collects a code in a six-cell SingleEditView after requesting it through VerifyCodeCounter, and
 * shows itself only when that request succeeds. showWithPhone stores the phone and ticket, clears
 * earlier input, resets the counter and calls sendCode. The request result arrives on the UI
 * thread and either shows the dialog or toasts the server's message. The counter's listener
 * rewrites the status line on each tick and brings back the resend link when the countdown ends;
 * tapping that link repeats sendCode with the stored values. A finished entry is reported to the
 * listener passed to setCompleteListener.
 */
package app.dialog2;

import android.content.Context;
import bolts.Continuation;
import bolts.Task;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import appframe.view.singleeditview.SingleEditView;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_model.ResultEntity;

import app.anim.DisplayUtils;
import app.binding.SingleEditBaseBinding;
import app.dialog.SizedDialog;
import app.util2.DialogHelper;
import app.webbridge.VerifyCodeCounter;

/**
 * Modal dialog for SMS verification code input.
 */
public class VerifyCodeDialog extends SizedDialog implements View.OnClickListener {
    public String phone;
    public String ticket;
    public SingleEditBaseBinding binding;
    /**
     * Owns both the send request and the countdown. Its listener is set once, in
     * applyWindowDefaults.
     */
    public VerifyCodeCounter countdownHelper;

    /**
     * Focuses the current code cell each time the dialog appears, so typing can begin without a
     * tap.
     */
    public DialogInterface.OnShowListener showListener = new DialogInterface.OnShowListener() {
        @Override
        public void onShow(DialogInterface dialogInterface) {
            binding.singleEditView.focusCurrent();
        }
    };

    public VerifyCodeDialog(Context context) {
        super(context, R.style.Dialog_Sanse);
        applyWindowDefaults();
        // Clearing these flags lets the window take focus and work with the input method, and the
        // soft-input mode asks for the keyboard to be shown.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        setOnShowListener(showListener);
    }

    @Override
    public void dismiss() {
        // Hides the keyboard before the window goes, so it is not left open over the host screen.
        DisplayUtils.hideKeyboard(getWindow().getDecorView());
        super.dismiss();
    }

    @Override
    public void onClick(View view) {
        // Only samText triggers a resend. sendAgentText, the other registered view, closes the
        // dialog instead.
        if (view == binding.samText) {
            sendCode(phone, ticket);
        } else {
            dismiss();
        }
    }

    /**
     * Runs from the constructor before anything else, because showWithPhone, sendCode's callback
     * and setCompleteListener all rely on the binding and the countdownHelper created here.
     */
    public final void applyWindowDefaults() {
        setCanceledOnTouchOutside(false);
        countdownHelper = new VerifyCodeCounter(getHostContext());
        binding = (SingleEditBaseBinding) DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_send_code, null, false);
        setContentView(binding.getRoot());
        binding.sendAgentText.getPaint().setUnderlineText(true);
        binding.singleEditView.inflateChildren(6, R.layout.item_single_editview);
        binding.sendAgentText.setOnClickListener(this);
        binding.samText.setOnClickListener(this);

        countdownHelper.setListener(new VerifyCodeCounter.CountdownListener() {
            @Override
            public boolean onTick(int seconds) {
                // While counting down, the status line shows the phone and the seconds left, and
                // the resend link stays hidden until onFinish shows it again.
                binding.closeText.setText("已发至" + phone + "（" + seconds + "s）");
                binding.samText.setVisibility(View.GONE);
                return true;
            }

            @Override
            public boolean onStart() {
                binding.closeText.setText("已发至" + phone + "（60s）");
                return false;
            }

            @Override
            public boolean onFinish() {
                binding.closeText.setText(phone + "没收到？");
                binding.samText.setVisibility(View.VISIBLE);
                return false;
            }
        });
    }

    /**
     * Sends "5" and the given value, which is the ticket at both call sites here. A task with a
     * null result or no completion shows nothing and leaves the dialog as it was; a failed result
     * toasts the server message.
     */
    public final void sendCode(String phone, String code) {
        countdownHelper.sendCode(phone, "5", code)
                .continueWith(new Continuation<ResultEntity, Object>() {
                    @Override
                    public Object then(Task<ResultEntity> task) {
                        if (task.isCompleted() && task.getResult() != null) {
                            if (task.getResult().isSucceed()) {
                                VerifyCodeDialog.super.show();
                            } else {
                                DialogHelper.from(VerifyCodeDialog.this.getHostContext()).showToast(task.getResult().getMsg());
                            }
                        }
                        return null;
                    }
                }, Task.UI_THREAD_EXECUTOR);
    }

    public void setCompleteListener(SingleEditView.OnCompleteListener onCompleteListener) {
        this.binding.singleEditView.setOnCompleteListener(onCompleteListener);
    }

    /**
     * Clearing the input and resetting the counter before sending means a reopened dialog starts
     * empty. It stays hidden until the new request succeeds.
     */
    public void showWithPhone(String phone, String ticket) {
        this.phone = phone;
        this.ticket = ticket;
        this.binding.singleEditView.clearText();
        countdownHelper.resetButton();
        sendCode(phone, ticket);
    }
}
