/*
 * Builds absolute mobile-site URLs for the login redirect, event enrollment and virtual category
 * pages. Each builder URL-encodes its two arguments, fills them into its format template and
 * prefixes AppConstants.mobileUrl. The nested classes only hold page-name strings.
 */
package app.api.url;

import app.api.data.UrlEncoder;
import app.core.constant.AppConstants;

public class ActivityUrls {
    //-------------------------登录重定向-----------------------
    public static String loginRedirectFormat = "app_login_redirect.php?user_name=%s&url=%s";
    //---------------------------报名接口-------------------------------
    public static String enrollFormat="event_enroll.php?act=%s&event_id=%s";
    //--------------------------虚拟商品接口------------------------------
    public static String virtualCategoryFormat="virtual_category.php?act=%s&activity_id=%s";


    public static String buildLoginRedirectUrl(String user_name, String targetUrl) {
        // Encoding before formatting keeps characters such as & or = inside a value from splitting
        // the query. For example, a targetUrl with its own query string stays one url parameter.
        user_name = UrlEncoder.encodeParam(user_name);
        targetUrl = UrlEncoder.encodeParam(targetUrl);
        StringBuilder sb = new StringBuilder();
        sb.append(AppConstants.mobileUrl);
        sb.append(String.format(loginRedirectFormat, user_name, targetUrl));
        return sb.toString();
    }

    public static String buildEnrollUrl(String act, String event_id) {
        act = UrlEncoder.encodeParam(act);
        event_id = UrlEncoder.encodeParam(event_id);
        StringBuilder sb = new StringBuilder();
        sb.append(AppConstants.mobileUrl);
        sb.append(String.format(enrollFormat, act, event_id));
        return sb.toString();
    }
    public static String buildVirtualCategoryUrl(String act, String activity_id) {
        act = UrlEncoder.encodeParam(act);
        activity_id = UrlEncoder.encodeParam(activity_id);
        StringBuilder sb = new StringBuilder();
        sb.append(AppConstants.mobileUrl);
        sb.append(String.format(virtualCategoryFormat, act, activity_id));
        return sb.toString();
    }

    /**
     * Page-name strings, not referenced by the builders in this file.
     */
    public static class AttendPage {
        public static String myAttend = "my_attend";
        public static String eventInfo = "event_info";
    }
    public static class IndexPage{
        public static String index="index";
    }
}
