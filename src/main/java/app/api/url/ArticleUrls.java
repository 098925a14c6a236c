/*
 * Builds mobile-site URLs for the content, article and questionnaire scripts by joining
 * AppConstants.mobileUrl, a script name, a query and a brand_id. The single-brand builders pass
 * brand "1" and go through buildContentBrandPath or buildArticleBrandUrl. Values are joined as
 * given, without URL encoding.
 */
package app.api.url;

import app.core.constant.AppConstants;

public class ArticleUrls {
    public static String contentScript = "getContent.php";
    public static String articleScript = "article.php";
    public static String questionnaireScript = "wenjuan.php";

    public static String buildContentUrl(String actParam, String articleIdParam) {
        // A null act becomes "xxx" and a null id becomes "0", so buildContentUrl(null, null) gives
        // mobileUrl + "getContent.php?act=xxx&id=0&brand_id=1".
        String aParam = "act=" + (actParam == null ? "xxx" : actParam);
        String aiParam = "id=" + (articleIdParam == null ? "0" : articleIdParam);
        String query = aParam + "&" + aiParam;
        return buildContentBrandPath(query, "1");
    }

    public static String buildContentBrandUrl(String actParam, String articleIdParam, String brandIdParam) {
        String aParam = "act=" + (actParam == null ? "xxx" : actParam);
        String aiParam = "id=" + (articleIdParam == null ? "0" : articleIdParam);
        String query = aParam + "&" + aiParam;
        return buildContentBrandPath(query, brandIdParam);

    }

    public static String buildArticleUrl(String articleIdParam) {
        // There is no null default here, so a null id is concatenated as the text "null".
        String query = "article_id=" + articleIdParam;
        return buildArticleBrandUrl(query, "1");
    }

    public static String buildArticleKeyUrl(String article_keyParam) {
        String query = "article_key="+article_keyParam;
        return buildArticleBrandUrl(query,"1");
    }

    public static String buildQuestionnaireUrl(String websitename){
        // The websitename argument is sent as the user_id parameter.
        return AppConstants.mobileUrl + questionnaireScript + "?user_id=" + websitename + "&brand_id=" + "1";
    }

    public static String buildArticleBrandUrl(String query, String brandIdParam) {
        return AppConstants.mobileUrl + articleScript + "?" + query + "&brand_id=" + brandIdParam;
    }

    public static String buildContentBrandPath(String query, String brandId) {
        return AppConstants.mobileUrl + contentScript + "?" + query + "&brand_id=" + brandId;
    }

    public static String buildPageUrl(String pagePath) {
        // pagePath is appended as-is, with no separator or encoding added.
        return AppConstants.mobileUrl+pagePath;
    }
}
