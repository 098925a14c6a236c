package com.brivivio.mo2o.core_model.type;

/**
 * 文章键值
 * <p>
 * vip:      VIP详情
 * app_policy:   app用户协议
 * privacy_policy: 隐私权政策
 * register_policy: 注册协议
 * youhui: 优惠详情
 * invite_article: 邀请有礼详情
 * customer_service: 在线客服详情
 */
public class ArticleKey
{
    /**
     * Keys name article pages and must match the server's keys exactly.
     */
    public final static String VIP = "vip";
    public final static String APP_POLICY = "app_policy";
    public final static String PRIVACY_POLICY = "privacy_policy";
    public final static String REGISTER_POLICY = "register_policy";
    public final static String YOUHUI = "youhui";
    public final static String INVITE_ARTICLE = "invite_article";
    public final static String CUSTOMER_SERVICE = "customer_service";
}
