/*
 * Marks an order's origin as "0" or "1"; ORDER_FROM_APP is the zero code.
 */
package com.brivivio.mo2o.core_model.type;

/**
 * 订单来源类型
 */
public class OrderFromType
{
    public final static String ORDER_FROM_APP = "0";
    public final static String ORDER_FROM_MWIN = "1";
}
