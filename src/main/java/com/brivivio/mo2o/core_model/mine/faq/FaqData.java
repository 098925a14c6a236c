package com.brivivio.mo2o.core_model.mine.faq;

import com.brivivio.mo2o.core_model.ResultEntity;

import java.util.List;

public class FaqData extends ResultEntity {

    /**
     * Holds the FAQ items of the response; stays null until set, so callers check for null before
     * iterating.
     */
    List<ItemFaqEntity> data;


    public List<ItemFaqEntity> getData() {
        return data;
    }

    public void setData(List<ItemFaqEntity> data) {
        this.data = data;
    }
}
