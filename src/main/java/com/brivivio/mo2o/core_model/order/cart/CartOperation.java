package com.brivivio.mo2o.core_model.order.cart;

/**
 * An action picked on one cart row (type 1, 2 or 3, as the cart screen reads it); index is the row.
 */
public class CartOperation {
    public int index;
    /**
     * There are no checks on type or index. The cart screen decides what each value means.
     */
    public int type;

    public int getIndex() {
        return index;
    }

    public int getType() {
        return type;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setType(int type) {
        this.type = type;
    }
}
