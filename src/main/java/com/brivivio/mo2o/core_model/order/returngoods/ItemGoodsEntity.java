/*
 * Holds one goods line of a return order as display strings. Each getter returns its field
 * unchanged.
 */
package com.brivivio.mo2o.core_model.order.returngoods;

/**
 * One goods line of a return order.
 */
public class ItemGoodsEntity {
    public String goodsName;
    public String goodsImg;
    public String colorName;
    public String sizeName;
    /**
     * statusName is text to show, not a code, and nothing here maps it to a state.
     */
    public String statusName;

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsImg() {
        return goodsImg;
    }

    public String getColorName() {
        return colorName;
    }

    public String getSizeName() {
        return sizeName;
    }

    public String getStatusName() {
        return statusName;
    }
}
