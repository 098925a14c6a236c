/*
 * Holds a page of goods: a record count kept as a String, plus a list of ItemGoodEntity and a list
 * of ItemGoodDetailEntity, with getters and setters that pass each field through.
 */
package com.brivivio.mo2o.core_model.good.goodlist;

import com.brivivio.mo2o.core_model.good.goodsdetail.ItemGoodDetailEntity;

import java.util.List;

public class GoodDatasEntity {
    public String recordsNumber;
    public List<ItemGoodEntity> dataList;
    public List<ItemGoodDetailEntity> dataDetailList;

    /**
     * Only recordsNumber gets a starting value, an empty String, so it stays non-null until a
     * setter passes null; both lists start out null.
     */
    public GoodDatasEntity(){this.recordsNumber = "";}

    public List<ItemGoodDetailEntity> getDataDetailList() {
        return dataDetailList;
    }

    public List<ItemGoodEntity> getDataList() {
        return dataList;
    }

    public String getRecordsNumber() {
        return recordsNumber;
    }

    public void setDataDetailList(List<ItemGoodDetailEntity> dataDetailList) {
        this.dataDetailList = dataDetailList;
    }

    public void setDataList(List<ItemGoodEntity> dataList) {
        this.dataList = dataList;
    }

    public void setRecordsNumber(String recordsNumber) {
        this.recordsNumber = recordsNumber;
    }
}
