package app.core.constant;

/**
 * App-wide settings. AppInitializer.applyConfig and initWeChat fill them at start-up; until then
 * they hold the defaults below.
 */
public class AppConstants {

    /**
     * These hold "", not null, so values built from them before start-up get empty parts rather
     * than "null".
     */
    public static String deviceId = "";
    public static String weChatAppId = "";
    public static String appVersion = "";
    public static String osVersion = "";
    public static String clientVersion = "";
    public static String deviceModel = "";
    public static String appCode = "";
    public static String platform = "";
    public static String clientType = "";
    public static String brandCode = "";
    public static String channelId = "";
    public static String sourceId = "";
    /**
     * Empty until set, so any url built from these earlier has no host.
     */
    public static String baseUrl = "";
    public static String appServiceUrl = "";
    public static String editionCheckUrl = "";
    public static String toolsApiUrl = "";
    public static String wapUrl = "";
    public static String imageUrl = "";
    public static String webUrl = "";
    public static String mobileUrl = "";

    /** Query parts that UrlBuilder appends to authorised and signed calls. */
    public static String authQuery = "";
    public static String signQuery = "";
}
