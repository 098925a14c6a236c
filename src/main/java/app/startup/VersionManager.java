/*
 * Handles the update check in two steps joined only by the "versionData" preferences.
 * requestVersion refreshes the server config through NetConfigManager, then fetches version info
 * and, on a background executor, storeVersion writes the derived flags. checkVersion reads only
 * those stored flags. It shows UpdateDialog when a newer build exists, forcing it when the version
 * is below the minimum. Below the minimum with no newer build, a blocking dialog ends in an exit
 * broadcast; otherwise it posts to WelcomeActivity through EventBus. requestVersion must have
 * finished for checkVersion to act on current values.
 */
package app.startup;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.brivivio.mo2o.core_base.manager.NetConfigManager;
import com.brivivio.mo2o.core_model.utils.version.VersionEntity;
import com.brivivio.mo2o.core_model.utils.version.VersionResult;
import com.brivivio.mo2o.main.WelcomeActivity;

import bolts.Task;

import app.account.login.UserLoginManager;
import app.anim.DisplayUtils;
import app.api.ApiClient;
import app.core.constant.AppConstants;
import app.databinding.AppInitializer;
import app.dialog2.UpdateDialog;
import app.download.ExitReceiver;
import app.prefs.PrefsHelper;
import app.task.LoggingContinuation;
import app.util2.DialogHelper;
import app.util2.EventBus;

/**
 * 版本信息管理类
 */
public class VersionManager {

    public static VersionManager instance;

    public Context context;

    /**
     * Only the application context is kept, since this instance lives for the whole process.
     */
    public VersionManager(Context ctx){
        context = ctx.getApplicationContext();
    }

    public static VersionManager getInstance(Context ctx){
        if (instance == null) {
            synchronized (VersionManager.class) {
                if(instance == null){
                    instance = new VersionManager(ctx);
                }
            }
        }
        return instance;
    }

