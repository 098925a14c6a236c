/*
 * Links a WeChat identity or a mobile number to the member who is already logged in, and offers to
 * merge accounts when the server reports that the identity already belongs to another account.
 * There are two entry points. startWechatAuth starts authorization, and the SDK's reply arrives in
 * handleMessage, which calls the WeChat bind API. bindMobile validates its input and calls the
 * mobile bind API. Both store the caller's MergeCallback in one shared field, so a later call
 * replaces the listener of an earlier one. A bind reply whose code is "0" opens a confirmation
 * dialog whose button runs the transfer API and then reports through onMergeResult.
 */
package app.account.login;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Message;
import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.wechat.friends.Wechat;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_model.ResultEntity;
import com.brivivio.mo2o.core_model.SimpleData;
import com.brivivio.mo2o.core_model.login.otherlogin.OtderLoginInfos;
import com.brivivio.mo2o.core_model.login.otherlogin.WxLoginInfos;
import com.brivivio.mo2o.core_model.login.userinfos.UserInfosGeter;

import app.account.login.UserLoginManager.LoginOutcome;
import appframe.utils.FormatUtil;
import app.api.ApiClient;
import bolts.Task;
import app.dialog.MsgDialog;
import app.core.ui.common.json.JsonUtils;
import com.brivivio.mo2o.core_base.manager.sdk.MobaAuthorizeManager;
import app.task.StringContinuation;
import app.task.TaskHandler;
import app.task.TaskSnapshot;
import app.util.Result;
import app.util2.DialogHelper;

/**
 * Authorization results arrive through handleMessage, which the MobaAuthorizeManager parent
 * invokes with the SDK's reply messages.
 */
