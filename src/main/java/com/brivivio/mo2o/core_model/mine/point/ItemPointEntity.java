/*
 * Holds one point record as six public strings with getters and no setters, so any value must be
 * written to the fields directly. No arithmetic links point, pointBalance and total_Point here.
 */
package com.brivivio.mo2o.core_model.mine.point;

public class ItemPointEntity {
    public String id;
    public String operDate;
    public String point;
    public String pointBalance;
    public String remark;
    public String total_Point;

    public String getId() {
        return id;
    }

    public String getOperDate() {
        return operDate;
    }

    public String getPoint() {
        return point;
    }

    public String getPointBalance() {
        return pointBalance;
    }

    public String getRemark() {
        return remark;
    }

    public String getTotal_Point() {
        return total_Point;
    }
}
