/*
 * Groups the payment details for one purchase into four parts: coupon availability, amounts and
 * balances, points with their exchange rate, and a code-and-message pair. OYPayInfosResult carries
 * one instance as its data. Each part is a static nested bean, so a caller walks from the outer
 * object to the part it needs and must expect any part to be null when it was not filled in. Every
 * value, money and counts included, is a String, so sums and comparisons need parsing first.
 */
package com.brivivio.mo2o.core_model.dalvivel.act;

/**
 * No logic beyond field access; the getters and setters read and write the same public fields.
 */
public class OYPayInfosEntity {

    /**
     * Each of these four references starts null and stays so until a setter or a direct assignment
     * fills it.
     */
    public CouponEntityBean couponEntity;
    public PayEntityBean payEntity;
    public PointEntityBean pointEntity;
    public ValideteEntityBean valideteEntity;

    public CouponEntityBean getCouponEntity() {
        return this.couponEntity;
    }

    public PayEntityBean getPayEntity() {
        return this.payEntity;
    }

    public PointEntityBean getPointEntity() {
        return this.pointEntity;
    }

    public ValideteEntityBean getValideteEntity() {
        return this.valideteEntity;
    }

    public void setCouponEntity(CouponEntityBean couponEntity) {
        this.couponEntity = couponEntity;
    }

    public void setPayEntity(PayEntityBean payEntity) {
        this.payEntity = payEntity;
    }

    public void setPointEntity(PointEntityBean pointEntity) {
        this.pointEntity = pointEntity;
    }

    public void setValideteEntity(ValideteEntityBean valideteEntity) {
        this.valideteEntity = valideteEntity;
    }

    /**
     * Coupon part: holds bonus_ids as one String rather than a collection, and the usable coupon
     * count as text; neither is checked against the other.
     */
    public static class CouponEntityBean {

        public String bonus_ids;
        public String canUseCouponNum;

        public String getBonus_ids() {
            return this.bonus_ids;
        }

        public String getCanUseCouponNum() {
            return this.canUseCouponNum;
        }

        public void setBonus_ids(String bonus_ids) {
            this.bonus_ids = bonus_ids;
        }

        public void setCanUseCouponNum(String canUseCouponNum) {
            this.canUseCouponNum = canUseCouponNum;
        }

    }

    /**
     * Money part: the account totals (account_balance, account_redpacket) sit next to the amounts
     * usable for this order (canUsebalance, canUseredpacket). All are strings, so any check that a
     * usable amount does not exceed the account amount happens outside this class.
     */
    public static class PayEntityBean {

        public String account_balance;
        public String account_redpacket;
        public String canUsebalance;
        public String canUseredpacket;
        public String totalIntegral;
        /**
         * Market price, discount price and final price are kept side by side; no field here is
         * computed from the others, so they agree only if the data that filled them did.
         */
        public String totalMarketPrice;
        public String totalNum;
        public String totalYouHuiPrice;
        public String totalprice;
        public String useCouponsMoney;
        /**
         * The user id travels inside the pay part rather than at the top level of the outer
         * object.
         */
        public String user_id;

        public String getAccount_balance() {
            return this.account_balance;
        }

        public String getAccount_redpacket() {
            return this.account_redpacket;
        }

        public String getCanUsebalance() {
            return this.canUsebalance;
        }

        public String getCanUseredpacket() {
            return this.canUseredpacket;
        }

        public String getTotalIntegral() {
            return this.totalIntegral;
        }

        public String getTotalMarketPrice() {
            return this.totalMarketPrice;
        }

        public String getTotalNum() {
            return this.totalNum;
        }

        public String getTotalYouHuiPrice() {
            return this.totalYouHuiPrice;
        }

        public String getTotalprice() {
            return this.totalprice;
        }

        public String getUseCouponsMoney() {
            return this.useCouponsMoney;
        }

        public String getUser_id() {
            return this.user_id;
        }

        public void setAccount_balance(String account_balance) {
            this.account_balance = account_balance;
        }

        public void setAccount_redpacket(String account_redpacket) {
            this.account_redpacket = account_redpacket;
        }

        public void setCanUsebalance(String canUsebalance) {
            this.canUsebalance = canUsebalance;
        }

        public void setCanUseredpacket(String canUseredpacket) {
            this.canUseredpacket = canUseredpacket;
        }

        public void setTotalIntegral(String totalIntegral) {
            this.totalIntegral = totalIntegral;
        }

        public void setTotalMarketPrice(String totalMarketPrice) {
            this.totalMarketPrice = totalMarketPrice;
        }

        public void setTotalNum(String totalNum) {
            this.totalNum = totalNum;
        }

        public void setTotalYouHuiPrice(String totalYouHuiPrice) {
            this.totalYouHuiPrice = totalYouHuiPrice;
        }

        public void setTotalprice(String totalprice) {
            this.totalprice = totalprice;
        }

        public void setUseCouponsMoney(String useCouponsMoney) {
            this.useCouponsMoney = useCouponsMoney;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }
    }


    /**
     * Points part: allowPoint, exchangeRate and totalPoints are all text, so any conversion of
     * points to money is done by whoever parses exchangeRate.
     */
    public static class PointEntityBean {

        public String allowPoint;
        public String exchangeRate;
        public String totalPoints;

        public String getAllowPoint() {
            return this.allowPoint;
        }

        public String getExchangeRate() {
            return this.exchangeRate;
        }

        public String getTotalPoints() {
            return this.totalPoints;
        }

        public void setAllowPoint(String allowPoint) {
            this.allowPoint = allowPoint;
        }

        public void setExchangeRate(String exchangeRate) {
            this.exchangeRate = exchangeRate;
        }

        public void setTotalPoints(String totalPoints) {
            this.totalPoints = totalPoints;
        }
    }

    /**
     * Code and message pair for this payment data; both are strings, so callers compare the code
     * as text.
     */
    public static class ValideteEntityBean {

        public String code;
        public String msg;

        public String getCode() {
            return this.code;
        }

        public String getMsg() {
            return this.msg;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }

}
