/*
 * Runs a ShareSDK platform authorization and turns each outcome into one of the MSG_AUTH_* codes,
 * posted to a Handler that the subclass serves in handleMessage. authorize() posts at once when
 * the client app is unusable or the platform is already authorized. Otherwise it requests the
 * user's info, and the listener callbacks for that user-info action post the result.
 */
package com.brivivio.mo2o.core_base.manager.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import java.util.HashMap;

/**
 * 平台授权之后回调MSG
 */
public abstract class MobaAuthorizeManager implements Handler.Callback, PlatformActionListener {
	/** 取消授权 */
	public static final int MSG_AUTH_CANCEL = 1;
	/** 授权失败 */
	public static final int MSG_AUTH_ERROR = 2;
	/** 授权成功 */
	public static final int MSG_AUTH_COMPLETE = 3;
	/** 第三方客户端不可用 */
	public static final int MSG_AUTH_ELSE_ERROR = 4;
	private Handler handler;
	private Context context;
	/** The flag handed to Platform.SSOSetting on the next authorize. */
	private boolean ssoSetting = true;

	public MobaAuthorizeManager(Context context) {
		this.context = context;
		// The Handler binds to the looper of the constructing thread, so SDK callbacks from other
		// threads reach handleMessage there; construct on a thread that has a looper.
		this.handler = new Handler(this);
	}

	public void authorize(String platName, boolean ssoSetting) {
		// The flag stays in effect for later authorize(platName) calls as well.
		this.ssoSetting = ssoSetting;
		authorize(platName);
	}

	public void authorize(String platName) {
		Platform wechat = ShareSDK.getPlatform(context, platName);
		authorize(wechat);
	}

	/** 授权 */
	public void authorize(Platform plat) {
		if (!plat.isClientValid()) {
			handler.sendEmptyMessage(MSG_AUTH_ELSE_ERROR);
		} else {
			if (plat.isAuthValid()) {
				Message msg = new Message();
				msg.what = MSG_AUTH_COMPLETE;
				msg.obj = plat;
				handler.sendMessage(msg);
			} else {
				plat.setPlatformActionListener(this);
				plat.SSOSetting(ssoSetting);
				// Requesting user info with a null account starts the authorization; the outcome
				// arrives in the callbacks below.
				plat.showUser(null);
			}
		}
	}

	@Override
	public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
		if (action == Platform.ACTION_USER_INFOR) {
			Message msg = new Message();
			msg.what = MSG_AUTH_COMPLETE;
			msg.obj = platform;
			handler.sendMessage(msg);
		}
	}

	@Override
	public void onError(Platform platform, int action, Throwable t) {
		// Clears stored authorization on every error, whatever the action, so the next authorize()
		// does not find isAuthValid() true and runs the login again.
		platform.removeAccount();
		if (action == Platform.ACTION_USER_INFOR) {
			handler.sendEmptyMessage(MSG_AUTH_ERROR);
		}
		Log.i("url", Log.getStackTraceString(t));
	}

	@Override
	public void onCancel(Platform platform, int action) {
		if (action == Platform.ACTION_USER_INFOR) {
			handler.sendEmptyMessage(MSG_AUTH_CANCEL);
		}
	}

	@Override
	public abstract boolean handleMessage(Message msg);
}
