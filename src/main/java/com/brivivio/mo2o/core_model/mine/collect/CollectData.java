/*
 * Extends ResultEntity with a public list of ItemCollectEntity entries, which is null until
 * assigned.
 */
package com.brivivio.mo2o.core_model.mine.collect;

import com.brivivio.mo2o.core_model.ResultEntity;

import java.util.List;

public class CollectData extends ResultEntity {
    public List<ItemCollectEntity> data;

    public List<ItemCollectEntity> getData() {
        return data;
    }
}
