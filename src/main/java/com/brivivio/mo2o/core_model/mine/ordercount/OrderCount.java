/*
 * Holds four per-status order counts as strings, one for each order stage noted beside its field,
 * with plain getters and setters and no parsing or checks. Callers who need numbers must convert
 * the strings themselves, and any field left unset reads as null.
 */
package com.brivivio.mo2o.core_model.mine.ordercount;

public class OrderCount {
    public String return_exchanged;//退换货
    public String wait_to_pay;//待付款
    public String wait_to_receiving;//待收货
    public String wait_to_shipping;//待发货

    public String getReturn_exchanged() {
        return return_exchanged;
    }

    public String getWait_to_pay() {
        return wait_to_pay;
    }

    public String getWait_to_receiving() {
        return wait_to_receiving;
    }

    public String getWait_to_shipping() {
        return wait_to_shipping;
    }

    public void setReturn_exchanged(String return_exchanged) {
        this.return_exchanged = return_exchanged;
    }

    public void setWait_to_pay(String wait_to_pay) {
        this.wait_to_pay = wait_to_pay;
    }

    public void setWait_to_receiving(String wait_to_receiving) {
        this.wait_to_receiving = wait_to_receiving;
    }

    public void setWait_to_shipping(String wait_to_shipping) {
        this.wait_to_shipping = wait_to_shipping;
    }
}
