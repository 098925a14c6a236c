package com.brivivio.mo2o.core_model.dalvivel.act;

/**
 * One size of a one-dollar activity's goods, with the product id it buys.
 */
public class ItemOYSizeList {
    /**
     * The product id is what the order buys. size is only the label.
     */
    public String productId;
    public String size;

    public String getProductId() {
        return productId;
    }

    public String getSize() {
        return size;
    }
}
