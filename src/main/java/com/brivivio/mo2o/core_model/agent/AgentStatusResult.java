/*
 * Adds to ResultEntity one AgentStatusEntity in data; the accessors pass it through unchanged,
 * null included.
 */
package com.brivivio.mo2o.core_model.agent;

import com.brivivio.mo2o.core_model.ResultEntity;

public class AgentStatusResult extends ResultEntity{

    public AgentStatusEntity data;

    public AgentStatusEntity getData() {
        return data;
    }

    public void setData(AgentStatusEntity data) {
        this.data = data;
    }
}
