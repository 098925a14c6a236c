/*
 * Links the logged-in member to a WeChat account or to a phone number. When the server reports
 * that the other side already belongs to another member, it offers to move data between the two
 * members. phoneBindWeChat starts WeChat authorization in the superclass, and the result comes
 * back through handleMessage. weChatBindPhone checks its input and calls the server directly. Both
 * paths store the caller's BindUserCallBack in one shared field and send a code "0" failure to
 * showTransferUserInfoDialog. An ordinary bind tells the callback false; a successful transfer
 * logs the user out and tells it true.
 */
package com.brivivio.mo2o.core_base.manager.user;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Message;
import android.text.TextUtils;

import appframe.module.http.utils.HttpResult;
import appframe.utils.FormatUtil;
import appframe.utils.GsonUtil;

import bolts.Task;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.wechat.friends.Wechat;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.common.dialog.IOSDialog;
import com.brivivio.mo2o.common.manager.ShowMsgManager;
import com.brivivio.mo2o.core_base.impl.HttpStrContinuation;
import com.brivivio.mo2o.core_base.manager.sdk.MobaAuthorizeManager;
import com.brivivio.mo2o.core_base.utils.Mo2oRequestUtil;
import com.brivivio.mo2o.core_model.ResultEntity;
import com.brivivio.mo2o.core_model.SimpleData;
import com.brivivio.mo2o.core_model.login.otherlogin.OtderLoginInfos;
import com.brivivio.mo2o.core_model.login.otherlogin.WxLoginInfos;
import com.brivivio.mo2o.core_model.login.userinfos.UserInfosGeter;

/**
 * 绑定账号
 */
public class BindUesrManager extends MobaAuthorizeManager {
    private Context context;
    private ShowMsgManager showMsgManager;
    /**
     * Set by each public bind method before its request starts, then read by the response handlers
     * and the dialog. It is called without a null check, and a later bind call replaces it for any
     * response still pending.
     */
    BindUserCallBack bindUserCallBack;

    public BindUesrManager(Context context) {
        super(context);
        this.context = context;
        showMsgManager = new ShowMsgManager(context);
    }

    /**
     * 电话绑定微信
     *
     * @param bindUserCallBack
     */
    public void phoneBindWeChat(BindUserCallBack bindUserCallBack) {
        this.bindUserCallBack = bindUserCallBack;
        // The loading indicator is hidden by each failure branch of handleMessage, or by the bind
        // response handler on the success path.
        showMsgManager.showLoading(true);
        super.authorize(Wechat.NAME);
    }

