/*
 * Adds a list of ItemAdsEntity entries as the data payload of a ResultEntity, readable and
 * replaceable through the getter and setter.
 */
package com.brivivio.mo2o.core_model.mine.receiver;

import com.brivivio.mo2o.core_model.ResultEntity;

import java.util.List;

public class AdsListResult extends ResultEntity {
    public List<ItemAdsEntity> data;

    public List<ItemAdsEntity> getData() {
        return data;
    }

    public void setData(List<ItemAdsEntity> data) {
        this.data = data;
    }
}
