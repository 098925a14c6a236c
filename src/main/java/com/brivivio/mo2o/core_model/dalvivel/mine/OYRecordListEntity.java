/*
 * Holds one record row as String fields with plain accessors, and extends
 * CountdownTextView.ServerTimeSpan so a countdown view can ask it for a time span. Two methods
 * derive values. isAllowShareOrder turns the isAllowShareOrder string into a boolean, and
 * getServerTimeSpan passes serviceTime and competitionDate to DateUtils.millisBetween. If that
 * call throws, the span is reported as zero. Every other field is stored and returned as the raw
 * string.
 */
package com.brivivio.mo2o.core_model.dalvivel.mine;

import app.ui.CountdownTextView;

import app.util3.DateUtils;

public class OYRecordListEntity extends CountdownTextView.ServerTimeSpan {

    public String competitionDate;
    public String enable;
    public String endOrderDate;
    public String goodsId;
    public String goodsName;
    public String goodsOrderId;
    public String goodsSmallImage;
    /**
     * The raw string behind isAllowShareOrder(). getIsAllowShareOrder returns it unchanged, while
     * the method of the same name maps it to a boolean.
     */
    public String isAllowShareOrder;
    public String luckyCode;
    public String onedollarId;
    public String onedollorStatus;
    public String period;
    public String productId;
    public String productSn;
    /**
     * progressPersent and the attend-number fields below are numbers kept as text. Nothing here
     * parses them, so callers doing arithmetic must convert them and handle null or non-numeric
     * values.
     */
    public String progressPersent;
    /**
     * One of the two inputs to getServerTimeSpan, along with competitionDate. Both are kept as raw
     * strings and handed to DateUtils.millisBetween as they are.
     */
    public String serviceTime;
    public String startOrderDate;
    public String targetAttendNumber;
    public String totalAttendNumber;
    public String userAttendNumber;
    public String userId;
    public String winerAttendNumber;
    public String winerUserId;
    public String winerUserName;
    /**
     * Stored and returned unchanged through set__type and get__type, and nothing in this class
     * reads it.
     */
    public String __type;

    public void setCompetitionDate(String competitionDate) {
        this.competitionDate = competitionDate;
    }

    public void setEnable(String enable) {
        this.enable = enable;
    }

    public void setEndOrderDate(String endOrderDate) {
        this.endOrderDate = endOrderDate;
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

    public void setServiceTime(String serviceTime) {
        this.serviceTime = serviceTime;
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

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setWinerAttendNumber(String winerAttendNumber) {
        this.winerAttendNumber = winerAttendNumber;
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

    public String getCompetitionDate() {
        return competitionDate;
    }

    public String getEnable() {
        return enable;
    }

    public String getEndOrderDate() {
        return endOrderDate;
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

    public String getServiceTime() {
        return serviceTime;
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

    public String getUserId() {
        return userId;
    }

    public String getWinerAttendNumber() {
        return winerAttendNumber;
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

    public boolean isAllowShareOrder() {
        // The literal is the receiver, so a null field gives false without an exception. Only "1",
        // in any case, gives true, so "0", "" or "yes" give false.
        return "1".equalsIgnoreCase(isAllowShareOrder);
    }

    @Override
    public long getServerTimeSpan() {
        // Starts at zero so that a failed call still returns a value instead of throwing.
        long result = 0l;
        try {
            // serviceTime is passed first and competitionDate second, so swapping the two fields
            // would change what millisBetween measures.
            result = DateUtils.millisBetween(serviceTime, competitionDate);
        } catch (Exception e) {
        }
        // Any exception from millisBetween is swallowed. A failed call reaches the caller only as
        // a zero span, which looks the same as a real span of zero.
        return result;
    }
}
