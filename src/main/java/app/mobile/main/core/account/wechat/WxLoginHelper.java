/*
 * Subclasses supply onInfosReceived. A caller builds the helper with a context and calls start,
 * which asks the base authorize manager for the Wechat platform; the outcome comes back as a
 * Message to handleMessage. Only a completed authorisation that carries a Platform reaches
 * onInfosReceived, wrapped in WxLoginInfos; every other outcome ends in a short toast on the
 * stored context.
 */
package app.mobile.main.core.account.wechat;

import android.content.Context;
import android.os.Message;
import android.widget.Toast;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_base.manager.sdk.MobaAuthorizeManager;
import com.brivivio.mo2o.core_model.login.otherlogin.OtderLoginInfos;
import com.brivivio.mo2o.core_model.login.otherlogin.WxLoginInfos;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.wechat.friends.Wechat;

/**
 * Asks WeChat for the user's authorisation and hands the user's details to onInfosReceived; a
 * cancel or failure is told in a toast.
 */
public abstract class WxLoginHelper extends MobaAuthorizeManager {
    public Context context;

    public WxLoginHelper(Context context) {
        super(context);
        this.context = context;
    }

    public void start() {
        authorize(Wechat.NAME);
    }

    public abstract void onInfosReceived(OtderLoginInfos infos);

    @Override
    public boolean handleMessage(Message msg) {
        // msg.what picks the outcome; the MSG_AUTH_* codes come from the base manager.
        switch (msg.what) {
            case MSG_AUTH_COMPLETE:
                // A completed authorisation with no Platform object gives no user details, so it
                // is reported as a failed user-info fetch.
                if (msg.obj != null) {
                    onInfosReceived(new WxLoginInfos((Platform) msg.obj));
                } else {
                    Toast.makeText(context, R.string.get_userinfo_fail, Toast.LENGTH_SHORT).show();
                }
                break;
            case MSG_AUTH_CANCEL:
                Toast.makeText(context, R.string.cancel_authorization, Toast.LENGTH_SHORT).show();
                break;
            case MSG_AUTH_ERROR:
                Toast.makeText(context, R.string.authorization_failed, Toast.LENGTH_SHORT).show();
                break;
            // Any other code gets a toast saying WeChat is not installed or is too old to start.
            default:
                Toast.makeText(context, "目前您的微信版本过低或未安装微信，无法自启动，请检查！", Toast.LENGTH_SHORT).show();
                break;
        }
        return false;
    }
}
