/*
 * Builds shareable links on AppConstants.wapUrl. Script links use UrlUtils.buildUrlWithParams with
 * a path plus extra query pairs, and invite links use joinPathSegments for path-style URLs. Each
 * builder logs its result under the "shareUrl" tag. IDs go in unencoded; only temporaryBonusUrl
 * encodes a value, its signed code.
 */
package app.api.url;

import android.util.Log;

import app.api.data.UrlEncoder;
import app.core.constant.AppConstants;
import app.digest.Md5Util;
import app.util3.UrlUtils;

public class ShareUrls {

    public static String digGameUrl(String digId) {
        String url;
        // The dig_id query is already part of the path string, so no extra parameters are passed.
        url = UrlUtils.buildUrlWithParams(AppConstants.wapUrl, String.format("/mobile/dig.php?act=game&dig_id=%s", digId));
        Log.i("shareUrl", url);
        return url;
    }

    public static String digSharePageUrl(String digId) {
        String url;
        url = UrlUtils.buildUrlWithParams(AppConstants.wapUrl, String.format("/mobile/dig.php?act=share_page&dig_id=%s", digId));
        Log.i("shareUrl", url);
        return url;
    }

    public static String digUrl() {
        String url;
        url = UrlUtils.buildUrlWithParams(AppConstants.wapUrl, "/mobile/dig.php");
        Log.i("shareUrl", url);
        return url;
    }

    public static String inviteLoginUrl(String sharedUserCode) {
        String url;
        // The segments are joined in this order: the invite prefix, "0", the user code, "0".
        url = UrlUtils.joinPathSegments(AppConstants.wapUrl, ("invite/applogin/"), "0", sharedUserCode, "0");
        Log.i("shareUrl", url);
        return url;
    }

    public static String articleUrl(String articleId) {
        // Uses brand "1" by default.
        return articleBrandUrl(articleId, "1");
    }

    public static String articleBrandUrl(String articleId, String brandId) {
        String url;
        url = UrlUtils.buildUrlWithParams(AppConstants.wapUrl, String.format("mobile/article.php?article_id=%s&brand_id=%s", articleId, brandId));
        Log.i("shareUrl", url);
        return url;
    }

    public static String inviteSupplementUrl(String userId, String userCode) {
        String url;
        url = UrlUtils.buildUrlWithParams(AppConstants.wapUrl, "/mobile/invite_supplement_card.php", "share_user_id=" + userId, "user_code=" + userCode);
        Log.i("shareUrl", url);
        return url;
    }

    public static String temporaryBonusUrl(String userId, String merchantId, String shopId, String userCode) {
        String url;
        String param1 = "sign_code=";
        StringBuilder sb = new StringBuilder();
        sb.append(userId);
        sb.append("||");
        sb.append(merchantId);
        sb.append("||");
        sb.append(shopId);
        sb.append("||");
        // The hash input has no separator before the suffix. For userId "7", merchantId "3" and
        // shopId "9", the code is "7||3||9||" followed by md5Hex of "7||3||9inno". The bytes use
        // the platform default charset.
        sb.append(Md5Util.md5Hex((userId + "||" + merchantId + "||" + shopId + "inno").getBytes()));
        // The code is encoded as a whole because its '|' characters are not valid unescaped in a
        // query.
        String signCode = UrlEncoder.encode(sb.toString());
        String param2 = "user_code=";
        url = UrlUtils.buildUrlWithParams(AppConstants.wapUrl, "activity/temp_give_bonus.php", param1 + signCode, param2 + userCode);
        Log.i("shareUrl", url);
        return url;
    }
    public static String enrollUrl(String url,String enrollId ,String userId,String userCode) {
        String newUrl;
       String param1 ="enroll_id=";
        String param2="user_id=";
        String param3="user_code=";
        // url is a caller-supplied path under wapUrl; the three pairs are added as query
        // parameters.
        newUrl = UrlUtils.buildUrlWithParams(AppConstants.wapUrl, url, param1 + enrollId,param2+userId,param3+userCode);
        Log.i("shareUrl", url);
        return newUrl;
    }

    public static String categoryGoodsUrl(String functype, String categoryId, String userCode) {
        // cat_id goes into the path string, while functype and user_code are passed as extra
        // parameters.
        String url = UrlUtils.buildUrlWithParams(AppConstants.wapUrl, String.format("mobile/category_goods.php?cat_id=%s", categoryId), "functype=" + functype, "user_code=" + userCode);
        Log.i("shareUrl", url);
        return url;
    }

    public static String goodsInviteUrl(String shareUserId, String goodsId, String userCode) {
        String url;
        // The segments are joined in the order shareUserId, goodsId, userCode after the goods
        // invite prefix.
        url = UrlUtils.joinPathSegments(AppConstants.wapUrl, ("invite/goods/"), shareUserId, goodsId, userCode);
        Log.i("shareUrl", url);
        return url;
    }

    public static String issueUrl(String url,String issueId ,String userId,String userCode) {
        String newUrl;
        String param1 ="issue_id=";
        String param2="user_id=";
        String param3="user_code=";
        // Follows the enrollUrl pattern, with issue_id in place of enroll_id.
        newUrl = UrlUtils.buildUrlWithParams(AppConstants.wapUrl, url, param1 + issueId,param2+userId,param3+userCode);
        Log.i("shareUrl", newUrl);
        return newUrl;
    }
}
