/*
 * Models the checkout data for one payment as four nested groups: point data, coupon data, the
 * order record and a one-field amount group. Each group is a static nested class whose values are
 * strings. The outer class only holds and returns the groups, so any group may be null when
 * absent. A few getters reshape values on read. The two has-checks test a count before trusting
 * it, and two order amounts pass through PriceFormatter.formatTwoDecimals. The rest return the
 * stored text.
 */
package com.brivivio.mo2o.core_model.shoppay;

import android.text.TextUtils;

import app.util3.PriceFormatter;

public class ShopPayEntity {


    /**
     * allowPoint : 20
     * totalUserPoint : 20
     * allowPointMoney : 380
     */
    public UserPointEntity userPointEntity;
    /**
     * bonus_ids : 4923,5315
     * canUseCouponMoney : 119.00
     * canUseCouponNum : 2
     * totalCouponNum : 2
     */
    public BonusEntity bonusEntity;

    /**
     * order_amount : 391 订单原总金额
     * payment_amount : 380  需要支付的钱
     * order_sn : #20151102JS10000
     * integral : 20 选中积分数量
     * coupon_id : 11
     * integral_money : 20 积分抵扣的钱
     * user_id : 2075
     * random_money : 20
     * staff_id : 53
     * coupon_money : 1 优惠券减的钱
     * is_first_reduction : 0
     * staff_code : 34224
     * payment_mode : 0
     * store_code : 10000
     * store_id : 892
     */
    public OrderinfoEntity orderinfoEntity;

    /**
     * RandAmount : 5
     */
    public UserRandAmountEntityEntity userRandAmountEntity;

    /**
     * Each of the four getters hands back its field as stored, with no null check or copy, so
     * callers must guard against a missing group.
     */
    public BonusEntity getBonusEntity() {
        return bonusEntity;
    }

    public OrderinfoEntity getOrderinfoEntity() {
        return orderinfoEntity;
    }

    public UserPointEntity getUserPointEntity() {
        return userPointEntity;
    }

    public UserRandAmountEntityEntity getUserRandAmountEntity() {
        return userRandAmountEntity;
    }

    /**
     * Keeps point figures as text; nothing in this class relates allowPoint to totalUserPoint or
     * allowPointMoney, so they may disagree.
     */
    public static class UserPointEntity {


        /**
         * 本次购物最多可以积分多少
         */
        public String allowPoint;
        /**
         * Not read by hasAllowPoint; it is only stored and returned.
         */
        public String totalUserPoint;
        /**
         * 等于多少钱
         */
        public String allowPointMoney;

        public String getAllowPoint() {
            return allowPoint;
        }

        public String getAllowPointMoney() {
            return allowPointMoney;
        }

        public String getTotalUserPoint() {
            return totalUserPoint;
        }

        /**
         * Returns false at once when allowPoint is null or empty, so PriceFormatter.isPositive
         * never sees such a value. Otherwise, as for the sample "20", the answer is whether
         * isPositive returns more than zero.
         */
        public boolean hasAllowPoint(){
            return !TextUtils.isEmpty(allowPoint) && PriceFormatter.isPositive(allowPoint)>0;
        }

        public void setAllowPoint(String allowPoint) {
            this.allowPoint = allowPoint;
        }

        public void setAllowPointMoney(String allowPointMoney) {
            this.allowPointMoney = allowPointMoney;
        }

        public void setTotalUserPoint(String totalUserPoint) {
            this.totalUserPoint = totalUserPoint;
        }
    }

    /**
     * Keeps coupon figures as text; the usable and total counts are separate fields, and nothing
     * here checks that one is at most the other.
     */
    public static class BonusEntity {
        /**
         * 需要费的银两
         */
        public String canUseCouponMoney;
        /**
         * 可用优惠券数量
         */
        public String canUseCouponNum;
        /**
         * 总共优惠券的数量
         */
        public String totalCouponNum;
        /**
         * Holds every id in one string, such as two ids joined by a comma; no code here splits it,
         * so callers parse it themselves.
         */
        public String bonus_ids;

        public String getBonus_ids() {
            return bonus_ids;
        }

        public String getCanUseCouponMoney() {
            return canUseCouponMoney;
        }

