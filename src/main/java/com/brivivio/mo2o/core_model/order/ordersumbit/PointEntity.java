/*
 * Holds point totals and an exchange rate, and derives the money value of the allowed points.
 */
package com.brivivio.mo2o.core_model.order.ordersumbit;

/**
 * 积分实体类
 */

public class PointEntity {
    public int totalPoints;
    public int allowPoint;
    public double exchangeRate;


    public int getTotalPoints() {
        return totalPoints;
    }


    public int getAllowPoint() {
        return allowPoint;
    }

    public double getExchangeRate() {
        return exchangeRate;
    }

    /**
     * Multiplies in double, so for example 200 allowed points at a rate of 0.01 give 2.0.
     */
    public double getAllowPointMoney(){
        return allowPoint * exchangeRate;
    }
}