    /**
     * Dispatches the authorization outcome the superclass posts, by msg.what, and returns false in
     * every branch.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_AUTH_COMPLETE: {
                // msg.obj carries the authorized Platform. A null obj, or WeChat info that is not
                // normal, falls through to the failure toast below.
                if (msg.obj != null) {
                    UserInfosGeter userInfosGeter = LoginManager.getInstance(context).getUserInfosGeter();
                    OtderLoginInfos otderLoginInfos = new WxLoginInfos((Platform) msg.obj);
                    if (otderLoginInfos.isNormalInfos()) {
                        showMsgManager.showToastMsg(context.getString(R.string.authorization_success));
                        // Binds the openId and unionid to the current member id. The response is
                        // handled on the UI thread because it shows dialogs and toasts.
                        Mo2oRequestUtil.getInstance(context).sysUserBindWxuser(otderLoginInfos.getOpenId(), otderLoginInfos.getUnionid(), userInfosGeter.getMemberId())
                                .continueWith(new HttpStrContinuation<Object>() {
                                    @Override
                                    public Object httpThen(String data) throws Exception {
                                        // Loading is hidden before parsing. A null data string
                                        // ends here with no message.
                                        showMsgManager.showLoading(false);
                                        if (data != null) {
                                            SimpleData simpleData = GsonUtil.getObject(data, SimpleData.class);
                                            if (simpleData.isSucceed()) {
                                                // Marks the cached user info as bound with "1", so
                                                // readers of LoginManager see the change without a
                                                // refetch.
                                                LoginManager.getInstance(context).getUserInfosGeter().setIsBindWetchat("1");
                                                bindUserCallBack.onAfterBindUser(false);
                                            } else {
                                                // On code "0" the server returns another member id
                                                // in data. That id becomes fromUserId and the
                                                // current member becomes toUserId, the reverse of
                                                // weChatBindPhone.
                                                if ("0".equalsIgnoreCase(simpleData.getCode())) {
                                                    String fromUserId = simpleData.getData();
                                                    showTransferUserInfoDialog(context.getString(R.string.wx_assets_merge),fromUserId,userInfosGeter.getMemberId());
                                                } else {
                                                    showMsgManager.showMsg(simpleData.getMsg());
                                                }
                                            }
                                        }
                                        return null;
                                    }
                                }, Task.UI_THREAD_EXECUTOR);
                        // Returns early so the failure toast is skipped. Loading stays visible
                        // until the response handler hides it.
                        return false;
                    }
                }
                // Reached when obj is null or the WeChat info is not normal.
                showMsgManager.showLoading(false);
                showMsgManager.showToastMsg(context.getString(R.string.get_userinfo_fail));
                break;
            }
            case MSG_AUTH_CANCEL: {
                showMsgManager.showLoading(false);
                showMsgManager.showToastMsg(context.getString(R.string.cancel_authorization));
                break;
            }
            case MSG_AUTH_ERROR: {
                showMsgManager.showLoading(false);
                showMsgManager.showToastMsg(context.getString(R.string.authorization_failed));
                break;
            }
            case MSG_AUTH_ELSE_ERROR:
                showMsgManager.showLoading(false);
                showMsgManager.showToastMsg("目前您的微信版本过低或未安装微信，无法自启动，请检查！");
                break;
        }
        return false;
    }

    /**
     * 微信绑定手机号
     *
     * @param mobileno
     * @param vcode
     * @param bindUserCallBack
     */
    public void weChatBindPhone(final String mobileno, String vcode, BindUserCallBack bindUserCallBack) {
        // Checks run in order: empty number, mobile format, then empty code. The first failure
        // shows its message and sends no request; for example, mobileno "" shows account_no_empty
        // even when vcode is also empty.
        this.bindUserCallBack = bindUserCallBack;
        final UserInfosGeter userInfosGeter = LoginManager.getInstance(context).getUserInfosGeter();
        if (TextUtils.isEmpty(mobileno)) {
            showMsgManager.showMsg(context.getString(R.string.account_no_empty));
        } else if (!FormatUtil.isMobile(mobileno)) {
            showMsgManager.showMsg(context.getString(R.string.input_phone_again));
        } else if (TextUtils.isEmpty(vcode)) {
            showMsgManager.showMsg(context.getString(R.string.input_CAPTCHA));
        } else {
            showMsgManager.showLoading(true);
            Mo2oRequestUtil.getInstance(context).systemWeixinBindMobile(userInfosGeter.getMemberId(), mobileno, vcode)
                    .continueWithTask(new HttpStrContinuation<Task<HttpResult<String>>>() {
                        @Override
                        public Task<HttpResult<String>> httpThen(String data) throws Exception {
                            showMsgManager.showLoading(false);
                            if (data != null) {
                                SimpleData simpleData = GsonUtil.getObject(data, SimpleData.class);
                                if (simpleData.isSucceed()) {
                                    // On success the new number is stored in the cached user info.
                                    LoginManager.getInstance(context).getUserInfosGeter().setMobileNo(mobileno);
                                    bindUserCallBack.onAfterBindUser(false);
                                } else {
                                    // On code "0" data holds the member id that owns the number.
                                    // Here the current member is the transfer source and the
                                    // returned id is the target.
                                    if ("0".equalsIgnoreCase(simpleData.getCode())) {
                                        String toUserId = simpleData.getData();
                                        // The message is built by replacing the literal "%s" with
                                        // the number, not with String.format.
                                        showTransferUserInfoDialog(context.getString(R.string.phone_assets_merge).replace("%s",mobileno),userInfosGeter.getMemberId(),toUserId);
                                    } else {
                                        showMsgManager.showMsg(simpleData.getMsg());
                                    }
                                }
                            }
                            return null;
                        }
                    }, Task.UI_THREAD_EXECUTOR);
        }
    }

    /**
     * Builds a yes/no dialog in which only the positive button sends
     * sysTransferUserInfo(fromUserId, toUserId); the negative button just closes it. On success
     * the session ends and the callback receives true. On failure the server's message is shown
     * and the user stays logged in.
     */
    private void showTransferUserInfoDialog(String message , final String fromUserId , final String toUserId){
        IOSDialog.Builder builder = new IOSDialog.Builder(context);
        builder.setPositiveButton(context.getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                showMsgManager.showLoading(true);
                Mo2oRequestUtil.getInstance(context).sysTransferUserInfo(fromUserId, toUserId)
                        .continueWith(new HttpStrContinuation<Object>() {
                    @Override
                    public Object httpThen(String data) throws Exception {
                        showMsgManager.showLoading(false);
                        if (data != null) {
                            ResultEntity resultEntity = GsonUtil.getObject(data,ResultEntity.class);
                            if (resultEntity.isSucceed()){
                                // clearUserName must run before logOut. It removes the name entry
                                // keyed by the current member id, and it does nothing once the
                                // user is logged out.
                                LoginManager.getInstance(context).clearUserName();
                                LoginManager.getInstance(context).logOut();
                                bindUserCallBack.onAfterBindUser(true);
                            }else {
                                showMsgManager.showMsg(resultEntity.getMsg());
                            }
                        }
                        return null;
                    }
                },Task.UI_THREAD_EXECUTOR);
                // The dialog closes at once; the transfer result arrives later on the UI thread.
                dialog.dismiss();
            }
        }).setNegativeButton(context.getString(R.string.no)).setTitle(context.getString(R.string.reminder))
                .setMessage(message).create().show();

    }

    /**
     * loggedOut is true only after a successful data transfer, which ends the session. An ordinary
     * bind success passes false.
     */
    public interface BindUserCallBack {
        public void onAfterBindUser(boolean loggedOut);
    }
}
