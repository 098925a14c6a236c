/*
 * Holds the detail of one transaction as strings and makes most values null-free on read. Text
 * getters turn null or empty into "", and amount getters turn it into "0". The discount flag is
 * read as a boolean and the color as an ARGB int with a fallback. The discount lines are a list of
 * PreferentialInfoEntity that nothing here ties to the flag. payment_status, portrait_path and
 * __type are returned raw.
 */
package com.brivivio.mo2o.core_model.shoppay;

import android.graphics.Color;
import android.text.TextUtils;

import java.util.List;

public class TransactionDetailEntity {
    public String create_time;//_________交易时间
    public String order_amount;//_________原价
    public String payment_amount;//_________实付款/需要支付的钱
    public String store_name;//_________店铺名称
    public String payment_mode;//_________支付方式
    public String staff_name;//_________导购姓名
    public String payment_status;//_________支付状态
    public String payment_description;//_________支付方式
    public String payment_description_color;//_________支付方式的文字颜色(#FF0000)
    public String payment_time;//_________支付时间
    public String need_to_pay_amount;//_________需要付款金额
    public String portrait_path;//_________导购头像url
    public String offline_sn;

    public String is_has_preferential;//是否包含优惠信息
    public String getOffline_sn() {
        return TextUtils.isEmpty(offline_sn)?"":offline_sn;
    }

    public void setOffline_sn(String offline_sn) {
        this.offline_sn = offline_sn;
    }

    /**
     * Only the exact text "1" gives true. Null, "", "0" or " 1" with a space all give false, since
     * equalsIgnoreCase compares the whole string and returns false for a null argument.
     */
    public boolean getIs_has_preferential() {

        return "1".equalsIgnoreCase(is_has_preferential);
    }

    public void setIs_has_preferential(String is_has_preferential) {
        this.is_has_preferential = is_has_preferential;
    }

    /**
     * Can be null or empty even when the flag says there is discount info, so callers must check
     * it on their own.
     */
    public List<PreferentialInfoEntity> preferential_info;

    public List<PreferentialInfoEntity> getPreferential_info() {
        return preferential_info;
    }

    public void setPreferential_info(List<PreferentialInfoEntity> preferential_info) {
        this.preferential_info = preferential_info;
    }

    public String getCreate_time() {
        return TextUtils.isEmpty(create_time)?"":create_time;
    }

    public String getNeed_to_pay_amount() {
        return TextUtils.isEmpty(need_to_pay_amount)?"0":need_to_pay_amount;
    }

    public String getOrder_amount() {
        return TextUtils.isEmpty(order_amount)?"0":order_amount;
    }

    public String getPayment_amount() {
        return TextUtils.isEmpty(payment_amount)?"0":payment_amount;
    }

    public String getPayment_description() {
        return TextUtils.isEmpty(payment_description)?"":payment_description;
    }

    /**
     * Same parse-or-fallback pattern as ItemShopPayEntity, but with a different opaque fallback. A
     * bad value therefore yields a different int here than in the list row.
     */
    public int getPayment_description_color() {
        try {
            return Color.parseColor(payment_description_color);
        }catch (Exception e){
            return 0xff333333;
        }
    }

    public String getPayment_mode() {
        return TextUtils.isEmpty(payment_mode)?"":payment_mode;
    }

    /**
     * Unlike its neighbours this getter has no default, so a missing status comes back as null.
     */
    public String getPayment_status() {
        return payment_status;
    }

    public String getPayment_time() {
        return TextUtils.isEmpty(payment_time)?"":payment_time;
    }

    public String getPortrait_path() {
        return portrait_path;
    }

    public String getStaff_name() {
        return TextUtils.isEmpty(staff_name)?"":staff_name;
    }

    public String getStore_name() {
        return TextUtils.isEmpty(store_name)?"":store_name;
    }

    public String get__type() {
        return __type;
    }

    public void setOrder_amount(String order_amount) {
        this.order_amount = order_amount;
    }

    public void setPayment_amount(String payment_amount) {
        this.payment_amount = payment_amount;
    }

    public void setPayment_description(String payment_description) {
        this.payment_description = payment_description;
    }

    public void setPayment_mode(String payment_mode) {
        this.payment_mode = payment_mode;
    }

    public void setPayment_time(String payment_time) {
        this.payment_time = payment_time;
    }

    public void setPortrait_path(String portrait_path) {
        this.portrait_path = portrait_path;
    }

    public void setStaff_name(String staff_name) {
        this.staff_name = staff_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public void set__type(String __type) {
        this.__type = __type;
    }

    /**
     * Declared after the accessors that use it; Java lets members appear in any order, so the
     * position has no effect.
     */
    public String __type;
}
