/*
 * Order state codes stored as strings; they skip "5" and "6", jumping from "4" to "7" for
 * rejection, so do not treat them as a dense range.
 */
package com.brivivio.mo2o.core_model.type;

/**
 * 0、未确认，1、已确认，2、取消，3、作废，4、退货，7、拒收
 */
public class OrderStateType
{
    public final static String ORDER_STATUS_UNCONFIRM = "0";
    public final static String ORDER_STATUS_CONFIRM = "1";
    public final static String ORDER_STATUS_CANCEL = "2";
    public final static String ORDER_STATUS_INVALID = "3";
    public final static String ORDER_STATUS_RETURN = "4";
    public final static String ORDER_STATUS_REJECTION = "7";
}
