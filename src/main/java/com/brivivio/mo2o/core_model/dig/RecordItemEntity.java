/*
 * Holds one record as plain string fields covering goods and order ids, dates, period, lucky code,
 * attend counts, progress and winer details, with a getter and setter for each. Every field,
 * counts and progress included, is a String, so any comparison or arithmetic needs parsing by the
 * caller. It extends ObservableModel, yet no setter here calls notifyChange, so changes made
 * through these setters send no change notification.
 */
package com.brivivio.mo2o.core_model.dig;

import app.webbridge.ObservableModel;

public class RecordItemEntity extends ObservableModel {
    /**
     * competitionDate, endOrderDate and startOrderDate are kept as the raw strings they were set
     * with; nothing here parses or checks their format.
     */
    public String competitionDate;
    public String endOrderDate;
    public String expireState;//过期状态
    public String goodsId;
    public String goodsName;
    public String goodsOrderId;
    public String goodsSmallImage;
    /**
     * isAllowShareOrder and isShare are strings, not booleans, so tests against them must compare
     * text rather than use them directly as conditions.
     */
    public String isAllowShareOrder;
    public String isShare;
    /**
     * luckyCode is returned exactly as set; neither the getter nor the setter formats or validates
     * it.
     */
    public String luckyCode;
    public String onedollarId;
    public String onedollorStatus;
    public String period;
    public String productId;
    public String productSn;
    /**
     * Held as text; turning progressPersent into a number for display or comparison is left to
     * whoever reads it.
     */
    public String progressPersent;
    public String resultId;
    /**
     * ServiceTime begins with a capital letter, unlike every other field, while its accessors
     * still use the usual getServiceTime and setServiceTime names.
     */
    public String ServiceTime;
    public String startOrderDate;
    /**
     * The four attend-number fields are strings too; compared as text, "9" sorts after "10"
     * because '9' is greater than '1', so parse them before comparing or adding.
     */
    public String targetAttendNumber;
    public String totalAttendNumber;
    public String userAttendNumber;
    public String winerAttendNumber;
    public String winerCardNum;
    public String winerPortraitPath;
    public String winerUserId;
    public String winerUserName;
    /**
     * __type is stored and exposed like any other string field; this class gives it no meaning.
     */
    public String __type;

    /**
     * Leaves every field null; values come only from the setters or from direct writes to the
     * public fields.
     */
    public RecordItemEntity() {
    }

    public String getCompetitionDate() {
        return competitionDate;
    }

    public String getEndOrderDate() {
        return endOrderDate;
    }

    public String getExpireState() {
        return expireState;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsOrderId() {
        return goodsOrderId;
    }

    public String getGoodsSmallImage() {
        return goodsSmallImage;
    }

    public String getIsAllowShareOrder() {
        return isAllowShareOrder;
    }

    public String getIsShare() {
        return isShare;
    }

    public String getLuckyCode() {
        return luckyCode;
    }

    public String getOnedollarId() {
        return onedollarId;
    }

    public String getOnedollorStatus() {
        return onedollorStatus;
    }

    public String getPeriod() {
        return period;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductSn() {
        return productSn;
    }

    public String getProgressPersent() {
        return progressPersent;
    }

    public String getResultId() {
        return resultId;
    }

    public String getServiceTime() {
        return ServiceTime;
    }

    public String getStartOrderDate() {
        return startOrderDate;
    }

    public String getTargetAttendNumber() {
        return targetAttendNumber;
    }

    public String getTotalAttendNumber() {
        return totalAttendNumber;
    }

    public String getUserAttendNumber() {
        return userAttendNumber;
    }

    public String getWinerAttendNumber() {
        return winerAttendNumber;
    }

    public String getWinerCardNum() {
        return winerCardNum;
    }

    public String getWinerPortraitPath() {
        return winerPortraitPath;
    }

    public String getWinerUserId() {
        return winerUserId;
    }

    public String getWinerUserName() {
        return winerUserName;
    }

    public String get__type() {
        return __type;
    }

    public void setCompetitionDate(String competitionDate) {
        this.competitionDate = competitionDate;
    }

    public void setEndOrderDate(String endOrderDate) {
        this.endOrderDate = endOrderDate;
    }

    public void setExpireState(String expireState) {
        this.expireState = expireState;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setGoodsOrderId(String goodsOrderId) {
        this.goodsOrderId = goodsOrderId;
    }

    public void setGoodsSmallImage(String goodsSmallImage) {
        this.goodsSmallImage = goodsSmallImage;
    }

    public void setIsAllowShareOrder(String isAllowShareOrder) {
        this.isAllowShareOrder = isAllowShareOrder;
    }

    public void setIsShare(String isShare) {
        this.isShare = isShare;
    }

    public void setLuckyCode(String luckyCode) {
        this.luckyCode = luckyCode;
    }

    public void setOnedollarId(String onedollarId) {
        this.onedollarId = onedollarId;
    }

    public void setOnedollorStatus(String onedollorStatus) {
        this.onedollorStatus = onedollorStatus;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductSn(String productSn) {
        this.productSn = productSn;
    }

    public void setProgressPersent(String progressPersent) {
        this.progressPersent = progressPersent;
    }

    public void setResultId(String resultId) {
        this.resultId = resultId;
    }

    /**
     * Assigns without this. because the parameter serviceTime differs in case from the field
     * ServiceTime, so the field name is not shadowed.
     */
    public void setServiceTime(String serviceTime) {
        ServiceTime = serviceTime;
    }

    public void setStartOrderDate(String startOrderDate) {
        this.startOrderDate = startOrderDate;
    }

    public void setTargetAttendNumber(String targetAttendNumber) {
        this.targetAttendNumber = targetAttendNumber;
    }

    public void setTotalAttendNumber(String totalAttendNumber) {
        this.totalAttendNumber = totalAttendNumber;
    }

    public void setUserAttendNumber(String userAttendNumber) {
        this.userAttendNumber = userAttendNumber;
    }

    public void setWinerAttendNumber(String winerAttendNumber) {
        this.winerAttendNumber = winerAttendNumber;
    }

    public void setWinerCardNum(String winerCardNum) {
        this.winerCardNum = winerCardNum;
    }

    public void setWinerPortraitPath(String winerPortraitPath) {
        this.winerPortraitPath = winerPortraitPath;
    }

    public void setWinerUserId(String winerUserId) {
        this.winerUserId = winerUserId;
    }

    public void setWinerUserName(String winerUserName) {
        this.winerUserName = winerUserName;
    }

    public void set__type(String __type) {
        this.__type = __type;
    }


}
