/*
 * Summarises card credit as three amount strings alongside a list of IscEntitiesBean members. The
 * three credit getters replace null or empty values with "0", so callers always get a non-empty
 * string to show or parse, while the stored fields stay unchanged. getIscEntities has no such
 * default and returns null if the list was never set.
 */
package com.brivivio.mo2o.core_model.mine.staffcard;

import android.text.TextUtils;

import java.util.List;

public class StaffCardDetailEntity {
    public String sc_cat_credit;
    public String sc_surplus_credit;
    public String sc_used_credit;
    public String __type;
    public List<IscEntitiesBean> IscEntities;

    public List<IscEntitiesBean> getIscEntities() {
        return IscEntities;
    }

    /**
     * Null or "" gives "0", "12.5" is returned as it is, and " " passes through, because
     * TextUtils.isEmpty counts only zero-length text as empty.
     */
    public String getSc_cat_credit() {
        return TextUtils.isEmpty(sc_cat_credit)?"0":sc_cat_credit;
    }

    public String getSc_surplus_credit() {
        return TextUtils.isEmpty(sc_surplus_credit)?"0":sc_surplus_credit;
    }

    public String getSc_used_credit() {
        return TextUtils.isEmpty(sc_used_credit)?"0":sc_used_credit;
    }

    public String get__type() {
        return __type;
    }

    public void setIscEntities(List<IscEntitiesBean> iscEntities) {
        IscEntities = iscEntities;
    }

    public void setSc_cat_credit(String sc_cat_credit) {
        this.sc_cat_credit = sc_cat_credit;
    }

    public void setSc_surplus_credit(String sc_surplus_credit) {
        this.sc_surplus_credit = sc_surplus_credit;
    }

    public void setSc_used_credit(String sc_used_credit) {
        this.sc_used_credit = sc_used_credit;
    }

    public void set__type(String __type) {
        this.__type = __type;
    }
}
