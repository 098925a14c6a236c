/*
 * Asks the server whether someone has applied to make the logged-in member a supplementary card
 * holder and shows a dialog matching the returned status code. checkApplyStatus and the dialogs
 * share one static TaskCompletionSource; while it is set, further checks get the same pending task
 * instead of making a new request. The task completes with TRUE through completePending: at once
 * when no dialog is shown, or later when the shown dialog is dismissed. For the two buttons of
 * status 1 it waits until submitApplyChoice has posted the choice and handled the reply.
 */
package app.vipcard.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_model.ResultEntity;
import com.brivivio.mo2o.core_model.login.userinfos.UserInfosGeter;
import com.brivivio.mo2o.core_model.mine.staffcard.IsApplyEntity;
import com.brivivio.mo2o.core_model.mine.staffcard.IsApplyUserCatChildResult;
import com.brivivio.mo2o.othermodel.WebCevActivity;
import com.brivivio.mo2o.vipcard.cardnotice.ui.VCCardNoticeActivity;

import app.account.login.UserLoginManager;
import app.api.ApiClient;
import app.core.ui.common.json.JsonUtils;
import app.dialog.MsgDialog;
import app.task.StringContinuation;

import bolts.Continuation;
import bolts.Task;
import bolts.TaskCompletionSource;

public class ApplyStatusDialog extends MsgDialog{

    /**
     * LinkMovementMethod lets the ClickableSpan in the status 1 message receive taps.
     */
    public ApplyStatusDialog(Context context) {
        super(context, R.style.Dialog_Sanse_Vip);
        getMessageView().setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Shared across all instances and calls; null means no check is in flight.
     */
    public static TaskCompletionSource<Boolean> pendingResult;

    public static Dialog createDialog(final Context context, final IsApplyEntity entity){
        return buildDialog(context, entity);
    }

    public static void clearPending() {
        completePending();
    }

    /**
     * trySetResult does not throw if the source was already completed, and nulling the field lets
     * the next checkApplyStatus start a new request.
     */
    public static void completePending() {
        if(pendingResult != null){
            pendingResult.trySetResult(Boolean.TRUE);
            pendingResult = null;
        }
    }

    /**
     * Picks the dialog by is_apply: 1 asks to confirm or decline, 2 to 4 only inform with one
     * button, and 5 adds a button to the card-notice list. Any other value, null included, returns
     * null and shows nothing.
     */
    public static Dialog buildDialog(final Context context, final IsApplyEntity entity) {
        String is_apply = entity.getIs_apply();
        ApplyStatusDialog dialog = null;

        if ("1".equals(is_apply)) {
            final ApplyStatusDialog confirmDialog = new ApplyStatusDialog(context);
            confirmDialog.setIconRes(R.drawable.icon_remind_hi_vip);
            String mobile = entity.getMobile_phone() + "申请为您开通附属卡\n是否确认开通? ";
            // start marks where the link text begins, and the span runs from start to end over the
            // six characters of hint; for example, a 30-character prefix gives the range 30 to 36.
            int start = mobile.length();
            String hint = "了解卡片详情";

            String message = mobile + hint;
            int end = message.length();
            final int color = context.getResources().getColor(R.color.text_vip_golden);
            //高亮
            Spannable spannable = new SpannableString(message);
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    WebCevActivity.start(context, entity.getCat_desc(), "卡片详情", "2");
                }
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(true);
                    ds.setColor(color);
                }
            }, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            confirmDialog.setMessageText(spannable);

