/*
 * Adds to ResultEntity a list of ItemAgentGuide entries in data; setter and getter pass the same
 * reference, null included.
 */
package com.brivivio.mo2o.core_model.agent;

import com.brivivio.mo2o.core_model.ResultEntity;

import java.util.List;

public class AgentGuideResult extends ResultEntity{

    public List<ItemAgentGuide> data;

    public List<ItemAgentGuide> getData() {
        return data;
    }

    public void setData(List<ItemAgentGuide> data) {
        this.data = data;
    }
}
