/*
 * Holds a content text, a staff usable-quota value and a __type field, all as Strings. The quota
 * is never parsed to a number here, so any arithmetic or comparison is left to callers.
 */
package com.brivivio.mo2o.core_model.mine.membercenter;

public class StaffConsumptionEntity {

    public String content;
    public String staffCanUseQuota;
    public String __type;

    public String getContent() {
        return content;
    }

    public String getStaffCanUseQuota() {
        return staffCanUseQuota;
    }

    public String get__type() {
        return __type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setStaffCanUseQuota(String staffCanUseQuota) {
        this.staffCanUseQuota = staffCanUseQuota;
    }

    public void set__type(String __type) {
        this.__type = __type;
    }
}
