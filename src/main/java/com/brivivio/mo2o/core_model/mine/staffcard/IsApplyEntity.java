/*
 * Holds six strings for an application state: an is_apply flag, a mobile number, a portrait path,
 * a category description, title tips and a __type tag. Nothing here interprets is_apply or checks
 * the phone number, and getters return fields as stored, null included. Each setter only assigns
 * its field, with no other effect.
 */
package com.brivivio.mo2o.core_model.mine.staffcard;

public class IsApplyEntity {
    public String cat_desc;
    /**
     * Kept as raw text; which values count as applied is decided by the callers.
     */
    public String is_apply;
    public String mobile_phone;
    public String other_user_portrait_path;
    public String title_tips;
    public String __type;

    public String getCat_desc() {
        return cat_desc;
    }

    public String getIs_apply() {
        return is_apply;
    }

    public String getMobile_phone() {
        return mobile_phone;
    }

    public String getOther_user_portrait_path() {
        return other_user_portrait_path;
    }

    public String getTitle_tips() {
        return title_tips;
    }

    public String get__type() {
        return __type;
    }

    public void setCat_desc(String cat_desc) {
        this.cat_desc = cat_desc;
    }

    public void setIs_apply(String is_apply) {
        this.is_apply = is_apply;
    }

    public void setMobile_phone(String mobile_phone) {
        this.mobile_phone = mobile_phone;
    }

    public void setOther_user_portrait_path(String other_user_portrait_path) {
        this.other_user_portrait_path = other_user_portrait_path;
    }

    public void setTitle_tips(String title_tips) {
        this.title_tips = title_tips;
    }

    public void set__type(String __type) {
        this.__type = __type;
    }
}
