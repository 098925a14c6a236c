package com.brivivio.mo2o.core_model.order.ordersumbit;

/**
 * The order just created on submit: its id and the amount still to pay.
 */
public class AddOrderEntity {
    public String orderId;
    /**
     * orderAmount stays a string. Parse it before any arithmetic.
     */
    public String orderAmount;

    public String getOrderId() {
        return orderId;
    }

    public String getOrderAmount() {
        return orderAmount;
    }
}
