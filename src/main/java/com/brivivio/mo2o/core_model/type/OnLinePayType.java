/*
 * Two string codes choosing an online payment channel, "1" or "2"; any other value matches
 * neither.
 */
package com.brivivio.mo2o.core_model.type;

public class OnLinePayType
{
    public final static String AIPAY = "1";//支付宝
    public final static String WECHAT = "2";//微信支付
}
