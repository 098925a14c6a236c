/*
 * Carries the home goods list as data; with no setter, it is filled only by assigning the public
 * field, and it is null until then.
 */
package com.brivivio.mo2o.core_model.dalvivel.home;

import com.brivivio.mo2o.core_model.ResultEntity;

import java.util.List;

public class HomeGoodsListResult extends ResultEntity {
    public List<ItemHomeGoodsEntity> data;

    public List<ItemHomeGoodsEntity> getData() {
        return data;
    }
}
