/*
 * Groups a list of ItemListGiftEntity under one condition_id and condition_typeName, and
 * OrderInfoEntity keeps these groups as its gift list. Nothing here checks that the items' own
 * condition fields match the group's.
 */
package com.brivivio.mo2o.core_model.order;

import java.util.List;

public class GroupListGiftEntity {
    public String condition_id;
    public String condition_typeName;
    public List<ItemListGiftEntity> arrayEntity;

    public List<ItemListGiftEntity> getArrayEntity() {
        return arrayEntity;
    }

    public String getCondition_id() {
        return condition_id;
    }

    public String getCondition_typeName() {
        return condition_typeName;
    }
}
