/*
 * Two string keys for an activity's type, compared as exact lowercase text: "goods" and "msg".
 */
package com.brivivio.mo2o.core_model.type;

/**
 * 活动类型 Goods-商品 msg-消息
 */
public class ActType
{
    public final static String GOODS = "goods";
    public final static String MSG = "msg";
}
