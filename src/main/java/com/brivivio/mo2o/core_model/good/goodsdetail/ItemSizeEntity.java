/*
 * Models one size option of a color variant: attribute id and value, product id, stock counts, an
 * arrival-reminder flag and a selection flag. It extends ObservableModel, but setSelect only
 * stores the flag and sends no change notice.
 */
package com.brivivio.mo2o.core_model.good.goodsdetail;

import android.text.TextUtils;

import app.webbridge.ObservableModel;

/**
 * 尺码对象
 */
public class ItemSizeEntity extends ObservableModel {

    public String goods_attr_id;
    public String attr_value;
    public String product_id;
    /**
     * product_number and actual_reduce_stock_count are separate ints; neither is derived from the
     * other here.
     */
    public int product_number;
    public String is_add_goods_arrive_reminder;
    /**
     * 颜色名称
     */
    public String color_Name;
    /**
     * 实际扣减库存数
     */
    public int actual_reduce_stock_count;

    /**
     * 当前是否选中
     */
    public boolean select = false;

    public String getIs_add_goods_arrive_reminder()
    {
        // Null and empty both map to "0", so callers always get a non-empty flag string.
        return TextUtils.isEmpty(is_add_goods_arrive_reminder) ? "0" : is_add_goods_arrive_reminder;
    }

    public void setIs_add_goods_arrive_reminder(String is_add_goods_arrive_reminder)
    {
        this.is_add_goods_arrive_reminder = is_add_goods_arrive_reminder;
    }

    public String getGoods_attr_id()
    {
        return goods_attr_id;
    }

    public String getAttr_value()
    {
        return attr_value;
    }

    public String getProduct_id()
    {
        return product_id;
    }

    public int getProduct_number()
    {
        return product_number;
    }

    public String getColor_Name()
    {
        return color_Name;
    }

    /**
     * Stores the flag only; any view showing it has to be refreshed by the caller.
     */
    public void setSelect(boolean select)
    {
        this.select = select;
    }

    public boolean isSelect()
    {
        return select;
    }

    public int getActual_reduce_stock_count()
    {
        return actual_reduce_stock_count;
    }
}
