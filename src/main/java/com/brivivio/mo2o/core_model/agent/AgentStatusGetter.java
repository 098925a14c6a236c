/*
 * Wraps an AgentStatusEntity for observation and turns its string codes into yes or no checks. The
 * wrapped entity is never null, since both constructors and setAgentStatusEntity put a new empty
 * one in place of null. Only replacing the whole entity calls notifyChange; the per-field setters
 * write through to the entity without calling it.
 */
package com.brivivio.mo2o.core_model.agent;

import app.webbridge.ObservableModel;

/**
 * 代理申请状态
 */
public class AgentStatusGetter extends ObservableModel {

    public AgentStatusEntity agentStatusEntity;

    public AgentStatusGetter(AgentStatusEntity agentStatusEntity) {
        this.agentStatusEntity = agentStatusEntity == null ? new AgentStatusEntity() : agentStatusEntity;
    }

    public AgentStatusGetter() {
        agentStatusEntity = new AgentStatusEntity();
    }

    public void setAgentStatusEntity(AgentStatusEntity entity) {
        agentStatusEntity = entity == null ? new AgentStatusEntity() : entity;
        notifyChange();
    }

    public void setAgent_status(String agent_status) {
        agentStatusEntity.setAgent_status(agent_status);
    }

    public void setActivate_agent(String activate_agent) {
        agentStatusEntity.setActivate_agent(activate_agent);
    }

    public String getAgent_status() {
        return agentStatusEntity.getAgent_status();
    }

    public String getActivate_agent() {
        return agentStatusEntity.getActivate_agent();
    }

    public boolean isCanUsedAgent() {
        return "1".equals(agentStatusEntity.getAgent_status());
    }

    /**
     * A null or empty status reads as "-1", so this returns false, as does isCanUsedAgent.
     */
    public boolean isCanShow() {
        return !"-1".equals(agentStatusEntity.getAgent_status());
    }

    public boolean isActivateAgent() {
        return "1".equals(agentStatusEntity.getActivate_agent());
    }
}
