/*
 * Builds share and invite links from fixed page paths, either as path segments
 * page/id/userCode/brandId or as query strings through withP. Relative paths get the static
 * SHARE_DOMAIN_NAME put in front, so it must be set before any URL is built; until then the links
 * stay relative. The coupon link also carries a signed code built from an MD5 digest.
 */
package com.brivivio.mo2o.core_base.helper;

import app.crypto.Md5Util;

import com.brivivio.mo2o.core_base.utils.ParameSwitchUtil;

public class ShareUrlHelper {


    /**
     * 拼接用户id
     */
    public static final String PN_USER_ID = "user_id=";
    /**
     * 拼接用户邀请码
     */
    public static final String PN_USER_CODE = "user_code=";


    private static final String SHARE_MINE_URL = "invite/register/";//我们的邀请码
    private static final String SHARE_GOODS = "invite/goods/";//商品分享详情
    private static final String SHARE_BRAND_BLOG = "invite/brand_blog/";//品牌故事分享
    private static final String SHARE_USER_AGENT_ARTICLE = "invite/user_agent_article/";//文章分享URL
    private static final String SHARE_COUPON_URL = "activity/temp_give_bonus.php";//领取优惠券
    private static final String MINE_SHARE_TO_FRIEND = "scan.php";//我要分享给朋友

    /**
     * Public and mutable; every builder reads its current value at call time.
     */
    public static String SHARE_DOMAIN_NAME = "";

    /**
     * 我要分享给朋友
     */
    public static String getMineShareToFriend(String userCode) {
        // Passes "0" as both the id and the last segment, giving domain +
        // invite/register/0/<userCode>/0.
        return getShareUrl(SHARE_MINE_URL, "0", userCode, "0");
    }

    /**
     * 领取优惠券
     */
    public static String getShareCouponUrl(String cateId, String userId, String bonusId, String userCode) {
        /*活动id||用户id||优惠券设置id||md5签名*/
        String sign = cateId + "||" + userId + "||" + bonusId + "inno";
        // The digest input joins the three ids with "||" and ends with the fixed suffix right
        // after bonusId. The outgoing code repeats the ids, appends the digest, and then goes
        // through ParameSwitchUtil.
        String md5 = Md5Util.md5(sign.getBytes());

        String sign_code = cateId + "||" + userId + "||" + bonusId + "||" + md5;
        sign_code = ParameSwitchUtil.switchParame(sign_code);
        return withP(SHARE_COUPON_URL, PN_SIGN_CODE + sign_code, PN_USER_CODE + userCode);
    }

    private static final String PN_SIGN_CODE = "sign_code=";

    /**
     * 获取分享输出地址
     */
    public static String getShareUrl(String page,String id,String userCode,String brandId) {
        // Plain concatenation with no encoding, so a null argument becomes the text "null" in the
        // path.
        return SHARE_DOMAIN_NAME+page+id+"/"+userCode+"/"+brandId;
    }
    /**
     * 品牌故事
     */
    public static String getShareBrandBlogUrl(String id,String userCode){
        return getShareUrl(SHARE_BRAND_BLOG,id,userCode,"1");
    }
    /**
     * 文章分享
     */
    public static String getShareAgentArticleUrl(String id,String userCode,String type){
        return getShareUrl(SHARE_USER_AGENT_ARTICLE,id,userCode,type);
    }
    /**
     * 商品分享详情
     */
    public static String getShareGoodsUrl(String id,String userCode,String isAgent){
        return getShareUrl(SHARE_GOODS,id,userCode,isAgent);
    }

    /**
     * 获报名ID 的分享
     */
    public static String getShareEnrollUrl(String url, String enrollId,String userId, String userCode) {
        return withP(url, PN_ENROLL_ID + enrollId,PN_USER_ID+userId,PN_USER_CODE+userCode);
    }

    public static String getShareIssueIdUrl(String url, String issueId,String userId, String userCode) {
        return withP(url, PN_ISSUE_ID + issueId,PN_USER_ID+userId,PN_USER_CODE+userCode);
    }

    private static final String PN_ENROLL_ID = "enroll_id=";
    private static final String PN_ISSUE_ID = "issue_id=";



    /**
     * 获取经纪人分享邀请码
     */
    public static String getShareUrlWithUserCode(String url,String userCode) {
        return withP(url,PN_USER_CODE+userCode);
    }

    /**
     * 链接后接参数
     */
    public static String withP(String url, String... p) {
        // A null url yields just the domain plus any parameters.
        if (url == null) url = "";
        // Any occurrence of "http", in any letter case and at any position, marks the url as
        // absolute and skips the domain prefix.
        int httpindex = url.toLowerCase().indexOf("http");
        if (httpindex < 0) url = SHARE_DOMAIN_NAME + url;
        if (p != null && p.length > 0) {
            // If there is no "?", one is added; a trailing "?" adds nothing; otherwise "&" is
            // added. For example, "a.php?x=1" with "b=2" gives "a.php?x=1&b=2", and "a.php" gives
            // "a.php?b=2".
            int whindex = url.indexOf("?");
            if (whindex < 0)
                url += "?";
            else if (whindex != url.length() - 1) url += "&";
            url += p[0];
            for (int i = 1; i < p.length; i++) {
                url += "&" + p[i];
            }
        }
        return url;
    }


    public static class SharePage
    {
        /**
         * "推荐好友活动"
         */
        public static final String TEMP_SHARE_ACTIVITY = "activity/temp_share_activity.php";
        /**
         * "感恩回馈"
         */
        public static final String TEMP_TH_ACTIVITY="activity/temp_th.php";
    }

}
