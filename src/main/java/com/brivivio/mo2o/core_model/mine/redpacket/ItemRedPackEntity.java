/*
 * Holds one red packet's details as five display strings, each noted beside its field, with plain
 * getters and setters. Amounts and dates are kept as text exactly as given, so formatting and
 * numeric use are left to callers. pack_type and pack_type_name are stored separately and never
 * checked against each other.
 */
package com.brivivio.mo2o.core_model.mine.redpacket;

public class ItemRedPackEntity {
    public String amount;//红包金额
    public String display_expire_date;//到期时间
    public String display_taketime;//领取时间
    public String pack_type;//红包类型
    public String pack_type_name;//红包类型名称

    public String getAmount() {
        return amount;
    }

    public String getDisplay_expire_date() {
        return display_expire_date;
    }

    public String getDisplay_taketime() {
        return display_taketime;
    }

    public String getPack_type() {
        return pack_type;
    }

    public String getPack_type_name() {
        return pack_type_name;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setDisplay_expire_date(String display_expire_date) {
        this.display_expire_date = display_expire_date;
    }

    public void setDisplay_taketime(String display_taketime) {
        this.display_taketime = display_taketime;
    }

    public void setPack_type(String pack_type) {
        this.pack_type = pack_type;
    }

    public void setPack_type_name(String pack_type_name) {
        this.pack_type_name = pack_type_name;
    }
}
