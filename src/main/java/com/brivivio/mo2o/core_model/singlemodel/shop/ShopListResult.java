package com.brivivio.mo2o.core_model.singlemodel.shop;

import com.brivivio.mo2o.core_model.ResultEntity;

import java.util.List;

/**
 * Extends ResultEntity with a list of ItemShopEntity items; there is no setter, only the public
 * field.
 */
public class ShopListResult extends ResultEntity
{
    public List<ItemShopEntity> data;

    public List<ItemShopEntity> getData()
    {
        return data;
    }
}
