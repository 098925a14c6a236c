// Stand-in for the Tencent X5 QbSdk: no X5 core is ever loaded, so pages render in the system web view.
package com.tencent.smtt.sdk;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

public class QbSdk {

    public enum WebviewInitType {
        FIRSTUSE_AND_PRELOAD, FIRSTUSE_ONLY
    }

    public interface PreInitCallback {
        void onCoreInitFinished();

        void onViewInitFinished(boolean isX5);
    }

    public static void preInit(Context context, PreInitCallback callback) {
        initX5Environment(context, WebviewInitType.FIRSTUSE_AND_PRELOAD, callback);
    }

    /**
     * Calls back at once on the caller's thread and always reports no X5 core, unlike Tencent's
     * SDK, which reports true when its X5 core loads.
     */
    public static void initX5Environment(Context context, WebviewInitType type, PreInitCallback callback) {
        if (callback != null) {
            callback.onCoreInitFinished();
            callback.onViewInitFinished(false);
        }
    }

    public static void setDownloadWithoutWifi(boolean allow) {
    }

    public static void setCoreMinVersion(int version) {
    }

    public static void allowThirdPartyAppDownload(boolean allow) {
    }

    public static String getCurrentProcessName(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null && manager.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
                if (info.pid == Process.myPid()) {
                    return info.processName;
                }
            }
        }
        return context.getPackageName();
    }
}
