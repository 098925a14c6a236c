package com.brivivio.mo2o.core_model.order.returngoods;

/**
 * One logistics company a return can be sent with.
 */
public class ItemShippingEntity {
    /**
     * The company is known by name only. There is no id field.
     */
    public String shipping_name;

    public String getShipping_name() {
        return shipping_name;
    }
}
