/*
 * Bottom-sheet payment dialog that creates an order for a OnedollarEntity and reports the outcome
 * through a Bolts task. showForResult stores the entity and the extra parameter, replaces
 * resultEmitter and shows the dialog. The OK button calls requestPayment, whose UI-thread
 * continuation parses an AddOrderInfosResult and closes the dialog with a PayResult. Every close
 * path calls super.dismiss and then sets at most one result: type 1 with the pay quantity on
 * success, 2 for result code "-2", -1 for a plain dismiss, and none for dismissCancel. Result code
 * "-5" instead opens a RechargeDialog and reshows this dialog when that one closes.
 */
package app.dialog.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_model.login.userinfos.UserInfosGeter;
import com.brivivio.mo2o.core_model.dalvivel.act.OnedollarEntity;
import com.brivivio.mo2o.core_model.dalvivel.order.AddOrderInfosResult;

import app.account.login.UserLoginManager;
import app.api.ApiClient;
import app.dialog.SizedDialog;
import app.task.StringContinuation;
import app.core.ui.common.json.JsonUtils;
import app.util2.DialogHelper;

import bolts.Task;
import bolts.TaskCompletionSource;

public class PayDialog extends SizedDialog {

    /**
     * Backs the task returned by showForResult and is replaced on each call.
     */
    public TaskCompletionSource<PayResult> resultEmitter;
    /*
     * 支付商品信息
     */
    public OnedollarEntity oneDollarEntity;
    /*
     * 支付参数
     */
    public String extraParam;

    /*
     * 用户信息
     */
    public UserInfosGeter userInfo;

    /**
     * Built from the host context; it shows the loading indicator and the toasts.
     */
    public DialogHelper loader;

    public PayDialog(Context context) {
        super(context, R.style.BottomDialogStyle);
        applyWindowDefaults();
    }

    public void applyWindowDefaults() {
        // Read once at construction; requestPayment takes the memberId from this object.
        userInfo = UserLoginManager.getInstance(getContext()).getUserInfosGeter();
        loader = DialogHelper.from(getHostContext());
        setSize(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // Full width and content height, anchored to the bottom of the screen.
        setPosition(Gravity.BOTTOM, 0, 0);
        setContentView(R.layout.dialog_dig_pay_all);
        findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestPayment();
            }
        });
    }

    @Override
    public void dismiss() {
        // Sending a plain dismiss through dismissWithCode(-1) means a close that starts from other
        // code still sets a type -1 result when an emitter exists.
        dismissWithCode(-1);
    }

    public void dismissCancel() {
        // Closes without setting a result, so the caller's task stays pending; showVerifyDialog
        // relies on this to reshow the dialog later.
        dismissWithCode(0);
    }

    public void dismissWithQuantity(int payQuantity) {
        // Calls super.dismiss rather than dismiss, because the override would first set a -1
        // result, and a Bolts completion source accepts only one setResult.
        super.dismiss();
        if (resultEmitter != null) {
            resultEmitter.setResult(new PayResult(1, payQuantity));
        }
    }

    public void dismissWithCode(int code) {
        super.dismiss();

        // 0->取消，不发送结果
        if (code == 0) {
            return;
        }
        if (resultEmitter != null) {
            resultEmitter.setResult(new PayResult(code));
        }
    }

    public Task<PayResult> showForResult(OnedollarEntity oneDollarEntity, String extraParam) {
        this.oneDollarEntity = oneDollarEntity;
        this.extraParam = extraParam;

        if (resultEmitter != null) {
            // trySetCancelled does nothing if the old task already has a result; otherwise anyone
            // waiting on it sees a cancelled task instead of waiting forever.
            resultEmitter.trySetCancelled();
            resultEmitter = null;
        }
        resultEmitter = new TaskCompletionSource<>();
        super.show();
        return resultEmitter.getTask();
    }

    /**
     * type is 1 on success and 2 or -1 from the dismiss methods. quantity is set only for type 1
     * and stays 0 for the others.
     */
    public class PayResult {
        public int type;
        public int quantity;

        public PayResult(int type) {
            this.type = type;
        }

        public PayResult(int type, int quantity) {
            this.type = type;
            this.quantity = quantity;
        }

        public int getQuantity() {
            return quantity;
        }

        public int getType() {
            return type;
        }
    }


    private void showVerifyDialog() {
        final RechargeDialog rechargeDialog = new RechargeDialog(getHostContext());
        rechargeDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Uses show rather than showForResult, so resultEmitter is not replaced and the
                // caller's first task can still complete after the recharge.
                show();
            }
        });
        rechargeDialog.setCallback(new RechargeDialog.RechargeCallback() {
            @Override
            public void onRecharged() {
                UserLoginManager.getInstance(getContext()).refreshCurrencyAmount();
            }
        });
        rechargeDialog.showDialog(true);
        // Closes with code 0, so no result is sent while the recharge dialog is up.
        dismissCancel();
    }

    private void requestPayment() {
        // The loader is hidden again at the start of the continuation.
        loader.showLoading(false);
        ApiClient.getInstance(getContext())
                .addDigOrderInfo(
                        oneDollarEntity.getOnedollarId(),
                        userInfo.getMemberId(),
                        oneDollarEntity.getGoodsId(),
                        extraParam,
                        "-1"
                        , "0")
                .continueWith(new StringContinuation<Object>() {
                    @Override
                    public Object onSuccess(String result) {
                        loader.hideLoading();
                        // An empty response only hides the loader; the dialog stays open and no
                        // result is set.
                        if (!TextUtils.isEmpty(result)) {
                            final AddOrderInfosResult addOrderInfosResult = JsonUtils.fromJson(result, AddOrderInfosResult.class);
                            if (addOrderInfosResult.isSucceed()) {
                                // 订单创建支付成功
                                // 1. 刷新货币余额
                                // 2. 关闭对话框，返回数量
                                UserLoginManager.getInstance(getContext()).refreshCurrencyAmount();
                                dismissWithQuantity(addOrderInfosResult.getData().getPayQuantityInt());
                            } else if ("-2".equals(addOrderInfosResult.getCode())) {
                                // Result code "-2" closes the dialog with a PayResult of type 2.
                                dismissWithCode(2);
                            } else if ("-5".equals(addOrderInfosResult.getCode())) {
                                showVerifyDialog();
                            } else {
                                // 其他失败，给出提示并取消对话框
                                loader.showToast(addOrderInfosResult.getMsg());
                                // This dismiss also sets a type -1 result once the message has
                                // been shown.
                                dismiss();
                            }
                        }
                        return null;
                    }
                }, Task.UI_THREAD_EXECUTOR);
    }
}