            confirmDialog.setTwoButtons(null, context.getString(R.string.not_opened));
            confirmDialog.setButtons(new DialogInterface.OnClickListener() {
                                     @Override
                                     public void onClick(DialogInterface dialog, int which) {

                                         // The shared dismiss listener is dropped first, so
                                         // dismissing here does not complete the pending task;
                                         // submitApplyChoice completes it once the server answers.
                                         confirmDialog.setOnDismissListener(null);
                                         submitApplyChoice(context, true);

                                         dialog.dismiss();
                                     }
                                 },
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            confirmDialog.setOnDismissListener(null);
                            submitApplyChoice(context, false);

                            dialog.dismiss();
                        }
                    });
            dialog = confirmDialog;
        } else if ("2".equals(is_apply)) {
            dialog = new ApplyStatusDialog(context);
            dialog.setIconRes(R.drawable.icon_remind_hi_vip);
            dialog.setMessageText(entity.getCat_desc());
            dialog.useSingleButton();
        } else if ("3".equals(is_apply)) {
            dialog = new ApplyStatusDialog(context);
            dialog.setIconRes(R.drawable.icon_remind_vip);
            dialog.setTitleText(entity.getTitle_tips());
            dialog.setMessageText(entity.getCat_desc());
            dialog.useSingleButton();
        } else if ("4".equals(is_apply)) {
            dialog = new ApplyStatusDialog(context);
            dialog.setIconUrl(entity.getOther_user_portrait_path(),R.drawable.ic_new_head_big);
            dialog.setTitleText(entity.getTitle_tips());
            dialog.setMessageText(entity.getCat_desc());
            dialog.useSingleButton();
        } else if ("5".equals(is_apply)) {
            dialog = new ApplyStatusDialog(context);
            dialog.setIconRes(R.drawable.icon_remind_vip);
            dialog.setTitleText(entity.getTitle_tips());
            dialog.setMessageText(entity.getCat_desc());
            dialog.setTwoButtons("去看看", "知道了");
            dialog.setButtons(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    VCCardNoticeActivity.start(context);
                    dialog.dismiss();
                }
            });
        }

        // Every shown dialog completes the pending task on dismiss, except when the status 1
        // buttons close it, since they remove this listener beforehand.
        if (dialog != null) {
            dialog.setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    clearPending();
                }
            });
        }

        if (dialog != null) {
            // Not cancelable, so the back key and outside taps cannot close it; it closes only
            // through its buttons.
            dialog.setCancelable(false);
            dialog.show();
        }
        return dialog;
    }


    /**
     * Returns the in-flight task when one exists, so overlapping callers share one request and one
     * dialog.
     */
    public static Task<Boolean> checkApplyStatus(final Context context){
        if(pendingResult!=null)
            return pendingResult.getTask();

        pendingResult =new TaskCompletionSource<>();
        final Task<Boolean> task = pendingResult.getTask();


        UserLoginManager loginManager = UserLoginManager.getInstance(context);
        UserInfosGeter geter= loginManager.getUserInfosGeter();
        final String memberId= geter.getMemberId();

        ApiClient.getInstance(context)
                .getIsApplyUserCatChild(memberId)
                .continueWith(new StringContinuation<Object>() {
                    @Override
                    public Object onSuccess(String json) {
                        try {
                            // An empty reply, a failed result, an exception or an unknown status
                            // falls through to clearPending and completes the task at once; only a
                            // shown dialog leaves it pending.
                            if (!TextUtils.isEmpty(json)) {
                                IsApplyUserCatChildResult result = JsonUtils.fromJson(json, IsApplyUserCatChildResult.class);
                                if (result.isSucceed()) {

                                    Dialog dialog = createDialog(context, result.getData());
                                    if (dialog != null) {
                                        return null;
                                    }
                                }
                            }
                        } catch (Exception e) {
                        }
                        clearPending();

                    return null;
                }
            },Task.UI_THREAD_EXECUTOR);

        return task;
    }

    /**
     * Sends "1" for accept and "2" for decline, then completes the pending task according to the
     * reply.
     */
    public static void submitApplyChoice(final Context context, boolean apply){

        ApiClient.getInstance(context)
                .postUpdateUserCatChild(UserLoginManager.getInstance(context).getUserInfosGeter().getMemberId(), (apply ? "1" : "2"))
                .continueWith(new StringContinuation<Object>() {
                    @Override
                    public Object onSuccess(String json) {
                        if (json != null) {

                            try{
                            ResultEntity mgr = JsonUtils.fromJson(json, ResultEntity.class);
                            if (mgr.isSucceed()) {
                                // After an accepted choice, the task completes only once
                                // UpgradeVipSuccessDialog's check has finished.
                                if (apply) {

                                    //弹出卡片升级逻辑
                                    UpgradeVipSuccessDialog.checkAndShowDialog(context).continueWith(new Continuation<Boolean, Object>() {
                                        @Override
                                        public Object then(Task<Boolean> task) {
                                            clearPending();
                                            return null;
                                        }
                                    });
                                } else {

                                    clearPending();
                                }
                            } else {

                                // On a failed result the server message is shown, and the task
                                // completes when that message dialog is dismissed.
                                MsgDialog dialog = new MsgDialog(context, R.style.Dialog_Sanse_Vip);
                                dialog.setIconRes(R.drawable.icon_remind_vip);
                                dialog.setMessageText(mgr.getMsg());
                                dialog.useSingleButton();
                                dialog.show();
                                dialog.setOnDismissListener(new OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialog) {
                                        clearPending();
                                    }
                                });
                            }

                                return null;
                            }catch (Exception ex){}
                        }
                        // A null reply, or an exception while parsing, reaches this clearPending,
                        // so the task still completes.
                        clearPending();
                        return null;
                    }
                },Task.UI_THREAD_EXECUTOR);
    }
}
