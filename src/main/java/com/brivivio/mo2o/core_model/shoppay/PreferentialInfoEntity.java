/*
 * Holds one discount line of a transaction, as a title and an amount, both kept as strings.
 */
package com.brivivio.mo2o.core_model.shoppay;

import android.text.TextUtils;

public class PreferentialInfoEntity {

    //优惠标题
    public String preferential_title;
    //优惠金额
    public String preferential_money;

    /**
     * A null or empty amount reads as "0", so callers never get null here.
     */
    public String getPreferential_money() {
        return TextUtils.isEmpty(preferential_money)?"0":preferential_money;
    }

    /**
     * A null or empty title reads as "", so the title is never null either.
     */
    public String getPreferential_title() {
        return TextUtils.isEmpty(preferential_title)?"":preferential_title;
    }

    public void setPreferential_money(String preferential_money) {
        this.preferential_money = preferential_money;
    }

    public void setPreferential_title(String preferential_title) {
        this.preferential_title = preferential_title;
    }
}
