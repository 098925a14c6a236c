/*
 * Six shipping status codes as strings, "0" through "5", one per constant; compare with equals,
 * and note that a null status matches none of them.
 */
package com.brivivio.mo2o.core_model.type;

/**
 * shipping_status 发货状态
 * <p>
 * 0-未发货，1-已发货，2-已收货，4-部分发货 5- 配货中
 */
public class ShopingStateType
{
    public final static String SHIPPING_STATUS_UNDELIVERED = "0";
    public final static String SHIPPING_STATUS_DELIVERED = "1";
    public final static String SHIPPING_STATUS_DELIVERY = "2";
    public final static String SHIPPING_STATUS_READY = "3";//备货中
    public final static String SHIPPING_STATUS_SOME_DELIVERED = "4";
    public final static String SHIPPING_STATUS_DELIVERING = "5";
}
