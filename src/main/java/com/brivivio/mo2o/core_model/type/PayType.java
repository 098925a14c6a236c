package com.brivivio.mo2o.core_model.type;

/**
 * 支付方式
 */
public class PayType
{
    //支付宝原生支付
    public final static String PAY_CODE_ALIPAY = "alipay";
    //支付宝WEB支付
    public final static String PAY_CODE_ALIPAY_WEB = "alipay-web";
    //微信支付
    public final static String PAY_CODE_WXPAY = "wxpay";
    //银联--支付宝
    public final static String PAY_CODE_UNIONPAY_ALIPAY = "unionpay_alipay";
    //银联--微信 小程序
    public final static String PAY_CODE_UNIONPAY_WXAPP = "unionpay_wxapp";
    //到店付款
    public final static String PAY_CODE_COD = "cod";
    //商城现金支付
    public final static String PAY_CODE_MKPAY = "mallcash";
}
