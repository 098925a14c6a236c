/*
 * Result wrapper whose data is a list of share entities, readable through getData only, because no
 * setter is declared.
 */
package com.brivivio.mo2o.core_model.utils.secskill;

import com.brivivio.mo2o.core_model.ResultEntity;

import java.util.List;

public class SKShareResult extends ResultEntity {
    public List<SKShareEntity> data;

    public List<SKShareEntity> getData() {
        return data;
    }
}