    /**
     * 开始检查版本升级
     */
    public void checkVersion(final Activity cxt)
    {
        // Read before branching, because the below-minimum flag changes the outcome in both
        // branches.
        final boolean outToMinValue = isOutToMinVersion();
        if(hasNewVersion()){
            // 显示升级提示
            PrefsHelper prefsHelper = new PrefsHelper(context, "versionData");
            String updateLink = prefsHelper.getStringOrDefault("updatelink", "");
            String remark = prefsHelper.getStringOrDefault("remark", "");
            String versionName = prefsHelper.getStringOrDefault("versionName", "");
            String isForceUpdate = prefsHelper.getStringOrDefault("forceupdate", "0");
            boolean mustForceUpdate = isForceUpdate.equalsIgnoreCase("1");
            String bgImage = prefsHelper.getString("bgDialogHeader");
            // Being below the minimum overrides both the stored remark and the stored force flag.
            if(outToMinValue){
                // 强制升级
                remark = "您当前使用版本过低，请更新！";
                mustForceUpdate = true;
            }
            UpdateDialog updateDialog = new UpdateDialog(cxt);
            updateDialog.showUpdate(updateLink, remark, mustForceUpdate, bgImage, versionName);
        }else{
            // No newer build but below the minimum leaves no way forward, so the app exits when
            // the dialog is dismissed.
            if(outToMinValue){
                // 关闭程序
                DialogHelper.from(cxt)
                        .showRemindDialogWithListener("您当前使用版本不可用！", new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        // 关闭程序
                        ExitReceiver.sendExitBroadcast(cxt);
                    }
                });
            }else{
                EventBus.post2(WelcomeActivity.class, null);
            }
        }

    }

    public Task<Boolean> requestVersion()
    {
        String memberId = UserLoginManager.getInstance(context)
                .getUserInfosGeter().getMemberId();
        // The server's settings (layouts, system and share config) of the same answer are stored
        // first, so the screens after the start read them.
        return NetConfigManager.getInstance(context).updateConfig()
                .continueWithTask(stored -> ApiClient.getInstance(context)
                .getVersionInfo(memberId, AppConstants.deviceId, AppConstants.clientType, AppConstants.platform))
                .continueWith(new LoggingContinuation<VersionResult, Boolean>()
                {
                    // then() resets showErrors to true before calling onSuccess, so this switch
                    // applies to the current run. On the error path onSuccess(null) runs before
                    // hideLoadingIfMainThread, so no network error is shown. The background
                    // executor is not the main looper either.
                    @Override
                    public Boolean onSuccess(VersionResult localResult) {
                        setShowErrors(false);

                        if (localResult != null) {
                            if (localResult.isSucceed()) {
                                VersionEntity versionEntity = localResult.getData();
                                saveEntity(VersionManager.this, versionEntity);
                            }
                        }

                        // Always true, even for a failed or missing response, so startup continues
                        // with whatever was stored before.
                        return true;
                    }
                }, Task.BACKGROUND_EXECUTOR);
    }

    /**检测是否有新版本*/
    public boolean hasNewVersion(){
        PrefsHelper prefsHelper = new PrefsHelper(context, "versionData");
        String hasNewApp = prefsHelper.getStringOrDefault("hasNewApp", "0");
        // A missing value defaults to "0", so nothing is shown until a successful requestVersion
        // has stored data.
        return "1".equalsIgnoreCase(hasNewApp);
    }

    /**版本是否低于最小版本*/
    public boolean isOutToMinVersion(){
        PrefsHelper prefsHelper = new PrefsHelper(context, "versionData");
        String isOutToMinVersionStr = prefsHelper.getStringOrDefault("outToMinVersion", "");
        return "1".equalsIgnoreCase(isOutToMinVersionStr);
    }


    /**
     * 当前版本与最新的版本进行对比
     * @param lastVersion 最新的版本
     * @return 小于是true,大于和等于都是false
     */
    public boolean isVersionLower(String lastVersion){
        // Segments are compared as numbers from left to right, and a missing or non-numeric
        // segment counts as 0. "1.2" against "1.2.1" gives 0 < 1 in the third segment, so true.
        // "1.10" against "1.9" gives 10 > 9, so false. "1.2.0" against "1.2" is equal, so false.
        String nowVersion = AppConstants.appVersion;
        if (!TextUtils.isEmpty(nowVersion) && !TextUtils.isEmpty(lastVersion)) {
            try{
                String[] nowVersions = nowVersion.split("\\.");
                String[] lastVersions = lastVersion.split("\\.");
                // Iterating to the longer length is what lets a missing segment be read as 0
                // through the caught index exception.
                int count = Math.max(lastVersions.length, nowVersions.length);
                for(int i = 0; i < count; i++){
                    int now = 0;
                    try {
                        now = Integer.parseInt(nowVersions[i]);
                    }catch (Exception ex){}
                    int last = 0;
                    try {
                        last = Integer.parseInt(lastVersions[i]);
                    }catch (Exception ex){}

                    if(now < last){
                        return true;
                    }else if(now > last){
                        return false;
                    }
                }

                //到这说明相等的
                return false;

            }catch (Exception ex){
                return false;
            }
        }
        // An empty current or minimum version never counts as lower.
        return false;
    }

    /**
     * 保存新的版本信息
     */
    public static void saveEntity(VersionManager manager, VersionEntity versionEntity){
        manager.storeVersion(versionEntity);
    }

    /**
     * 保存新的版本信息
     */
    public final void storeVersion(VersionEntity versionEntity){
        // versionEntity is read without a null check.
        PrefsHelper prefsHelper = new PrefsHelper(context, "versionData");
        // mo2o.server points the shop's update link at another host too, as in
        // AppInitializer.applyConfig.
        String updateLink = versionEntity.get_updatelink();
        String server = System.getProperty("mo2o.server");
        prefsHelper.putString("updatelink", server == null || updateLink == null
                ? updateLink : AppInitializer.onServer(server, updateLink));
        //预处理最新版本升级数据
        String isForceUpdate = versionEntity.get_forceupdate();
        String remark = versionEntity.get_remark();
        boolean isOutToMinVersion = isVersionLower(versionEntity.get_min_support_version());
        //预处理当前是否需要处理最小版本的支持, 只要小于此版本, 就需要更新
        //判断是否强制升级
        if (!TextUtils.isEmpty(isForceUpdate)) {
            // Y becomes "1" and N becomes "0", with case ignored; null or empty becomes "0". Other
            // values are stored unchanged, and checkVersion treats anything but "1" as not forced.
            if (isForceUpdate.toUpperCase().equalsIgnoreCase("Y")) {
                isForceUpdate = "1";
            } else if (isForceUpdate.toUpperCase().equalsIgnoreCase("N")) {
                isForceUpdate = "0";
            }
        } else {
            isForceUpdate = "0";
        }
        String buildNumber = versionEntity.get_build_number();

        boolean needUpdate = false; //默认不升级
        try{
            // The server build number is parsed as a double and compared with the installed
            // version code: "105" against 104 sets needUpdate. A null or unparsable value throws,
            // is caught, and leaves no update.
            double buildCodeNumber = Double.parseDouble(buildNumber);
            int versionCode = DisplayUtils.getVersionCode(context);
            if(buildCodeNumber > versionCode){
                // 后台的版本号比当前版本号大，就升级
                needUpdate = true;
            }
        }catch (Exception ex){}

        //开始存新数据
        prefsHelper.putString("forceupdate", isForceUpdate);
        prefsHelper.putString("remark", remark);
        prefsHelper.putString("bgDialogHeader", versionEntity.get_background_image());
        // All fields are rewritten on every successful response, so values from an earlier
        // response never linger.
        prefsHelper.putString("versionName", versionEntity.get_appversion());
        //是否需要更新
        prefsHelper.putString("hasNewApp", needUpdate ? "1" : "0");
        //是否低于最小支持版本
        prefsHelper.putString("outToMinVersion", isOutToMinVersion ? "1" : "0");
    }



}