        public String getCanUseCouponNum() {
            return canUseCouponNum;
        }

        public String getTotalCouponNum() {
            return totalCouponNum;
        }

        /**
         * Same guard as hasAllowPoint: a null or empty count yields false without calling
         * PriceFormatter. Only canUseCouponNum is consulted, never totalCouponNum or bonus_ids.
         */
        public boolean hasCanUseCouponNum(){
            return !TextUtils.isEmpty(canUseCouponNum) && PriceFormatter.isPositive(canUseCouponNum)>0;
        }

        public void setBonus_ids(String bonus_ids) {
            this.bonus_ids = bonus_ids;
        }

        public void setCanUseCouponMoney(String canUseCouponMoney) {
            this.canUseCouponMoney = canUseCouponMoney;
        }

        public void setCanUseCouponNum(String canUseCouponNum) {
            this.canUseCouponNum = canUseCouponNum;
        }

        public void setTotalCouponNum(String totalCouponNum) {
            this.totalCouponNum = totalCouponNum;
        }
    }


    /**
     * Holds the order record as public string fields interleaved with their accessors. Most
     * getters return the raw field. getOrder_amount and getJieSuanOrderAmount format on read,
     * while their setters store raw text, so a value read back can differ from the value set.
     */
    public static class OrderinfoEntity {
        public String order_amount;
        public String is_first_reduction;
        public String presale_order_sn;
        public String payment_time;
        public String store_name;
        public String integral;
        public String payment_id;
        public String payment_amount;
        public String coupon_money;
        public String payment_sn;
        public String offline_sn;
        public String coupon_id;
        public String user_id;
        public String staff_name;
        public String random_money;
        public String integral_money;
        public String staff_id;
        public String staff_pic;
        public String secure_key;//加密码串，加密机制，由于需要支持客户端发起线下订单对接支付。
        public String jieSuanOrderAmount;//支付总金额
        public String pay_barcode;//支付码；收款码，线下喊码收款时，记录该条码
        public String platform_src;//交易号来源：APP 微信 支付宝
        public String payment_status;//支付状态；0:初始值 1:已申请支付 2:支付成功 3:支付失败（退款成功） 4, 退款中 -1：交易关闭

        /**
         * Formats on every read via PriceFormatter.formatTwoDecimals. The field keeps whatever
         * text was set, so direct field access and this getter may give different strings.
         */
        public String getJieSuanOrderAmount() {
            return PriceFormatter.formatTwoDecimals(jieSuanOrderAmount);
        }

        public void setJieSuanOrderAmount(String jieSuanOrderAmount) {
            this.jieSuanOrderAmount = jieSuanOrderAmount;
        }

        public String getPayment_sn() {
            return payment_sn;
        }

        public String getOffline_sn() {
            return offline_sn;
        }

        public void setOffline_sn(String offline_sn) {
            this.offline_sn = offline_sn;
        }

        public void setPayment_sn(String payment_sn) {
            this.payment_sn = payment_sn;
        }

        /**
         * Stores the status code as given; no check keeps it within the values listed on the
         * field.
         */
        public void setPayment_status(String payment_status) {
            this.payment_status = payment_status;
        }

        public String getSecure_key() {
            return secure_key;
        }

        public void setSecure_key(String secure_key) {
            this.secure_key = secure_key;
        }

        public String payment_remark;//支付备注

        /**
         * Returned raw like most fields here, so a missing remark reads as null rather than an
         * empty string.
         */
        public String getPayment_remark() {
            return payment_remark;
        }

        public void setPayment_remark(String payment_remark) {
            this.payment_remark = payment_remark;
        }

        public String getPayment_status() {
            return payment_status;
        }

        public String getPlatform_src() {
            return platform_src;
        }

        public void setPlatform_src(String platform_src) {
            this.platform_src = platform_src;
        }

        public String getPay_barcode() {
            return pay_barcode;
        }

        public void setPay_barcode(String pay_barcode) {
            this.pay_barcode = pay_barcode;
        }

        public String getStaff_pic() {
            return staff_pic;
        }

        public void setStaff_pic(String staff_pic) {
            this.staff_pic = staff_pic;
        }

