/*
 * Result wrapper whose data is the flat list of mall category nodes, each naming its parent id.
 */
package com.brivivio.mo2o.core_model.main.mall;

import com.brivivio.mo2o.core_model.ResultEntity;

import java.util.List;

public class MallTreeResult extends ResultEntity {

    public List<ItemMallTreeEntity> data;

    public List<ItemMallTreeEntity> getData() {
        return data;
    }

}
