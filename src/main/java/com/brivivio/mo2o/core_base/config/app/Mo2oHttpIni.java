/*
 * Builds request and web-page URLs by joining the static DOMAIN_NAME or BASE_URL with page names
 * and parameters. Data URLs add positional parameters through getParame, and some also add the
 * company and brand ids passed through ParameSwitchUtil.switchParame. Page URLs use query strings
 * ending in brand_id, with "1" when no brand is passed. DOMAIN_NAME, BASE_URL, COMPANY_ID and
 * BRAND_ID start empty, so until they are set the results carry no host or ids.
 */
package com.brivivio.mo2o.core_base.config.app;

import android.text.TextUtils;

import com.brivivio.mo2o.core_base.utils.ParameSwitchUtil;

/**
 * 访问URL
 */
public class Mo2oHttpIni {
    //-------------------URL地址-------------------------

    // 域名
    public static String DOMAIN_NAME = "";
    // 数据请求URL
    public static String BASE_URL = "";
    // 内容页
    public static String CONTENT_PAGE = "getContent.php";
    // 文章页
    public static String ARTICLE_PAGE = "article.php";

    // 二维码url
    public static String SHARE_ICON_PAGE = "data/share/";
    // 總部編號
    public static String COMPANY_ID = "";
    // 品牌编号
    public static String BRAND_ID = "";
    //-------------------URL地址-------------------------

    public static String getDataUrl(String str) {
        return BASE_URL + str;
    }

    public static String getDataUrl(String str, String... p) {
        return BASE_URL + str + getParame(p);
    }

    /**
     * Puts "/" before the first parameter and "&" before each later one. For example, {"5","abc"}
     * gives "/5&abc", and no parameters give an empty string.
     */
    public static String getParame(String... p) {
        StringBuilder str = new StringBuilder();
        int psize = p.length;
        for (int i = 0; i < psize; i++) {
            if (i == 0) {
                str.append("/" + p[i]);
            } else {
                str.append("&" + p[i]);

            }
        }
        return str.toString();
    }

    /**
     * Adds the switched COMPANY_ID and BRAND_ID after the getParame output. For example, str
     * "list" and p {"3"} give BASE_URL + "list/3&" + company + "&" + brand.
     */
    public static String getDataUrlWithBrand(String str, String... p) {
        String p_str = BASE_URL + str + getParame(p);
        // This check takes the "/" branch when no parameters are given.
        if (p.length == 0) {
            p_str += "/";
        } else {
            p_str += "&";
        }
        return p_str + ParameSwitchUtil.switchParame(COMPANY_ID) + "&"
                + ParameSwitchUtil.switchParame(BRAND_ID);
    }

    /**
     * Joins like getDataUrlWithBrand but adds only the company id. For example, with no parameters
     * the result is BASE_URL + str + "/" + company.
     */
    public static String getDataUrlWithCompanyId(String str, String... p) {
        String p_str = BASE_URL + str + getParame(p);
        if (p.length == 0) {
            p_str += "/";
        } else {
            p_str += "&";
        }
        return p_str + ParameSwitchUtil.switchParame(COMPANY_ID);
    }

    public static String getDomainUrl(String str) {
        return DOMAIN_NAME + str;
    }

    public static String getShareActivityUrl(String actUrl, String user_id) {
        // Falls back to brand "1"; for example, actUrl "act.php" and user "9" give DOMAIN_NAME +
        // "act.php?user_id=9&brand_id=1".
        return getShareActivityUrl(actUrl, user_id, "1");
    }

    public static String getShareActivityUrl(String actUrl, String user_id, String brand_id) {
        return DOMAIN_NAME + actUrl + "?user_id=" + user_id + "&" + "brand_id=" + brand_id;
    }

    // 创建文章跳转web地址
    public static String createArticleWebUrl(String keyurl) {
        // The one-argument article builders pass brand "1". For example,
        // createArticleIdWebUrl("7") yields DOMAIN_NAME + "article.php?article_id=7&brand_id=1".
        return getArticleUrl("article_key=" + keyurl, "1");
    }

