/*
 * Holds one entry of the list in ScMappingsResult: an id, integral, scurrency amount and type, a
 * mapping description, a nested BonusBean that stays null unless set, and a local select flag. The
 * select flag starts false and changes through setSelect, which tells observers through
 * ObservableModel. Two helpers turn string amounts into doubles, falling back to 0 when parsing
 * fails.
 */
package com.brivivio.mo2o.core_model.dig;

import app.webbridge.ObservableModel;

/**
 * 积分兑换比例
 */
public class ScMappingEntity extends ObservableModel {

    public BonusBean bonus;
    public String id;
    public String integral;
    public String mapping_desc;
    public String scurrency_amount;
    public String scurrency_type;
    /**
     * Starts false for each new instance; only setSelect changes it together with a change
     * notification.
     */
    public boolean select = false;


    public BonusBean getBonus() {
        return bonus;
    }

    public String getId() {
        return id;
    }

    public String getIntegral() {
        return integral;
    }

    public String getMapping_desc() {
        return mapping_desc;
    }

    /**
     * Parses scurrency_amount as a double; null raises NullPointerException and non-numeric text
     * NumberFormatException, both caught so the result is 0. For example "12.5" gives 12.5 while
     * "abc" or null gives 0, so a caller cannot tell a failed parse from a real zero.
     */
    public double getScurrencyAmountNum() {
        try {
            return Double.parseDouble(scurrency_amount);
        } catch (Exception ex) {
            return 0;
        }
    }

    /**
     * Returns the raw string, null when unset; use getScurrencyAmountNum when a number is needed.
     */
    public String getScurrency_amount() {
        return scurrency_amount;
    }

    public String getScurrency_type() {
        return scurrency_type;
    }

    public boolean isSelect() {
        return select;
    }

    public void setBonus(BonusBean bonus) {
        this.bonus = bonus;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public void setMapping_desc(String mapping_desc) {
        this.mapping_desc = mapping_desc;
    }

    public void setScurrency_amount(String scurrency_amount) {
        this.scurrency_amount = scurrency_amount;
    }

    public void setScurrency_type(String scurrency_type) {
        this.scurrency_type = scurrency_type;
    }

    /**
     * Stores the flag first and only then calls notifyChange inherited from ObservableModel, so
     * anything reacting to the notification reads the new value; writing the public select field
     * directly skips that notification.
     */
    public void setSelect(boolean select) {
        this.select = select;
        notifyChange();
    }

    /**
     * Static nested class, so it is created without an enclosing ScMappingEntity; every field is a
     * string, including dates and money values, and only min_goods_amount has a numeric reader.
     */
    public static class BonusBean {

        public String bonus_type;
        public String coupon_desc;
        public String discount;
        public String func_desc;
        public String func_type;
        public String in_shippingfee;
        public String is_seckill;
        public String min_goods_amount;
        public String send_type;
        public String type_id;
        public String type_money;
        public String type_name;
        public String use_end_date;
        public String use_start_date;


        public String getBonus_type() {
            return bonus_type;
        }

        public String getCoupon_desc() {
            return coupon_desc;
        }

        public String getDiscount() {
            return discount;
        }

        public String getFunc_desc() {
            return func_desc;
        }

        public String getFunc_type() {
            return func_type;
        }

        public String getIn_shippingfee() {
            return in_shippingfee;
        }

        public String getIs_seckill() {
            return is_seckill;
        }

        /**
         * Returns a double, not an int: it parses min_goods_amount and returns 0 when the field is
         * null or not numeric. For example "99.9" gives 99.9 and "abc" gives 0.
         */
        public double getMinGoodsAmountInt() {
            try {
                return Double.parseDouble(min_goods_amount);
            } catch (Exception ex) {
                return 0;
            }

        }

        /**
         * Raw string form of the same value, returned as set and possibly null.
         */
        public String getMin_goods_amount() {
            return min_goods_amount;
        }

        public String getSend_type() {
            return send_type;
        }

        public String getType_id() {
            return type_id;
        }

        public String getType_money() {
            return type_money;
        }

        public String getType_name() {
            return type_name;
        }

        public String getUse_end_date() {
            return use_end_date;
        }

        public String getUse_start_date() {
            return use_start_date;
        }

        public void setBonus_type(String bonus_type) {
            this.bonus_type = bonus_type;
        }

        public void setCoupon_desc(String coupon_desc) {
            this.coupon_desc = coupon_desc;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public void setFunc_desc(String func_desc) {
            this.func_desc = func_desc;
        }

        public void setFunc_type(String func_type) {
            this.func_type = func_type;
        }

        public void setIn_shippingfee(String in_shippingfee) {
            this.in_shippingfee = in_shippingfee;
        }

        public void setIs_seckill(String is_seckill) {
            this.is_seckill = is_seckill;
        }

        public void setMin_goods_amount(String min_goods_amount) {
            this.min_goods_amount = min_goods_amount;
        }

        public void setSend_type(String send_type) {
            this.send_type = send_type;
        }

        public void setType_id(String type_id) {
            this.type_id = type_id;
        }

        public void setType_money(String type_money) {
            this.type_money = type_money;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }

        public void setUse_end_date(String use_end_date) {
            this.use_end_date = use_end_date;
        }

        public void setUse_start_date(String use_start_date) {
            this.use_start_date = use_start_date;
        }
    }
}
