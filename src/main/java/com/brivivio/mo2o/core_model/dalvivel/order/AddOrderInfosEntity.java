package com.brivivio.mo2o.core_model.dalvivel.order;

/**
 * The order created for a one-dollar activity: its id, the amount to pay and the quantity paid for.
 */
public class AddOrderInfosEntity {
    public String orderId;
    public String orderAmount;
    public String payQuantity;

    public String getOrderId() {
        return orderId;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    /**
     * The quantity as a number; a null or non-numeric value gives 0.
     */
    public int getPayQuantityInt() {
        try {
            // parseInt throws on null, blanks, decimals such as "2.0" and values outside int
            // range. All of these give 0.
            return Integer.parseInt(payQuantity);
        } catch (Exception e) {
            return 0;
        }
    }
}
