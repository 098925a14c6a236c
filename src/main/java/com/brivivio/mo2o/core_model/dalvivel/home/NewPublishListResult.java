/*
 * Carries the newly published item list as data; with no setter, only direct field assignment
 * fills it, and it is null until then.
 */
package com.brivivio.mo2o.core_model.dalvivel.home;

import com.brivivio.mo2o.core_model.ResultEntity;

import java.util.List;

public class NewPublishListResult extends ResultEntity {
    public List<ItemNewPublishEntity> data;

    public List<ItemNewPublishEntity> getData() {
        return data;
    }
}
