/*
 * Carries the category list as data; it has no setter, so only direct field assignment fills it,
 * and it is null until then.
 */
package com.brivivio.mo2o.core_model.dalvivel.home;

import com.brivivio.mo2o.core_model.ResultEntity;

import java.util.List;

public class CategoryListResult extends ResultEntity {
    public List<ItemCategoryEntity> data;

    public List<ItemCategoryEntity> getData() {
        return data;
    }
}
