/*
 * Performs third-party login. authorize shows loading and starts authorization in the superclass,
 * and the result arrives in handleMessage. On a complete result with normal info, it passes the
 * platform data to LoginManager.OrderLogin together with an internal listener. That listener hides
 * the loading indicator and forwards the outcome to whatever listener was set with
 * setOnLoginListenr.
 */
package com.brivivio.mo2o.core_base.manager.user;

import android.content.Context;
import android.os.Message;

import cn.sharesdk.framework.Platform;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.common.manager.ShowMsgManager;
import com.brivivio.mo2o.core_base.manager.sdk.JpushManager;
import com.brivivio.mo2o.core_base.manager.sdk.MobaAuthorizeManager;
import com.brivivio.mo2o.core_model.login.otherlogin.OtderLoginInfos;
import com.brivivio.mo2o.core_model.login.otherlogin.WxLoginInfos;

/**
 * 第三方登陆
 */
public class SDKLoginManager extends MobaAuthorizeManager {
    private Context context;
    private ShowMsgManager showMsgManager;
    /**
     * May be null; in that case a login outcome only hides the loading indicator.
     */
    private LoginManager.OnLoginListenr onLoginListenr;

    public void setOnLoginListenr(LoginManager.OnLoginListenr onLoginListenr) {
        this.onLoginListenr = onLoginListenr;
    }

    public SDKLoginManager(Context context) {
        super(context);
        this.context = context;
        showMsgManager = new ShowMsgManager(context);
    }

    /**
     * Passed to LoginManager, which calls it once per login on success or failure.
     */
    LoginManager.OnLoginListenr loginListenr = new LoginManager.OnLoginListenr() {
        @Override
        public void onClone(int status, String msg) {
            showMsgManager.showLoading(false);
            if(onLoginListenr !=null ){
                onLoginListenr.onClone(status,msg);
            }
        }
    };

    @Override
    public void authorize(Platform plat) {
        // A null platform gets a toast and shows no loading indicator.
        if (plat == null) {
            showMsgManager.showToastMsg(context.getString(R.string.not_configured_the_platform));
        } else {
            showMsgManager.showLoading(true);
            super.authorize(plat);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_AUTH_COMPLETE: {
                // Success is ignored when someone is already logged in and goes to the failure
                // toast; loading is hidden there.
                if (!LoginManager.getInstance(context).isLogined() && msg.obj != null) {
                    // The platform data is read through WxLoginInfos, whichever platform was
                    // authorized.
                    OtderLoginInfos otderLoginInfos = new WxLoginInfos((Platform) msg.obj);
                    if(otderLoginInfos.isNormalInfos()){
                        showMsgManager.showToastMsg(context.getString(R.string.authorization_success));
                        LoginManager.getInstance(context).OrderLogin(otderLoginInfos.getPlatName(),otderLoginInfos.getOpenId(),otderLoginInfos.getUnionid(),otderLoginInfos.getUserName(),otderLoginInfos.getUserGender(),otderLoginInfos.getUserIcon(), JpushManager.getInstance(context).getjPushId(),loginListenr);
                        // Returns early so loading stays shown until loginListenr hides it.
                        return false;
                    }
                }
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
}
