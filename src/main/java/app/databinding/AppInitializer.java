/*
 * Fills the static fields of AppConstants with the app's identity, client details and server
 * addresses, then starts the services that need a device context. init must run first: it stores
 * the context that initWeChat and initSettings read, and calls applyConfig, which writes every
 * default and then lets the mo2o.server system property move all server addresses onto one host.
 * initWeChat derives the device id, hands WxApiHolder the app id that applyConfig set, and
 * finishes by installing the crash handler through initSettings.
 */
package app.databinding;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import app.core.constant.AppConstants;
import app.util3.CrashHandler;
import app.wxpay.WxApiHolder;
import app.crypto.Md5Util;

public class AppInitializer {

    /**
     * Shared context for the other methods; it is null until init runs, and initWeChat
     * dereferences it directly, so calling that first throws a NullPointerException.
     */
    public static Context appContext;

    public static void init(Context app) {
        appContext = app;
        applyConfig();
    }

    public static void initWeChat() {
        // Device id is Md5Util.md5 over the model name followed by ANDROID_ID, encoded with the
        // platform default charset; if ANDROID_ID comes back null, Java string concatenation
        // appends the text null, so an id is still produced.
        AppConstants.deviceId = Md5Util.md5((Build.MODEL + Settings.Secure.getString(appContext.getContentResolver(), Settings.Secure.ANDROID_ID)).getBytes());
        WxApiHolder.init(appContext, AppConstants.weChatAppId);
        initSettings();
    }

    public static void applyConfig() {
        AppConstants.appVersion = "1.4.7";
        AppConstants.osVersion = Build.VERSION.RELEASE;
        AppConstants.clientVersion = "1.4.7";
        AppConstants.deviceModel = Build.MODEL;
        AppConstants.appCode = "demoshop";
        AppConstants.platform = "android";
        AppConstants.clientType = "MAPP";
        AppConstants.brandCode = "demoshop";
        AppConstants.channelId = "1";
        AppConstants.sourceId = "1";
        AppConstants.baseUrl = "http://demoshop.example/";
        AppConstants.appServiceUrl = "http://demoshop.example/int_app/VER_DEMOSHOP_1_6/APPSERVICE.svc/";
        AppConstants.editionCheckUrl = "http://demoshop.example/int_app/DEMOSHOP_PUB_CHECK_EDITION/DemoshopPubChckEditionService.svc/";
        AppConstants.toolsApiUrl = "http://demoshop.example/ToolsApi/";
        AppConstants.wapUrl = "http://wap.demoshop.example/";
        AppConstants.imageUrl = "http://img.demoshop.example/";
        AppConstants.webUrl = "http://wap.demoshop.example/";
        AppConstants.mobileUrl = "http://wap.demoshop.example/mobile/";
        AppConstants.weChatAppId = "YOUR_WECHAT_APP_ID";
        // The system property mo2o.server (a base URL such as http://127.0.0.1:8765/) points every
        // server address at that host, as the start command and the tests do for the shop server
        // stand-in; the paths stay as given.
        String server = System.getProperty("mo2o.server");
        // This runs after every default above is set, so the property wins; the app id and the
        // non-address fields are never rewritten by it.
        if (server != null) {
            AppConstants.baseUrl = onServer(server, AppConstants.baseUrl);
            AppConstants.appServiceUrl = onServer(server, AppConstants.appServiceUrl);
            AppConstants.editionCheckUrl = onServer(server, AppConstants.editionCheckUrl);
            AppConstants.toolsApiUrl = onServer(server, AppConstants.toolsApiUrl);
            AppConstants.wapUrl = onServer(server, AppConstants.wapUrl);
            AppConstants.imageUrl = onServer(server, AppConstants.imageUrl);
            AppConstants.webUrl = onServer(server, AppConstants.webUrl);
            AppConstants.mobileUrl = onServer(server, AppConstants.mobileUrl);
        }
    }

    /**
     * The url with its scheme and host replaced by server's, which ends with "/".
     */
    public static String onServer(String server, String url) {
        return url.replaceFirst("^https?://[^/]+/", server);
    }

    public static void initSettings() {
        CrashHandler.getInstance().init(appContext, true);
    }
}
