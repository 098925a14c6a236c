package com.brivivio.mo2o.core_model.order.cart;

/**
 * Keeps the selection and edit state of one cart item while the cart list is reloaded.
 */
public class CartItemStateHolder {
    /**
     * The fields start as 0 and false. The holder only carries values and never reads the cart.
     */
    public int state;
    public boolean select;

    public int getState() {
        return state;
    }

    public boolean isSelect() {
        return select;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
