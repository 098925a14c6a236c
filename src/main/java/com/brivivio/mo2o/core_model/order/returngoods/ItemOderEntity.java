/*
 * Describes one entry of a return or exchange order list: identifiers, type, times, status texts,
 * plus pageSize and AllCount. Every field is a public String with a plain getter and setter, so
 * values pass through unchanged and are null until filled. The fields are declared after the
 * accessors.
 */
package com.brivivio.mo2o.core_model.order.returngoods;

/**
 * 退换货订单列表的列表项操作
 */

public class ItemOderEntity {
    /**
     * pageSize and AllCount are stored per item as strings; nothing here computes them from a
     * list.
     */
    public String pageSize;
    public String AllCount;

    public String getPageSize() {
        return pageSize;
    }

    public String getAllCount() {
        return AllCount;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * The parameter name differs from the field AllCount only in case, so this assignment needs no
     * this prefix.
     */
    public void setAllCount(String allCount) {
        AllCount = allCount;
    }

    public void setRelatedOrderSn(String relatedOrderSn) {
        this.relatedOrderSn = relatedOrderSn;
    }

    public void setReturnId(String returnId) {
        this.returnId = returnId;
    }

    public void setReturnSn(String returnSn) {
        this.returnSn = returnSn;
    }

    public void setReturnType(String returnType) {
        this.returnType = returnType;
    }

    public void setOrderTypeName(String orderTypeName) {
        this.orderTypeName = orderTypeName;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public void setFormatAddTime(String formatAddTime) {
        this.formatAddTime = formatAddTime;
    }

    public void setReturnStatus(String returnStatus) {
        this.returnStatus = returnStatus;
    }

    public void setShippingStatus(String shippingStatus) {
        this.shippingStatus = shippingStatus;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

    public void setClearStatus(String clearStatus) {
        this.clearStatus = clearStatus;
    }

    public String getRelatedOrderSn() {
        return relatedOrderSn;
    }

    public String getReturnId() {
        return returnId;
    }

    public String getReturnSn() {
        return returnSn;
    }

    public String getReturnType() {
        return returnType;
    }

    public String getOrderTypeName() {
        return orderTypeName;
    }

    public String getAddTime() {
        return addTime;
    }

    public String getFormatAddTime() {
        return formatAddTime;
    }

    public String getReturnStatus() {
        return returnStatus;
    }

    public String getShippingStatus() {
        return shippingStatus;
    }

    public String getStateName() {
        return stateName;
    }

    public String getClearStatus() {
        return clearStatus;
    }

    public String relatedOrderSn;

    public String returnId;

    public String returnSn;

    public String returnType;

    public String orderTypeName;

    /**
     * addTime and formatAddTime are set independently; formatAddTime is not derived from addTime
     * here.
     */
    public String addTime;

    public String formatAddTime;

    /**
     * The status fields are opaque strings, and no mapping from them to stateName is done here.
     */
    public String returnStatus;

    public String shippingStatus;

    public String stateName;

    public String clearStatus;

}
