/*
 * Holds a round's calculation-rule data: a lucky code, an id, a list of TakePartInItem records and
 * a summed stamp string. Each is exposed through a plain getter and setter pair that reads or
 * writes the public field unchanged.
 */
package com.brivivio.mo2o.core_model.dalvivel.calculationrules;

import java.util.List;

public class CalculationRulesEntity {
    public String luckyCode;
    public String onedollarId;
    /**
     * The getter returns this same list, not a copy, so changes made through it reach this entity;
     * it is null until set.
     */
    public List<TakePartInItem> takePartInRecord;
    public String takePartInSumStamp;

    public String getLuckyCode() {
        return this.luckyCode;
    }

    public String getOnedollarId() {
        return this.onedollarId;
    }

    public List<TakePartInItem> getTakePartInRecord() {
        return this.takePartInRecord;
    }

    public String getTakePartInSumStamp() {
        return this.takePartInSumStamp;
    }

    public void setLuckyCode(String luckyCode) {
        this.luckyCode = luckyCode;
    }

    public void setOnedollarId(String onedollarId) {
        this.onedollarId = onedollarId;
    }

    public void setTakePartInRecord(List<TakePartInItem> takePartInRecord) {
        this.takePartInRecord = takePartInRecord;
    }

    public void setTakePartInSumStamp(String takePartInSumStamp) {
        this.takePartInSumStamp = takePartInSumStamp;
    }
}
