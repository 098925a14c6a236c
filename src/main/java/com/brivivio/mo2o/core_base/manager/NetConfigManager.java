/*
 * Fetches the server's version and configuration payload, applies its share, system and layout
 * settings, and records update details in the "versionData" preferences file. updateConfig() makes
 * the request and writes that state on a background thread. hasConfig(), hasNewApp() and
 * checkHasNewApp() only read the file, so they reflect the last successful update, or the "0"
 * defaults before one. checkHasNewApp() then either shows the update dialog or notifies
 * WelcomeActivity.
 */
package com.brivivio.mo2o.core_base.manager;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import appframe.tool.SharedPreferensTool;
import appframe.utils.GsonUtil;
import appframe.utils.SystemConfig;

import bolts.Task;

import com.brivivio.mo2o.common.manager.NotifyManager;
import com.brivivio.mo2o.core_base.config.app.Mo2oConfig;
import com.brivivio.mo2o.core_base.config.system.LayoutConfigUtil;
import com.brivivio.mo2o.core_base.config.system.ShareConfigUtil;
import com.brivivio.mo2o.core_base.config.system.SystemConfigType;
import com.brivivio.mo2o.core_base.config.system.SystemConfigUtil;
import com.brivivio.mo2o.core_base.impl.HttpStrContinuation;
import com.brivivio.mo2o.core_base.manager.user.LoginManager;
import com.brivivio.mo2o.core_base.utils.Mo2oRequestUtil;
import com.brivivio.mo2o.core_model.utils.config.ShareConfigEntity;
import com.brivivio.mo2o.core_model.utils.config.SystemConfigEntity;
import com.brivivio.mo2o.core_model.utils.config.UpData;
import com.brivivio.mo2o.core_model.utils.config.VersionEntity;
import com.brivivio.mo2o.main.WelcomeActivity;
import com.brivivio.mo2o.ui.dialog.UpdateDialog;

import java.util.List;

/**
 * 网络配置管理器
 */
public class NetConfigManager {
	private Context context;
	/**
	 * 更新网络配置是否成功
	 */
	private static boolean isSec = false;

	static NetConfigManager netConfigManager;

	private NetConfigManager(Context context) {
		// Keeps the application context, so the shared instance does not hold on to the caller's
		// Activity.
		this.context = context.getApplicationContext();
	}

	/**
	 * 单例
	 * 
	 * @param context
	 * @return
	 */
	public static NetConfigManager getInstance(Context context) {
		// Double-checked creation: only the first caller's context is used, and later calls return
		// the same instance whatever context they pass.
		if (netConfigManager == null) {
			synchronized (NetConfigManager.class) {
				if (netConfigManager == null) {
					netConfigManager = new NetConfigManager(context);
				}
			}
		}
		return netConfigManager;
	}

	/**
	 * 更新网络配置 and 是否有新版本
	 * 
	 * @return
	 */
	public Task<Boolean> updateConfig() {
		// Cleared first so that a failed request, which reaches httpThen with null, returns false
		// instead of an earlier run's result.
		isSec = false;
		String uid = LoginManager.getInstance(context).getUserInfosGeter().getMemberId();
		return Mo2oRequestUtil.getInstance(context).getNewVersion(uid, Mo2oConfig.COOKIE_ID,
				Mo2oConfig.PLATFORM, Mo2oConfig.SYS_TYPE).continueWith(new HttpStrContinuation<Boolean>() {
			@Override
			public Boolean httpThen(String jsonStr) throws Exception {
				if (jsonStr != null) {
					UpData upData = GsonUtil.getObject(jsonStr, UpData.class);
					// Only a succeeded payload is applied; otherwise nothing is written and the
					// task result is false.
					isSec = upData.isSucceed();
					if (isSec) {
						VersionEntity versionData = upData.getData();
						setShareConfig(versionData.get_shareConfigData());
						setSystemConfig(versionData.get_systemConfigData());
						SharedPreferensTool spt = new SharedPreferensTool(context, "versionData");
						// Marks that configuration has been received at least once; hasConfig()
						// reads this flag.
						spt.put("hasConfig", "1");
						checkUpdate(versionData);
					}
				}
				return isSec;
			}
		}, Task.BACKGROUND_EXECUTOR);
	}

