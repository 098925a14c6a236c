/*
 * Pairs a product_id with a current_number, both kept as plain strings. UpdateCartResult returns a
 * list of these pairs, and nothing here parses or checks either value.
 */
package com.brivivio.mo2o.core_model.order.cart;

public class UpdateCartEntity {
    public String product_id;
    public String current_number;

    public String getCurrent_number() {
        return current_number;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setCurrent_number(String current_number) {
        this.current_number = current_number;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }
}
