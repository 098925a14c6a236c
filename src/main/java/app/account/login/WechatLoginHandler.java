/*
 * Runs a WeChat authorization and turns the outcome into a login through
 * UserLoginManager.loginWithThirdParty. requestAuthorization creates a TaskCompletionSource and
 * returns its task. handleMessage settles it when the SDK replies: null means the login succeeded,
 * and any other string is a message for the user. The source is stored in one field, so each new
 * request cancels the pending one.
 */
package app.account.login;

import android.content.Context;
import android.os.Message;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.wechat.friends.Wechat;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_model.login.otherlogin.OtderLoginInfos;
import com.brivivio.mo2o.core_model.login.otherlogin.WxLoginInfos;

import bolts.TaskCompletionSource;
import bolts.Task;
import com.brivivio.mo2o.core_base.manager.sdk.MobaAuthorizeManager;
import app.startup.SdkHelper;
import app.task.TaskHandler;
import app.task.TaskSnapshot;
import app.util2.DialogHelper;

public class WechatLoginHandler extends MobaAuthorizeManager {
    public Context context;

    public WechatLoginHandler(Context context) {
        super(context);
        this.context = context;
        DialogHelper.from(context);
    }

    /**
     * The pending request, created by requestAuthorization and settled in handleMessage.
     */
    public TaskCompletionSource<String> deferred;

    /**
     * A request that is still pending is cancelled before it is replaced, so its caller's task
     * does not stay unfinished.
     */
    public Task<String> requestAuthorization() {
        if (deferred != null) {
            deferred.trySetCancelled();
            deferred = null;
        }
        deferred = new TaskCompletionSource<>();
        // The second argument is true here, while AccountMergeHandler passes false for its bind
        // flow.
        super.authorize(Wechat.NAME, true);
        return deferred.getTask();
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_AUTH_CANCEL:
                // 取消授权
                deferred.setResult(context.getString(R.string.cancel_authorization));
                break;
            case MSG_AUTH_ERROR:
                // 授权失败
                deferred.setResult(context.getString(R.string.authorization_failed2));
                break;
            case MSG_AUTH_COMPLETE:
                // Login starts only when no one is logged in and the SDK returned a Platform.
                // Otherwise the request is settled with the get-userinfo failure message.
                if (!UserLoginManager.getInstance(context).isLoggedIn() && msg.obj != null) {
                    final OtderLoginInfos mPlatform = new WxLoginInfos((Platform) msg.obj);
                    if (mPlatform.isNormalInfos()) {
                        final String platformName = mPlatform.getPlatName();
                        final String platformId = mPlatform.getOpenId();
                        final String platformCheck = mPlatform.getUnionid();
                        final String nike = mPlatform.getUserName();
                        final String Sex = mPlatform.getUserGender();
                        final String icon = mPlatform.getUserIcon();
                        final String channel = SdkHelper.getInstance(context).getChannel();
                        // Captures the current source so that the login reply settles this request
                        // even if a later requestAuthorization replaces the field.
                        final TaskCompletionSource<String> pending = deferred;
                        UserLoginManager.getInstance(context)
                                .loginWithThirdParty(platformName, platformId, platformCheck, nike,
                                        Sex, icon, channel)
                                .continueWith(new TaskHandler<UserLoginManager.LoginOutcome, Object>() {
                                    @Override
                                    public Object handle(TaskSnapshot<UserLoginManager.LoginOutcome> result) {
                                        // A cancelled or faulted login settles the request with
                                        // a failure message.
                                        if (result.hasResult()) {
                                            UserLoginManager.LoginOutcome outcome = result.getResult();
                                            if (outcome.isSuccess()) {
                                                // A null result tells the caller that the login
                                                // succeeded.
                                                pending.trySetResult(null);
                                            } else {
                                                pending.trySetResult(outcome.getMessage());
                                            }
                                        } else {
                                            pending.trySetResult("登录失败");
                                        }
                                        return null;
                                    }
                                }, Task.UI_THREAD_EXECUTOR);
                        // Returns here so that the trySetResult at the end of the method does not
                        // settle the request before the login reply arrives.
                        return false;
                    }
                }
                deferred.setResult(context.getString(R.string.get_userinfo_fail));
                return false;
            case MSG_AUTH_ELSE_ERROR:
                // 目前您的微信版本过低或未安装微信，无法自启动，请检查！
                deferred.setResult("目前您的微信版本过低或未安装微信，无法自启动，请检查！");
                break;
        }
        // Cases 1, 2 and 4 have settled the result already; only another message fails the login.
        deferred.trySetResult("登录失败");
        return false;
    }
}