    public static String createArticleIdWebUrl(String keyurl) {
        return getArticleUrl("article_id=" + keyurl, "1");
    }

    public static String createArticleWebUrl(String keyurl, String brand_id) {
        return getArticleUrl("article_key=" + keyurl, brand_id);
    }

    public static String createArticleIdWebUrl(String keyurl, String brand_id) {
        return getArticleUrl("article_id=" + keyurl, brand_id);
    }

    // 创建跳转web页面地址
    public static String createActWebUrl(String act, String act_id) {
        // A null act becomes "xxx" and a null id becomes "0". So createActWebUrl(null, null)
        // yields DOMAIN_NAME + "getContent.php?act=xxx&id=0&brand_id=1".
        return getContentUrl("act=" + (act != null ? act : "xxx") + "&id="
                + (act_id != null ? act_id : "0"), "1");
    }

    public static String createActWebUrl(String act, String act_id, String brand_id) {
        return getContentUrl("act=" + (act != null ? act : "xxx") + "&id="
                + (act_id != null ? act_id : "0"), brand_id);
    }

    // 获取文章跳转web地址
    private static String getArticleUrl(String str, String brand_id) {
        return DOMAIN_NAME + ARTICLE_PAGE + "?" + str + "&" + "brand_id=" + brand_id;
    }

    private static String getContentUrl(String str, String brand_id) {
        return DOMAIN_NAME + CONTENT_PAGE + "?" + str + "&" + "brand_id=" + brand_id;
    }

    public static String getIconBaseUrl(String end_url) {
        // brand_id is fixed at "1" here rather than taken from BRAND_ID. getLogoUrl therefore
        // gives DOMAIN_NAME + "data/share/code_share_icon.jpg?brand_id=1".
        return DOMAIN_NAME + SHARE_ICON_PAGE + end_url + "?brand_id=" + "1";
    }

    public static String getLogoUrl() {
        return getIconBaseUrl("code_share_icon.jpg");
    }

    public static String createWJWebUrl(String user_id) {
        return DOMAIN_NAME + "wenjuan.php?" + "user_id=" + user_id + "&brand_id=" + "1";
    }

    public static String withUserId(String fix, String screen) {

        // Delegates to withP, so a relative fix such as "me.php" with screen "9" becomes
        // DOMAIN_NAME + "me.php?user_id=9&brand_id=1".
        return withP(fix, "user_id=" + screen, "brand_id=1");
    }

    public static String withUserId(String fix, String screen,String brandId) {

        return withP(fix, "user_id=" + screen, "brand_id="+ brandId);
    }


    /**
     * Adds DOMAIN_NAME unless the URL contains "http" anywhere, not only at the start. It then
     * appends the parameters joined by "&".
     */
    public static String withP(String url,String... param){
        String endUrl="";
        if(url == null){
            url="";
        }
        // "http" is looked for in any letter case; the URL itself keeps its case.
        int httpindex=url.toLowerCase().indexOf("http");
        if(httpindex<0){
            url=DOMAIN_NAME+url;
        }
        // With no parameters the URL is returned after domain prefixing, without
        // adding "?".
        if(param==null||param.length<=0){
            return url;
        }
        // With no "?" present, one is added. A trailing "?" is used as it is. A "?" elsewhere
        // means a query already exists, so "&" is added; for example, "a.php?x=1" with "y=2" gives
        // "a.php?x=1&y=2".
        int whindex=url.indexOf("?");
        if(whindex<0){
            url=url+"?";
        }else if(whindex!=url.length()-1){
            url=url+"&";
        }
        endUrl=url;
        endUrl+=param[0];
        for(int i=1;i<param.length;i++){
            endUrl+="&"+param[i];
        }

        return endUrl;
    }
}
