/*
 * Plain data holder for one attached-card detail entry: id, name, portrait path, mobile number,
 * expiry time and accepted status, all kept as strings. Each field is public and also has a getter
 * and setter that store or return it unchanged, with no parsing, defaults or checks.
 */
package com.brivivio.mo2o.core_model.vipcard.user.cardmanager;

public class ItemCardManagerEntity {

    public String id;

    public String real_name;

    public String portrait_path;

    public String mobile_num;

    public String expire_time;

    public String getAccepted_status() {
        return accepted_status;
    }

    public void setAccepted_status(String accepted_status) {
        this.accepted_status = accepted_status;
    }

    /**
     * Declared after its accessors but handled like the other fields: any string, including null,
     * is stored and returned as it is.
     */
    public String accepted_status;

    public String getExpire_time() {
        return expire_time;
    }
    public void setExpire_time(String expire_time) {
        this.expire_time = expire_time;
    }
    public String getMobile_num() {
        return mobile_num;
    }
    public void setMobile_num(String mobile_num) {
        this.mobile_num = mobile_num;
    }
    public String getPortrait_path() {
        return portrait_path;
    }
    public void setPortrait_path(String portrait_path) {
        this.portrait_path = portrait_path;
    }
    public String getReal_name() {
        return real_name;
    }
    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }
    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }


}
