/*
 * Carries a server result as the ResultEntity fields plus a list of ItemActEntity items, exposed
 * through a plain getter and setter.
 */
package com.brivivio.mo2o.core_model.mine.faq;

import com.brivivio.mo2o.core_model.ResultEntity;
import com.brivivio.mo2o.core_model.mine.act.ItemActEntity;

import java.util.List;

public class FaqData extends ResultEntity {

    List<ItemActEntity> data;


    public List<ItemActEntity> getData() {
        return data;
    }

    public void setData(List<ItemActEntity> data) {
        this.data = data;
    }
}
