/*
 * One participation record inside CalculationRulesEntity's list: a stamp, a time and a user name,
 * all stored as strings.
 */
package com.brivivio.mo2o.core_model.dalvivel.calculationrules;

public class TakePartInItem {
    public String takePartInStamp;
    /**
     * Kept as text with no parsing here, so any time-format check or conversion is left to the
     * caller.
     */
    public String takePartInTime;
    public String takePartInUserName;

    public String getTakePartInStamp() {
        return this.takePartInStamp;
    }

    public String getTakePartInTime() {
        return this.takePartInTime;
    }

    public String getTakePartInUserName() {
        return this.takePartInUserName;
    }

    public void setTakePartInStamp(String takePartInStamp) {
        this.takePartInStamp = takePartInStamp;
    }

    public void setTakePartInTime(String takePartInTime) {
        this.takePartInTime = takePartInTime;
    }

    public void setTakePartInUserName(String takePartInUserName) {
        this.takePartInUserName = takePartInUserName;
    }
}
