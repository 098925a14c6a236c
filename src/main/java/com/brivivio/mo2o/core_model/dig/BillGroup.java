/*
 * Wraps one BillItemEntity with a groupId string and an isGroupLeader flag, all public with plain
 * accessors; nothing here assigns ids or leaders, so callers set them.
 */
package com.brivivio.mo2o.core_model.dig;

/**
 * 我的账单——分组对应实体
 */
public class BillGroup {
    public String groupId;
    public boolean isGroupLeader;
    public BillItemEntity billItemEntity;


    /**
     * Leaves billItemEntity and groupId null and isGroupLeader false.
     */
    public BillGroup() {
    }

    public BillGroup(BillItemEntity billItemEntity) {
        this.billItemEntity = billItemEntity;
    }

    public BillItemEntity getBillItemEntity() {
        return billItemEntity;
    }

    public String getGroupId() {
        return groupId;
    }

    public boolean isGroupLeader() {
        return isGroupLeader;
    }

    public void setBillItemEntity(BillItemEntity billItemEntity) {
        this.billItemEntity = billItemEntity;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setGroupLeader(boolean groupLeader) {
        isGroupLeader = groupLeader;
    }
}
