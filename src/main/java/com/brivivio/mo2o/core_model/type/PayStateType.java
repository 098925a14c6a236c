/*
 * Payment state codes; paid is "2", not "1", so no check should assume the next number after "0".
 */
package com.brivivio.mo2o.core_model.type;

/**
 * 订单状态
 * 0 未付款 2 付款
 */
public class PayStateType
{
    public final static String PAY_STATUS_UNPAYMENT = "0";
    public final static String PAY_STATUS_PAYMENT = "2";
}
