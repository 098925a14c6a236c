/*
 * Wraps a list of ItemShopPayEntity rows in a ResultEntity response; the list is returned as
 * stored and may be null.
 */
package com.brivivio.mo2o.core_model.shoppay;

import com.brivivio.mo2o.core_model.ResultEntity;

import java.util.List;

public class ShopPayListResult extends ResultEntity {

    public List<ItemShopPayEntity> data;

    public List<ItemShopPayEntity> getData() {
        return data;
    }

    public void setData(List<ItemShopPayEntity> data) {
        this.data = data;
    }
}
