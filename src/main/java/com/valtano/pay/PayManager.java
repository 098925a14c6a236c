/*
 * Starts a payment from a payment object or from order details.
 */
package com.valtano.pay;

public interface PayManager {
    public void pay(Object payment);

    public void pay(String orderTitle, String totalFee, String orderNo);

}
