/*
 * Holds one balance change (amount changed, time, balance after, opMode, remark, userId and
 * __type), each with a getter and setter; BillItemResult carries a list of these and BillGroup
 * wraps one.
 */
package com.brivivio.mo2o.core_model.dig;

/**
 * 我的账单
 */
public class BillItemEntity {
    /**
     * Amounts are double, so binary rounding applies: 0.1 + 0.2 gives 0.30000000000000004, which
     * matters if changeAmount and currentAmount are summed or compared for equality.
     */
    public double changeAmount; //变动金额
    /**
     * createTime stays a raw string; nothing here parses it.
     */
    public String createTime; //变动时间
    public double currentAmount; //变动后的余额
    public int opMode; //变动类型
    public String remark; //变动备注
    public int userId; //用户编号
    public String __type;

    public BillItemEntity() {
    }

    public double getChangeAmount() {
        return changeAmount;
    }

    public String getCreateTime() {
        return createTime;
    }

    public double getCurrentAmount() {
        return currentAmount;
    }

    public int getOpMode() {
        return opMode;
    }

    public String getRemark() {
        return remark;
    }

    public int getUserId() {
        return userId;
    }

    public String get__type() {
        return __type;
    }

    public void setChangeAmount(double changeAmount) {
        this.changeAmount = changeAmount;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCurrentAmount(double currentAmount) {
        this.currentAmount = currentAmount;
    }

    public void setOpMode(int opMode) {
        this.opMode = opMode;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void set__type(String __type) {
        this.__type = __type;
    }
}
