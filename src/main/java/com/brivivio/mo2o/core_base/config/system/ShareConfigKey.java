/*
 * Holds the preference key strings for share links, titles, images, texts and agent settings.
 * Several constants are named differently from their stored values, so search by value when
 * matching server data. ShareConfigUtil.getWithBase can combine these keys with a base pattern to
 * look up a variant before falling back to the plain key.
 */
package com.brivivio.mo2o.core_base.config.system;

public class ShareConfigKey {
    // 普通分享链接
    public static final String SHARE_URL = "share_url";

    // 普通分享标题
    public static final String SHARE_TITLE = "share_title";
    // 普通分享内容
    public static final String SHARE_CONTENT = "share_content";
    // 普通分享显示文字
    public static final String SHARE_DISPLAY_TEXT = "share_display_text";

    /**
     * Value equals the constant's name in lower case.
     */
    public static final String APP_QRCODE_SCAN_LINK = "app_qrcode_scan_link";

    // Goso门店限时购分享
    public static final String BUYLIMIT_SHARE_LINK = "enroll_share_link";
    /**
     * Like BUYLIMIT_SHARE_LINK, these limited-time purchase keys store values beginning
     * "enroll_share_", not "buylimit".
     */
    public static final String BUYLIMIT_SHARE_IMAGE = "enroll_share_image";
    public static final String BUYLIMIT_SHARE_TITLE = "enroll_share_title";
    public static final String BUYLIMIT_SHARE_CONTENT = "enroll_share_content";

    // 杀价活动配置
    public static final String KEY_SHARE_DISCOUNTSALE_IMAGEURL = "sk_share_image";
    /**
     * The discount-sale keys store values beginning "sk_share_", not the constant's "discountsale"
     * wording.
     */
    public static final String KEY_SHARE_DISCOUNTSALE_LINK = "sk_share_link";
    public static final String KEY_SHARE_DISCOUNTSALE_TITLE = "sk_share_title";
    public static final String KEY_SHARE_DISCOUNTSALE_CONTENT = "sk_share_content";

    /**
     * The coupon variants insert "coupon_" after "sk_share_" in their values.
     */
    public static final String KEY_SHARE_DISCOUNTSALE_COUPON_IMAGEURL = "sk_share_coupon_image";
    public static final String KEY_SHARE_DISCOUNTSALE_COUPON_TIP = "sk_share_coupon_tip";
    public static final String KEY_SHARE_DISCOUNTSALE_COUPON_TEXT = "sk_share_coupon_text";

    /**
     * BUTTON_TIP stores "sk_share_button_text", while BUTTON_TEXT stores
     * "sk_share_activity_button_text". The names do not mirror the values, so pick by value.
     */
    public static final String KEY_SHARE_DISCOUNTSALE_BUTTON_TIP = "sk_share_button_text";
    public static final String KEY_SHARE_DISCOUNTSALE_BUTTON_TEXT = "sk_share_activity_button_text";
    
    
    //是否显示分享返利
    public static  final String SHOW_SHARE_RESULT="show_share_result";
    
    
    // 代理分享图片
    public static final String ACTIVATE_SHARE_OFFER="activate_share_offer";
    // 激活代理
    public static final String ACTIVATE_AGENT="activate_agent";
    // 下线领取代理时分享文案
    public static final String SHOW_SHARE_CODE="show_share_code";
    //代理文案信息
    public static final String AGENT_QUOTATION = "agent_quotation";

    // 线下付款分享文案  邀请好友一起付款赢优惠
    public static final String OFFLINE_PAYMENT_SHARE_TITLE = "offline_payment_share_title";
    /**
     * These share the "offline_payment_share_" prefix with the title key above, differing only in
     * the final word.
     */
    public static final String OFFLINE_PAYMENT_SHARE_CONTENT = "offline_payment_share_content";
    public static final String OFFLINE_PAYMENT_SHARE_IMAGE = "offline_payment_share_image";
    public static final String OFFLINE_PAYMENT_SHARE_LINK = "offline_payment_share_link";
    // 线下付款邀请好友付款完成分享图片
    public static final String OFFLINE_PAYMENT_SHARE_BG_IMAGE = "offline_payment_share_bg_image";

    /*益心益力活动奖励优惠券分享*/
    public static final String IS_AGENT_CASHOUT = "is_agent_cashout"; //提现开启状态
    /**
     * These agent keys' values match their constant names in lower case.
     */
    public static final String AGENT_SHARE_DAY = "agent_share_day";  //持有天数
    public static final String AGENT_QUOTATION_STATUS = "agent_quotation_status"; //益心益力活动状态
    public static final String AGENT_COMM_CALC = "agent_comm_calc"; //预估佣金
    public static final String AGENT_NAME = "agent_name";   //代言产品
    
    /**
     * 商品内分享標題
     */
    public static final String GOODS_SHARE_TITLE="goods_share_title";
    /**
     * 商品内分享内容
     */
    public static final String GOODS_SHARE_CONTENT="goods_share_content";
    
    /***********申请代理时  分享注意事项url*****************/
    public static final String AGENT_APPLY_REMINDER_MESSAGE="agent_apply_reminder_message";
    
    /***********************首单立减定义的key************************/
    // 首单立减分享连接
    public static final String SK_START_SHARE_LINK = "sk_start_share_link";
    // 首单立减分享图片
    public static final String SK_START_SHARE_IMAGE = "sk_start_share_image";
    // 首单立减分享标题
    public static final String SK_START_SHARE_TITLE = "sk_start_share_title";
    // 首单立减分享内容
    public static final String SK_START_SHARE_CONTENT = "sk_start_share_content";
}