        /**
         * Raw fields: their getters further down return them unformatted, in contrast to the two
         * amount getters.
         */
        public String payment_mode;
        public String store_code;
        public String store_id;
        public String order_sn;
        public String staff_code;

        /**
         * Reads allowRandPay, which is declared a few lines below; Java resolves fields regardless
         * of their order in the class.
         */
        public String getAllowRandPay() {
            return allowRandPay;
        }

        public void setAllowRandPay(String allowRandPay) {
            this.allowRandPay = allowRandPay;
        }

        public String allowRandPay;

        /**
         * The only constructor takes no arguments and sets nothing, so a fresh instance has every
         * field null until set.
         */
        public OrderinfoEntity() {
        }

        /**
         * Formats the stored order amount through PriceFormatter.formatTwoDecimals instead of
         * returning it raw; setOrder_amount stores unformatted text.
         */
        public String getOrder_amount() {
            return PriceFormatter.formatTwoDecimals(order_amount);
        }

        public String getIs_first_reduction() {
            return is_first_reduction;
        }

        public String getPresale_order_sn() {
            return presale_order_sn;
        }

        public String getPayment_time() {
            return payment_time;
        }

        public String getStore_name() {
            return store_name;
        }

        public String getIntegral() {
            return integral;
        }

        public String getPayment_id() {
            return payment_id;
        }

        /**
         * Returned raw, unlike getOrder_amount, so the two amounts may come back in different
         * formats.
         */
        public String getPayment_amount() {
            return payment_amount;
        }

        public String getCoupon_money() {
            return coupon_money;
        }

        public String getCoupon_id() {
            return coupon_id;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getStaff_name() {
            return staff_name;
        }

        public String getRandom_money() {
            return random_money;
        }

        public String getIntegral_money() {
            return integral_money;
        }

        public String getStaff_id() {
            return staff_id;
        }

        public String getPayment_mode() {
            return payment_mode;
        }

        public String getStore_code() {
            return store_code;
        }

        public String getStore_id() {
            return store_id;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public String getStaff_code() {
            return staff_code;
        }

        public void setOrder_amount(String order_amount) {
            this.order_amount = order_amount;
        }

        public void setIs_first_reduction(String is_first_reduction) {
            this.is_first_reduction = is_first_reduction;
        }

        public void setPresale_order_sn(String presale_order_sn) {
            this.presale_order_sn = presale_order_sn;
        }

        public void setPayment_time(String payment_time) {
            this.payment_time = payment_time;
        }

        public void setStore_name(String store_name) {
            this.store_name = store_name;
        }

        public void setIntegral(String integral) {
            this.integral = integral;
        }

        public void setPayment_id(String payment_id) {
            this.payment_id = payment_id;
        }

        public void setPayment_amount(String payment_amount) {
            this.payment_amount = payment_amount;
        }

        public void setCoupon_money(String coupon_money) {
            this.coupon_money = coupon_money;
        }

        public void setCoupon_id(String coupon_id) {
            this.coupon_id = coupon_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public void setStaff_name(String staff_name) {
            this.staff_name = staff_name;
        }

        public void setRandom_money(String random_money) {
            this.random_money = random_money;
        }

        public void setIntegral_money(String integral_money) {
            this.integral_money = integral_money;
        }

        public void setStaff_id(String staff_id) {
            this.staff_id = staff_id;
        }

        public void setPayment_mode(String payment_mode) {
            this.payment_mode = payment_mode;
        }

        public void setStore_code(String store_code) {
            this.store_code = store_code;
        }

        public void setStore_id(String store_id) {
            this.store_id = store_id;
        }

        public void setOrder_sn(String order_sn) {
            this.order_sn = order_sn;
        }

        public void setStaff_code(String staff_code) {
            this.staff_code = staff_code;
        }
    }

    /**
     * Wraps one string field, RandAmount, whose capitalised name is used unchanged by its getter
     * and setter. The explicit no-argument constructor sets nothing, so the field starts null.
     */
    public static class UserRandAmountEntityEntity {
        public String RandAmount;

        public UserRandAmountEntityEntity() {
        }

        public void setRandAmount(String RandAmount) {
            this.RandAmount = RandAmount;
        }

        public String getRandAmount() {
            return RandAmount;
        }
    }
}
