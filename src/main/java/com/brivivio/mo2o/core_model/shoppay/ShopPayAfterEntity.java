package com.brivivio.mo2o.core_model.shoppay;

import java.math.BigDecimal;

/**
 * The state of a shop payment after paying: payment_status "1" is paid; first_reduction is the
 * first-order reduction amount.
 */
public class ShopPayAfterEntity {
    public String offline_sn;
    public String store_name;
    public String payment_amount;
    public String payment_mode;
    public String payment_status;
    public String first_reduction;
    public String orderAmountToPoint;

    public String getOffline_sn() {
        return offline_sn;
    }

    public String getStore_name() {
        return store_name;
    }

    public String getPayment_amount() {
        return payment_amount;
    }

    public String getPayment_mode() {
        return payment_mode;
    }

    public String getPayment_status() {
        return payment_status;
    }

    public String getFirst_reduction() {
        return first_reduction;
    }

    public String getOrderAmountToPoint() {
        return orderAmountToPoint;
    }

    /**
     * True when first_reduction is an amount above zero; null or non-numeric gives false.
     */
    public boolean isFirstReduction() {
        try {
            // compareTo, not equals: BigDecimal.equals also compares scale, so "0.00" would not
            // equal ZERO. Here "0.00", "0" and "-1" give false and "0.01" gives true.
            return new BigDecimal(first_reduction).compareTo(BigDecimal.ZERO) > 0;
        } catch (Exception e) {
            // This catches the NullPointerException from a null string as well as the
            // NumberFormatException from text like "abc".
            return false;
        }
    }
}
