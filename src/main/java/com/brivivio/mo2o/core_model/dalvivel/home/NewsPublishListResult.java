/*
 * Carries the news list as data, read by getData; there is no setter, so it stays null until the
 * public field is assigned.
 */
package com.brivivio.mo2o.core_model.dalvivel.home;

import com.brivivio.mo2o.core_model.ResultEntity;

import java.util.List;

public class NewsPublishListResult extends ResultEntity {
    public List<ItemNewsPublishEntity> data;

    public List<ItemNewsPublishEntity> getData() {
        return data;
    }
}
