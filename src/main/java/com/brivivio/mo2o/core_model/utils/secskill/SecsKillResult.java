/*
 * Result wrapper holding a list of issues as data. Each element works out its own timing state
 * from its start and end strings.
 */
package com.brivivio.mo2o.core_model.utils.secskill;

import com.brivivio.mo2o.core_model.ResultEntity;

import java.util.List;

public class SecsKillResult extends ResultEntity {
    public List<SecsKillEntity> data;

    public List<SecsKillEntity> getData() {
        return data;
    }

    public void setData(List<SecsKillEntity> data) {
        this.data = data;
    }


}
