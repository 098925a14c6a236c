/*
 * Response wrapper carrying a list of ItemOYBEfPublishEntity rows as data, read through getData.
 */
package com.brivivio.mo2o.core_model.dalvivel.act;

import com.brivivio.mo2o.core_model.ResultEntity;

import java.util.List;

public class BeforePublishListResult extends ResultEntity {
    public List<ItemOYBEfPublishEntity> data;

    public List<ItemOYBEfPublishEntity> getData() {
        return data;
    }
}
