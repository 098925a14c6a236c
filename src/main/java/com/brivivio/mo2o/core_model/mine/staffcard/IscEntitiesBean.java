/*
 * Holds one card member's display data as five strings: name, mobile number, portrait path, a
 * used_credit amount and an is_master_card flag. The credit stays text and the flag is not parsed,
 * so callers convert both. Unlike StaffCardDetailEntity, these getters add no "0" default for
 * empty values.
 */
package com.brivivio.mo2o.core_model.mine.staffcard;

public class IscEntitiesBean {
    public String is_master_card;
    public String mobile_num;
    public String portrait_path;
    public String real_name;
    public String used_credit;

    public String getIs_master_card() {
        return is_master_card;
    }

    public String getMobile_num() {
        return mobile_num;
    }

    public String getPortrait_path() {
        return portrait_path;
    }

    public String getReal_name() {
        return real_name;
    }

    public String getUsed_credit() {
        return used_credit;
    }

    public void setIs_master_card(String is_master_card) {
        this.is_master_card = is_master_card;
    }

    public void setMobile_num(String mobile_num) {
        this.mobile_num = mobile_num;
    }

    public void setPortrait_path(String portrait_path) {
        this.portrait_path = portrait_path;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public void setUsed_credit(String used_credit) {
        this.used_credit = used_credit;
    }
}
