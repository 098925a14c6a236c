/*
 * Holds one row of a payment record list as strings and smooths a few values on read. The two
 * amount getters turn null or empty into "0", and the color getter turns a hex string into a
 * packed ARGB int with a fallback. All other getters return their field untouched and may yield
 * null.
 */
package com.brivivio.mo2o.core_model.shoppay;

import android.graphics.Color;
import android.text.TextUtils;

import app.webbridge.ObservableModel;

public class ItemShopPayEntity extends ObservableModel {

    public String payment_id;
    public String store_name;
    public String payment_amount;
    public String payment_status_name;
    public String payment_description_color;//消费记录列表中支付方式的文字颜色，使用十六进制字符串表示颜色如：“#FF0000”（红色）
    public String payment_status;
    public String create_time;
    public String need_to_pay_amount;
    public String offline_sn;
    public String order_amount;


    /**
     * Local flag that starts false and changes only through setGroup; nothing else in this class
     * reads or sets it.
     */
    public boolean group = false;

    public boolean isGroup() {

        return group;
    }

    public void setGroup(boolean group) {
        this.group = group;
    }

    public String getCreate_time() {
        return create_time;
    }

    /**
     * TextUtils.isEmpty covers both null and "", so either gives "0"; other text such as "12.50"
     * comes back unchanged.
     */
    public String getNeed_to_pay_amount() {
        return TextUtils.isEmpty(need_to_pay_amount) ? "0" : need_to_pay_amount;
    }

    public String getOffline_sn() {
        return offline_sn;
    }

    /**
     * Unlike the payment and need-to-pay amounts, the order amount has no "0" default and can come
     * back null.
     */
    public String getOrder_amount() {
        return order_amount;
    }

    public String getPayment_amount() {
        return TextUtils.isEmpty(payment_amount)?"0":payment_amount;
    }

    /**
     * Color.parseColor throws on null or on text it cannot parse, such as "red-ish"; the catch
     * turns any such failure into the fixed opaque fallback color below.
     */
    public int getPayment_description_color() {
        try {
            return Color.parseColor(payment_description_color);
        }catch (Exception e){
            return 0xff7f7f7f;
        }
    }

    public String getPayment_id() {
        return payment_id;
    }

    public String getPayment_status() {
        return payment_status;
    }

    public String getPayment_status_name() {
        return payment_status_name;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setOffline_sn(String offline_sn) {
        this.offline_sn = offline_sn;
    }

    public void setOrder_amount(String order_amount) {
        this.order_amount = order_amount;
    }

    public void setPayment_amount(String payment_amount) {
        this.payment_amount = payment_amount;
    }

    public void setPayment_id(String payment_id) {
        this.payment_id = payment_id;
    }

    public void setPayment_status(String payment_status) {
        this.payment_status = payment_status;
    }

    public void setPayment_status_name(String payment_status_name) {
        this.payment_status_name = payment_status_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }
}
