/*
 * Holds one card benefit as eight strings and extends ObservableModel, unlike the plain beans
 * beside it. Values such as min_amount and numerical_value stay text, so callers must convert them
 * before comparing or adding. Each setter only assigns its field and makes no call into
 * ObservableModel. Getters return exactly what was stored, including null.
 */
package com.brivivio.mo2o.core_model.mine.staffcard;

import app.webbridge.ObservableModel;

public class BenefitsEntity extends ObservableModel {
    public String benefit_state;
    public String benefit_type;
    public String bg_image_path;
    public String bonus_type;
    public String card_benefit_id;
    public String min_amount;
    public String numerical_value;
    /**
     * Kept as a string tag; nothing in this class reads or branches on it.
     */
    public String __type;

    public String getBenefit_state() {
        return benefit_state;
    }

    public String getBenefit_type() {
        return benefit_type;
    }

    public String getBg_image_path() {
        return bg_image_path;
    }

    public String getBonus_type() {
        return bonus_type;
    }

    public String getCard_benefit_id() {
        return card_benefit_id;
    }

    public String getMin_amount() {
        return min_amount;
    }

    public String getNumerical_value() {
        return numerical_value;
    }

    public String get__type() {
        return __type;
    }

    public void setBenefit_state(String benefit_state) {
        this.benefit_state = benefit_state;
    }

    public void setBenefit_type(String benefit_type) {
        this.benefit_type = benefit_type;
    }

    public void setBg_image_path(String bg_image_path) {
        this.bg_image_path = bg_image_path;
    }

    public void setBonus_type(String bonus_type) {
        this.bonus_type = bonus_type;
    }

    public void setCard_benefit_id(String card_benefit_id) {
        this.card_benefit_id = card_benefit_id;
    }

    public void setMin_amount(String min_amount) {
        this.min_amount = min_amount;
    }

    public void setNumerical_value(String numerical_value) {
        this.numerical_value = numerical_value;
    }

    public void set__type(String __type) {
        this.__type = __type;
    }
}
