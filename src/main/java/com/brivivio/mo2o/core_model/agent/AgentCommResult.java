/*
 * Adds to ResultEntity one AgentCommEntity in data, with plain accessors that do no null checks.
 */
package com.brivivio.mo2o.core_model.agent;

import com.brivivio.mo2o.core_model.ResultEntity;

public class AgentCommResult extends ResultEntity{

    public AgentCommEntity data;

    public AgentCommEntity getData() {
        return data;
    }

    public void setData(AgentCommEntity data) {
        this.data = data;
    }
}
