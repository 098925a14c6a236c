/*
 * Holds one gift entry as three plain strings: a condition id, a condition type name and a gift
 * message. All three are returned unchanged, and each is null until assigned.
 */
package com.brivivio.mo2o.core_model.order;

public class ItemListGiftEntity {
    public String condition_id;
    public String condition_typeName;
    public String gift_message;

    public String getCondition_id() {
        return condition_id;
    }

    public String getCondition_typeName() {
        return condition_typeName;
    }

    public String getGift_message() {
        return gift_message;
    }
}
