/*
 * Wraps JPush registration. init() starts the push service and creates the singleton, which caches
 * the device's registration id. submitJpushId() sends that id to the server and, on a successful
 * reply, records it in preferences named after the class, so later calls skip the request.
 * checkJPushID() reports a clicked push by its pool id.
 */
package com.brivivio.mo2o.core_base.manager.sdk;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import appframe.tool.SharedPreferensTool;
import appframe.utils.GsonUtil;

import bolts.Task;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.reflect.TypeToken;
import com.brivivio.mo2o.core_base.impl.HttpStrContinuation;
import com.brivivio.mo2o.core_base.utils.Mo2oRequestUtil;
import com.brivivio.mo2o.core_model.WebData;

import java.lang.reflect.Type;

/**
 * 极光推送管理类
 */
public class JpushManager {
	private final static String filename = JpushManager.class.getSimpleName();
	private String jPushId;
	private Context context;
	static JpushManager jpushUtil;

	public static void init(Context context) {
		JPushInterface.init(context);
		JPushInterface.resumePush(context);
		getInstance(context);
	}

	private JpushManager(Context context) {
		this.context = context.getApplicationContext();
		// Tries to cache the registration id right away; it may still be empty if JPush has not
		// registered yet, and getjPushId() retries on later calls.
		getjPushId();
	}

	/** 单例 */
	public static JpushManager getInstance(Context context) {
		if (jpushUtil == null) {
			synchronized (JpushManager.class) {
				if (jpushUtil == null) {
					jpushUtil = new JpushManager(context);
				}
			}
		}
		return jpushUtil;
	}

	public void submitJpushId() {
		getjPushId();
		SharedPreferensTool mPreferensTool = new SharedPreferensTool(context, filename);
		String initJpushed = mPreferensTool.get("initJpushed");
		String fjPushId = mPreferensTool.get("jPushId");
		if (!TextUtils.isEmpty(jPushId)) {
			// Sends the request only when the stored "initJpushed" flag is not "true" and the
			// stored id differs from the current one.
			if (!initJpushed.equalsIgnoreCase("true") && !fjPushId.equalsIgnoreCase(jPushId)) {
				Mo2oRequestUtil.getInstance(context).initJpush(jPushId).continueWith(
						new HttpStrContinuation<Object>() {
					@Override
					public Object httpThen(String jsonStr) throws Exception {
						if (jsonStr != null) {
							Type ty = new TypeToken<WebData<Void>>() {
							}.getType();
							WebData<Void> mWebData = (WebData<Void>) GsonUtil.getObject(jsonStr, ty);
							if (mWebData.isSucceed()) {
								SharedPreferensTool mPreferensTool = new SharedPreferensTool(
										context, filename);
								mPreferensTool.put("initJpushed", "true");
								// Stored only after the server confirms, so a failed submission is
								// tried again on the next call.
								mPreferensTool.put("jPushId", jPushId);
							}
						} else {
							// A failed request arrives here with null. HttpContinuation shows its
							// error only after httpThen returns, so this silences the network
							// message for this background registration.
							this.setShowErrorMsg(false);
						}
						return null;
					}
				}, Task.BACKGROUND_EXECUTOR);
			}
		}
	}
	
	public void checkJPushID(String push_pool_id){
		if(!TextUtils.isEmpty(push_pool_id)){
			Mo2oRequestUtil.getInstance(context).sendClickJpushMsg(push_pool_id);
		}
	}

	/** 获取jPushId */
	public String getjPushId() {
		if (TextUtils.isEmpty(jPushId))
			jPushId = JPushInterface.getRegistrationID(context);
		Log.i("JPID", jPushId);
		// Returns "0" while no id is known but leaves the field empty, so the next call asks JPush
		// again.
		return TextUtils.isEmpty(jPushId) ? "0" : jPushId;
	}

}
