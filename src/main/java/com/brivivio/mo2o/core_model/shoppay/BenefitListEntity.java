/*
 * Holds one entry of a benefit list, with every value kept as a string and exposed both as a
 * public field and through a getter and setter. The class extends ObservableModel, but only the
 * state setter reports a change. A listener on this object therefore hears state updates and no
 * others. Name, type, detail, ids and __type change silently.
 */
package com.brivivio.mo2o.core_model.shoppay;

import app.databinding.BR;
import app.webbridge.ObservableModel;

public class BenefitListEntity extends ObservableModel {
    public String benefit_name;//优惠的名称
    public String benefit_state;//优惠的状态 0未选中  1选中  -1禁用
    public String benefit_type;//优惠的类型
    public String benefit_deatil;//优惠的说明
    public String payment_id;

    public String __type;//优惠的内部标识

    public String article_page;//对应 benefit_type 的标识字段 如 “积分” 为空  代金券 为 代金券ID

    public String coupon_id;



    public String getArticle_page() {
        return article_page;
    }

    public String getBenefit_deatil() {
        return benefit_deatil;
    }

    public String getBenefit_name() {
        return benefit_name;
    }

    public String getBenefit_state() {
        return benefit_state;
    }

    public String getBenefit_type() {
        return benefit_type;
    }

    public String getCoupon_id() {
        return coupon_id;
    }

    public String getPayment_id() {
        return payment_id;
    }

    public String get__type() {
        return __type;
    }

    public void setArticle_page(String article_page) {
        this.article_page = article_page;
    }

    public void setBenefit_deatil(String benefit_deatil) {
        this.benefit_deatil = benefit_deatil;
    }

    public void setBenefit_name(String benefit_name) {
        this.benefit_name = benefit_name;
    }

    /**
     * Stores the new state, then calls notifyPropertyChanged with the generated BR.benefit_state
     * id. Assigning the public field directly skips that call, so anything observing the state
     * would not hear of the change.
     */
    public void setBenefit_state(String benefit_state) {
        this.benefit_state = benefit_state;
        notifyPropertyChanged(BR.benefit_state);
    }

    public void setBenefit_type(String benefit_type) {
        this.benefit_type = benefit_type;
    }

    public void setCoupon_id(String coupon_id) {
        this.coupon_id = coupon_id;
    }

    public void setPayment_id(String payment_id) {
        this.payment_id = payment_id;
    }

    public void set__type(String __type) {
        this.__type = __type;
    }
}