	/**
	 * 是否更新了配置
	 * 
	 * @return
	 */
	public boolean hasConfig() {
		SharedPreferensTool spt = new SharedPreferensTool(context, "versionData");
		return "1".equalsIgnoreCase(spt.get("hasConfig", "0"));
	}

	/**
	 * 是否有新版本
	 * @return
	 */
	public boolean hasNewApp() {
		SharedPreferensTool spt = new SharedPreferensTool(context, "versionData");
		return "1".equalsIgnoreCase(spt.get("hasNewApp", "0"));
	}

	private void setSystemConfig(List<SystemConfigEntity> configData) {
		for (SystemConfigEntity systemConfigData : configData) {
			// Entries whose type matches SystemConfigType.LAYOUT, ignoring case, go to
			// LayoutConfigUtil, and every other type goes to SystemConfigUtil, keyed by the
			// entry's property name.
			if (!systemConfigData.get_cfg_type().equalsIgnoreCase(SystemConfigType.LAYOUT)) {
				SystemConfigUtil.put(systemConfigData.get_cfg_prop(), systemConfigData.get_cfg_value());
			} else {
				LayoutConfigUtil.put(systemConfigData.get_cfg_prop(), systemConfigData.get_cfg_value());
			}
		}
	}

	private void setShareConfig(List<ShareConfigEntity> configData) {
		for (ShareConfigEntity shareConfigData : configData) {
			ShareConfigUtil.put(shareConfigData.get_config_type(), shareConfigData.get_config_value());
		}
	}

	private void checkUpdate(VersionEntity versionData) {
		double thisVersionCode = SystemConfig.getAppVersionCode(context);/** 当前应用的版本号 */
		SharedPreferensTool appData = new SharedPreferensTool(context, "versionData");
		appData.put("updatelink", versionData.get_updatelink());
		String force = versionData.get_forceupdate();
		// Turns the server's Y/N flag into "1"/"0", ignoring case. Any other value, including an
		// empty one, is stored unchanged, and checkHasNewApp treats anything but "1" as not
		// forced.
		if (!TextUtils.isEmpty(force)) {
			if (force.toUpperCase().equalsIgnoreCase("Y")) {
				force = "1";
			} else if (force.toUpperCase().equalsIgnoreCase("N")) {
				force = "0";
			}
		}
		appData.put("forceupdate", force);
		appData.put("bgDialogHeader", versionData.get_background_image()); // 弹出对话框的头部图片
		appData.put("remark", versionData.get_remark());
		appData.put("versionName", versionData.get_appversion());
		double newVersionCode;/** 最新版本Code */
		try {
			newVersionCode = Double.parseDouble(versionData.get_build_number());
		} catch (Exception e) {
			// An unparsable build number falls back to the installed code, which makes the
			// comparison below false. Example: installed 12 with build "13" stores hasNewApp "1";
			// build "abc" becomes 12, so "0".
			newVersionCode = thisVersionCode;
		}
		if (newVersionCode > thisVersionCode) {
			appData.put("hasNewApp", "1");
		} else {
			appData.put("hasNewApp", "0");
		}
	}

	public void checkHasNewApp(Activity activity) {
		if (hasNewApp()) {
			SharedPreferensTool appData = new SharedPreferensTool(context, "versionData");
			String updatelink = appData.get("updatelink");/**升级地址 */
			String remark = appData.get("remark");/** 升级说明 */
			String versionName = appData.get("versionName");/** 最新版本名称 */
			boolean forceupdate = appData.get("forceupdate", "0").equalsIgnoreCase("1");/** 是否强制升级 */
			String bgDialogHeader = appData.get("bgDialogHeader");/** 对话框头部图片 */
			UpdateDialog updateDialog = new UpdateDialog(activity);
			// The dialog cannot be dismissed with back; forced or optional behaviour is left to
			// UpdateDialog through the forceupdate flag.
			updateDialog.setCancelable(false);
			updateDialog.show(updatelink, remark, forceupdate, bgDialogHeader,
					versionName);
		} else {// 没有新版本时通知 WelcomeActivity
			NotifyManager.notifyUpdate(WelcomeActivity.class, null);
		}
	}
}
