/*
 * Fetches the logged-in member's commission tips and either shows a badge icon (loadTips) or a
 * modal dialog with the record count and total amount (showIfNeeded). Two static fields are shared
 * by every caller: requestHandle cancels a badge lookup still in flight, and pendingResult makes
 * concurrent showIfNeeded calls share one task. That task completes with true once the dialog is
 * dismissed, or at once when there is nothing to show. The dialog cannot be cancelled with the
 * back key: any click dismisses it, and a click on the title also opens MyCommActivity.
 */
package app.agent.comm.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.agent.comm.MyCommActivity;
import com.brivivio.mo2o.core_model.agent.CommissionTipsEntity;
import com.brivivio.mo2o.core_model.agent.CommissionTipsResult;

import bolts.TaskCompletionSource;
import bolts.CancellationTokenSource;
import bolts.Task;

import app.api.ApiClient;
import app.account.login.UserLoginManager;
import app.binding.PriceSummaryBinding;
import app.dialog.SizedDialog;
import app.task.LoggingContinuation;
import app.ui.badge.MineBadgeView;

import androidx.databinding.DataBindingUtil;

/**
 * 总佣金提示对话框
 */
public class CommissionTipsDialog extends SizedDialog implements View.OnClickListener {
    /**
     * Token source for the latest loadTips request. It is replaced on each loadTips call and
     * cancelled and cleared by showIfNeeded, so a badge result that arrives later never runs its
     * continuation.
     */
    public static CancellationTokenSource requestHandle;
    /**
     * Non-null only while a showIfNeeded round is waiting for its query or for the dialog to be
     * dismissed.
     */
    public static TaskCompletionSource<Boolean> pendingResult;
    public PriceSummaryBinding binding;

    public CommissionTipsDialog(Context context) {
        super(context, R.style.Dialog_Sanse);
        applyWindowDefaults();
    }

    /**
     * Completes the shared task and clears it, so the next showIfNeeded starts a fresh query; a
     * second call finds null and does nothing.
     */
    public static void notifyPending() {
        if (pendingResult != null) {
            pendingResult.setResult(true);
            pendingResult = null;
        }
    }

    /**
     * 查询佣金提示，有记录时显示图标
     * @param context Activity上下文
     */
    public static void loadTips(Context context) {
        if (requestHandle != null) {
            requestHandle.cancel();
        }
        requestHandle = new CancellationTokenSource();
        ApiClient.getInstance(context).getAgentCommissionTips(
                UserLoginManager.getInstance(context).getUserInfosGeter().getMemberId())
                .continueWith(new LoggingContinuation<CommissionTipsResult, Void>() {
                    @Override
                    public Void onSuccess(CommissionTipsResult result) {
                        // The badge is shown only for a successful result whose data reports a
                        // record; getData() is dereferenced without a null check once isSucceed()
                        // is true.
                        if (result != null && result.isSucceed() && result.getData().hasRecord()) {
                            MineBadgeView.postShowIcon();
                        }
                        return null;
                    }
                }, Task.UI_THREAD_EXECUTOR, requestHandle.getToken());
    }

    /**
     * 显示对话框
     * @param context Activity上下文
     */
    public static Task<Boolean> showIfNeeded(Context context) {
        if (requestHandle != null) {
            requestHandle.cancel();
            requestHandle = null;
        }

        // Locks the badge icon before querying, so a badge lookup running at the same time does
        // not change it while the dialog flow runs.
        MineBadgeView.postLockIcon();

        // Hands back the task already in progress, so a second call before dismissal does not
        // query again or open a second dialog.
        if (pendingResult != null) {
            return pendingResult.getTask();
        }
        pendingResult = new TaskCompletionSource<>();
        final Task<Boolean> task = pendingResult.getTask();

        final String memberId = UserLoginManager.getInstance(context).getUserInfosGeter().getMemberId();
        ApiClient.getInstance(context).getAgentCommissionTips(memberId).continueWith(new LoggingContinuation<CommissionTipsResult, Void>() {
            @Override
            public Void onSuccess(CommissionTipsResult result) {
                if (result != null && result.isSucceed() && result.getData().hasRecord()) {
                    // Reports the tips as read up to the max id before the dialog appears; the
                    // returned task is not awaited.
                    if (result.getData().hasMaxId()) {
                        ApiClient.getInstance(context).postAgentReadCommissionTips(memberId, result.getData().getMaxId());
                    }

                    CommissionTipsDialog dialog = new CommissionTipsDialog(context);
                    dialog.setOnDismissListener(new OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            notifyPending();
                        }
                    });
                    dialog.showWithEntity(result.getData());
                } else {
                    // With no record, no dialog is shown, so the shared task completes here to let
                    // callers chained on it continue.
                    notifyPending();
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
        return task;
    }

    @Override
    public void onClick(View v) {
        // Only the underlined title navigates; clicks on the root layout just dismiss.
        if (binding.titleText == v) {
            MyCommActivity.start(getHostContext());
        }
        dismiss();
    }

    public final void applyWindowDefaults() {
        setCancelable(false);
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_commissions, null, false);
        setContentView(binding.getRoot());

        binding.titleText.getPaint().setUnderlineText(true);
        binding.titleText.setOnClickListener(this);

        binding.rootLayout.setOnClickListener(this);

        binding.originalPriceView.setAutoFit(true, 52F);
    }

    public void showWithEntity(CommissionTipsEntity entity) {
        // The record count goes into currentPriceView and the total amount into originalPriceView.
        binding.currentPriceView.setText(entity.getRecordNum());
        binding.originalPriceView.setText(entity.getTotalAmount());

        this.show();
    }
}
