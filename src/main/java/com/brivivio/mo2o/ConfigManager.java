/*
 * Sets up process-wide configuration once, from a Context kept in a static field. init stores the
 * context and then runs two steps in a fixed order. publicInit first fills static fields on the
 * config holders with version, device, cookie, layout, platform and server values. toolInit then
 * starts the third-party SDKs with the same context. init must run before anything reads those
 * static fields.
 */
package com.brivivio.mo2o;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import app.crypto.Md5Util;
import app.databinding.AppInitializer;

import cn.sharesdk.framework.ShareSDK;

import com.baidu.loc.LocManager;
import com.brivivio.mo2o.core_base.config.app.Mo2oConfig;
import com.brivivio.mo2o.core_base.config.app.Mo2oHttpIni;
import com.brivivio.mo2o.core_base.helper.ShareUrlHelper;
import com.brivivio.mo2o.core_base.manager.sdk.JpushManager;
import app.util3.CrashHandler;
import com.brivivio.mo2o.core_base.utils.NetLogUtil;
import com.tencent.smtt.sdk.QbSdk;

public class ConfigManager {
    static Context context;

    public static void init(Context context) {
        // Must be assigned before publicInit, which reads ANDROID_ID through this context.
        ConfigManager.context = context;
        publicInit();
        toolInit();

    }

    /**
     * 全局的基础配置
     */
    static void publicInit() {
        Mo2oConfig.FBTIME = "-" + "20161107";
        Mo2oConfig.SYS_VERSION = Build.VERSION.RELEASE;
        Mo2oConfig.APP_VERSION = "1.1.10";
        Mo2oConfig.MACHINE_ID = Build.MODEL;
        // The cookie id is the MD5 of the device model followed by ANDROID_ID, encoded with the
        // platform's default charset. A null ANDROID_ID is concatenated as the text null, so the
        // hash is still produced.
        Mo2oConfig.COOKIE_ID = Md5Util.md5(((Build.MODEL + Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID))).getBytes());
        Mo2oConfig.LAYOUT_BASE_NAME = "sanse";
        Mo2oConfig.SYS_TYPE = "android";
        Mo2oConfig.PLATFORM = "MAPP";
        Mo2oConfig.PREFS_NAME = "sanse";
        Mo2oHttpIni.COMPANY_ID = "1";
        Mo2oHttpIni.BRAND_ID = "1";
        Mo2oHttpIni.DOMAIN_NAME = "http://shop.example/";
        Mo2oHttpIni.BASE_URL = "http://shop.example/" + "int_app/" + "VER_SHOP_1_1_10"
                + "/APPSERVICE.svc/";
        ShareUrlHelper.SHARE_DOMAIN_NAME = "http://shop.example/";
        // mo2o.server points these at another host too, as in AppInitializer.applyConfig.
        String server = System.getProperty("mo2o.server");
        // Without the system property, the defaults assigned above stay in place; with it, all
        // three addresses are passed through AppInitializer.onServer.
        if (server != null) {
            Mo2oHttpIni.DOMAIN_NAME = AppInitializer.onServer(server, Mo2oHttpIni.DOMAIN_NAME);
            Mo2oHttpIni.BASE_URL = AppInitializer.onServer(server, Mo2oHttpIni.BASE_URL);
            ShareUrlHelper.SHARE_DOMAIN_NAME = AppInitializer.onServer(server, ShareUrlHelper.SHARE_DOMAIN_NAME);
        }

    }

    /**
     * 第三方工具的初始化
     */
    private static void toolInit() {
        // 注册ShareSDK
        ShareSDK.initSDK(context);
        // JPush
        JpushManager.init(context);
        // baidu
        LocManager.init(context);
        // crash
        CrashHandler.getInstance().init(context, true);
        // netlog
        NetLogUtil.registerReceiver(context);
        // 允许第三方app下载内核
        QbSdk.allowThirdPartyAppDownload(true);
        // The third-party download flag is set before this call, and the null argument means no
        // listener is told when initialisation finishes.
        QbSdk.initX5Environment(context, QbSdk.WebviewInitType.FIRSTUSE_AND_PRELOAD,  null);

    }
}
