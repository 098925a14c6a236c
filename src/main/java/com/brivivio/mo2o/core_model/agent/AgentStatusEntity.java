/*
 * Holds agent status and activation flags as strings; getters replace a null or empty stored value
 * with a default.
 */
package com.brivivio.mo2o.core_model.agent;

import android.text.TextUtils;

/**
 * 代理申请状态实体
 */
public class AgentStatusEntity {

    public String agent_status;
    public String activate_agent;

    /**
     * -1:无代理
     * 0：未认证代理
     * 1：已认证代理
     */
    public String getAgent_status() {
        // TextUtils.isEmpty covers both null and "", so either reads back as "-1".
        if(TextUtils.isEmpty(agent_status)){
            return "-1";
        }
        return agent_status;
    }

    public void setAgent_status(String agent_status) {
        this.agent_status = agent_status;
    }

    public String getActivate_agent() {
        // Same fallback, giving "0"; setters store raw values, so defaults appear only on read.
        if(TextUtils.isEmpty(activate_agent)){
            return "0";
        }
        return activate_agent;
    }

    public void setActivate_agent(String activate_agent) {
        this.activate_agent = activate_agent;
    }
}
