/*
 * Order list codes; three different strings, "0", "5" and "10", are each commented as all, so a
 * check must name the exact one it means.
 */
package com.brivivio.mo2o.core_model.type;

/**
 * 订单类型
 */
public class OrderType
{
    public final static String ORDER_ALL = "0";       //全部
    public final static String ORDER_WAIT_PAY = "1";  //待付款
    public final static String ORDER_WAIT_SEND = "2"; //待发货
    public final static String ORDER_WAIT_RECEIVE = "3";//待收货
    public final static String ORDER_CHANGEORREFUND = "4";//换货退款
    public final static String ORDER_ALL_CLONE = "5";//全部
    /**
     * Two characters long; comparing codes as text puts "10" before "2".
     */
    public final static String ORDER_ALL_UNCLONE = "10";//全部
}