public class AccountMergeHandler
        extends MobaAuthorizeManager {
    public Context context;
    /**
     * Shows the loading indicator, toasts and icon dialogs for every step of the bind and merge
     * flows.
     */
    public DialogHelper toaster;

    /**
     * Receives every bind and merge result; assigned by startWechatAuth and bindMobile, and read
     * later from asynchronous replies.
     */
    public MergeCallback callback;

    /**
     * onBindResult reports the bind step with one of the RESULT_ codes, and onMergeResult reports
     * the merge confirmed in the dialog.
     */
    public static interface MergeCallback {

        public void onBindResult(int result);

        public void onMergeResult(int result);
    }

    public static int RESULT_OK = 1;

    public static int RESULT_FAILED = 2;

    /**
     * Reported when the server says the identity belongs to another account; the merge dialog has
     * been opened and its outcome follows through onMergeResult.
     */
    public static int RESULT_MERGE = 3;

    /**
     * Reported when the reply body is null.
     */
    public static int RESULT_NO_RESPONSE = 4;

    public AccountMergeHandler(Context context) {
        super(context);
        this.context = context;
        toaster = DialogHelper.from(context);
    }

    /**
     * The loading indicator switched on here stays visible until handleMessage turns it off on one
     * of its paths.
     */
    public void startWechatAuth(MergeCallback callback) {
        this.callback = callback;
        toaster.toggleLoading(true);
        super.authorize(Wechat.NAME, false);
    }

    /**
     * Builds the merge dialog, whose single "合并" button calls sysTransferUserInfo(userId,
     * memberId) and then reloads user info for memberId. Because the reload replaces the stored
     * profile, memberId becomes the current account. The two bind flows pass the ids in opposite
     * orders.
     */
    private void showMergeDialog(
            final String message, final String userId, final String memberId) {
        MsgDialog mergeDialog = new MsgDialog(context);
        mergeDialog.setTitleText("账户合并");
        mergeDialog.setMessageText(message);
        mergeDialog.setTwoButtons("合并", null);
        mergeDialog.setButtons(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, int which) {
                toaster.toggleLoading(true);
                // Asks the server to transfer between the two ids; on success this chains into a
                // user-info reload for memberId.
                ApiClient.getInstance(context).sysTransferUserInfo(userId, memberId)
                        .continueWithTask(
                                new StringContinuation<Task<LoginOutcome>>() {
                                    @Override
                                    public Task<LoginOutcome> onSuccess(String data) {
                                        toaster.toggleLoading(false);
                                        if (data != null) {
                                            ResultEntity result = JsonUtils.fromJson(
                                                    data, ResultEntity.class);
                                            // On failure the server message is shown and a
                                            // cancelled task is passed on, so the next step
                                            // reports RESULT_FAILED if TaskSnapshot gives no
                                            // result for a cancelled task.
                                            if (result.isSucceed()) {
                                                return UserLoginManager.getInstance(context)
                                                        .refreshUserInfoByMember(memberId);
                                            } else {
                                                toaster.showIconDialog(0, "账户合并失败", result.getMsg());
                                                return Task.cancelled();
                                            }
                                        }
                                        // A null body reaches the next step as a null task.
                                        return null;
                                    }
                                }, Task.UI_THREAD_EXECUTOR)
                        .continueWith(
                                new TaskHandler<LoginOutcome, Object>() {
                                    @Override
                                    public Object handle(TaskSnapshot<LoginOutcome> task) {
                                        // Translates the reload outcome into the callback code: a
                                        // result means RESULT_OK, a completed task without one
                                        // means RESULT_FAILED, and no snapshot means
                                        // RESULT_NO_RESPONSE.
                                        if (task != null) {
                                            if (task.hasResult()) {
                                                callback.onMergeResult(RESULT_OK);
                                            } else {
                                                callback.onMergeResult(RESULT_FAILED);
                                            }
                                        } else {
                                            callback.onMergeResult(RESULT_NO_RESPONSE);
                                        }
                                        return null;
                                    }
                                },
                                Task.UI_THREAD_EXECUTOR);
                // The dialog is dismissed as soon as the request starts, before any reply arrives.
                dialog.dismiss();
            }

        });
        mergeDialog.show();
    }

    /**
     * Binds mobileNumber to the current member using the SMS code captche. Invalid input only
     * shows a toast and returns before the callback is called or the loading indicator is shown.
     */
    public void bindMobile(
            final String mobileNumber,
            String captche,
            MergeCallback callback) {
        this.callback = callback;
        // The user-info object is captured now, and its member id is reused later if a merge is
        // offered.
        UserInfosGeter userInfo = UserLoginManager.getInstance(context).getUserInfosGeter();
        if (TextUtils.isEmpty(mobileNumber)) {
            // 输入手机号为空
            toaster.showToast(context.getString(R.string.account_no_empty));
            return;
        } else if ( ! FormatUtil.isMobile(mobileNumber)) {
            // 提示重新输入手机号
            toaster.showToast(context.getString(R.string.input_phone_again));
            return;
        }

        if (TextUtils.isEmpty(captche)) {
            // 验证码不能为空
            toaster.showToast(context.getString(R.string.input_CAPTCHA));
            return;
        }
        // Loading is switched on only after all three checks pass; the reply handler switches it
        // off before it branches.
        toaster.toggleLoading(true);
        ApiClient.getInstance(context)
                .systemWeiXinBindMobile(userInfo.getMemberId(),mobileNumber, captche)
                .continueWithTask(
                        new StringContinuation<Task<Result<String>>>() {
                            @Override
                            public Task<Result<String>> onSuccess(String data) {
                                toaster.toggleLoading(false);
                                if (data != null) {
                                    final SimpleData simpleData = JsonUtils.fromJson(
                                            data, SimpleData.class);
                                    // On success only the mobile number in the local profile is
                                    // updated; no user-info reload is made.
                                    if (simpleData.isSucceed()) {
                                        // 绑定成功
                                        UserLoginManager.getInstance(context)
                                                .getUserInfosGeter()
                                                .setMobileNo(mobileNumber);
                                        AccountMergeHandler.this.callback.onBindResult(RESULT_OK);
                                        return null;
                                    } else if ("0".equalsIgnoreCase(simpleData.getCode())) {
                                        String userId = simpleData.getData();
                                        String message = context.getString(R.string.wx_assets_merge);
                                        // The current member is passed as the source and the other
                                        // account as memberId, so after a merge the session
                                        // switches to the account that owns the number.
                                        showMergeDialog(message,
                                                userInfo.getMemberId(), userId);
                                        // RESULT_MERGE is sent while the dialog is still open; the
                                        // user's choice is reported later through onMergeResult.
                                        AccountMergeHandler.this.callback.onBindResult(RESULT_MERGE);
                                        return null;
                                    } else {
                                        // 绑定失败，msg
                                        toaster.showToast(simpleData.getMsg());
                                        AccountMergeHandler.this.callback.onBindResult(RESULT_FAILED);
                                        return null;
                                    }
                                }
                                // Reached only when the body is null.
                                AccountMergeHandler.this.callback.onBindResult(RESULT_NO_RESPONSE);
                                return null;
                            }
                        },
                        Task.UI_THREAD_EXECUTOR);

    }

    /**
     * MSG_AUTH_COMPLETE carries the Platform in obj, and MSG_AUTH_ELSE_ERROR means WeChat is
     * missing or too old. The loading indicator from startWechatAuth is turned off on every path.
     */
    @Override
    public boolean handleMessage(Message msg) {
        // Each branch that ends the flow turns the loading indicator off. The WeChat bind branch
        // leaves it on until the server replies.
        switch (msg.what) {
            case MSG_AUTH_CANCEL: {
                toaster.toggleLoading(false);
                toaster.showToast(context.getString(R.string.cancel_authorization));
            }
            break;
            case MSG_AUTH_ERROR: {
                toaster.toggleLoading(false);
                toaster.showToast(context.getString(R.string.authorization_failed));
            }
            break;
            case MSG_AUTH_COMPLETE: {
                if ( null != msg.obj) {  // 根据obj是否为null来判断是否是有效信息
                    // 调接口请求拿到最终的内容
                    final UserInfosGeter userInfo = UserLoginManager.getInstance(context).getUserInfosGeter();
                    OtderLoginInfos mPlatform = new WxLoginInfos((Platform) msg.obj);
                    // The WeChat bind request is sent only when the platform data is complete;
                    // otherwise control falls through to the failure toast below.
                    if (mPlatform.isNormalInfos()) {
                        // Sends the WeChat openId and unionid together with the current member id.
                        ApiClient.getInstance(context)
                                .sysUserBindWxUser(mPlatform.getOpenId(), mPlatform.getUnionid(), userInfo.getMemberId())
                                .continueWith(new StringContinuation<Object>() {

                                    @Override
                                    public Object onSuccess(String data) {
                                        toaster.toggleLoading(false);
                                        if (data != null){
                                            SimpleData simpleData = JsonUtils.fromJson(data, SimpleData.class);
                                            // On success the profile is marked as WeChat-bound
                                            // with "1"; no reload is made.
                                            if (simpleData.isSucceed()){
                                                UserLoginManager.getInstance(context).getUserInfosGeter().setIsBindWetchat("1");
                                                callback.onBindResult(RESULT_OK);
                                            }else if ("0".equalsIgnoreCase(simpleData.getCode())) {
                                                String userId = simpleData.getData();
                                                String message = context.getString(R.string.phone_assets_merge);
                                                // Here the other account is the source and the
                                                // current member is memberId, so after a merge the
                                                // logged-in account is kept. This is the reverse of
                                                // the mobile bind flow.
                                                showMergeDialog(message, userId, userInfo.getMemberId());
                                                callback.onBindResult(RESULT_MERGE);
                                            } else {
                                                toaster.showIconDialog(0, "绑定失败", simpleData.getMsg());
                                                callback.onBindResult(RESULT_FAILED);
                                            }
                                        } else {
                                            callback.onBindResult(RESULT_NO_RESPONSE);
                                        }
                                        return null;
                                    }
                                }, Task.UI_THREAD_EXECUTOR);
                        // Leaves the switch so that the failure toast below is skipped while the
                        // request is pending.
                        break;
                    }
                }
                // Reached when msg.obj is null or the platform info is incomplete.
                toaster.toggleLoading(false);
                toaster.showToast(context.getString(R.string.get_userinfo_fail));
            }
            break;
            case MSG_AUTH_ELSE_ERROR:
                // 目前您的微信版本过低或未安装微信，无法自启动，请检查！
                toaster.toggleLoading(false);
                toaster.showToast("目前您的微信版本过低或未安装微信，无法自启动，请检查！");
                break;
        }
        // Returning false on every path leaves the message unconsumed.
        return false;
    }

}
