/*
 * Holds one newly published round's details as string fields with plain getter and setter pairs.
 * As a CountdownTextView.ServerTimeSpan, it supplies a span computed from serviceTime and
 * competitionDate, which must both be set before getServerTimeSpan runs. Unlike
 * ItemHomeGoodsEntity, none of its getters default empty values, so the count and percent fields
 * can read as null or "" and callers must handle that before parsing.
 */
package com.brivivio.mo2o.core_model.dalvivel.home;

import app.ui.CountdownTextView;

import app.util3.DateUtils;

public class ItemNewPublishEntity extends CountdownTextView.ServerTimeSpan {
        /**
         * competitionDate is the second argument to DateUtils.millisBetween in getServerTimeSpan,
         * paired with serviceTime as the first.
         */
        public String competitionDate;

        public String endOrderDate;

        public String goodsId;

        public String goodsName;

        public String goodsOrderId;

        public String goodsSmallImage;

        /**
         * luckyCode, winerUserId and winerUserName are independent fields; setting one does not
         * clear or fill the others.
         */
        public String luckyCode;

        public String onedollorId;

        public String onedollorStatus;

        public String period;

        public String productId;

        /**
         * Percent held as text with no range check or default. Nothing here ties it to
         * totalAttendNumber and targetAttendNumber, so all three must be set consistently by
         * whoever fills the entity.
         */
        public String progressPersent;

        public String serviceTime;

        /**
         * startOrderDate and endOrderDate are stored only; getServerTimeSpan does not read them,
         * unlike ItemHomeGoodsEntity, which measures against its start order date.
         */
        public String startOrderDate;

        /**
         * Like totalAttendNumber and winerAttendNumber, stored as a string and returned unchanged,
         * null when never set.
         */
        public String targetAttendNumber;

        public String totalAttendNumber;

        public String winerAttendNumber;

        public String winerUserId;

        public String winerUserName;

        public void setCompetitionDate(String param) {
            this.competitionDate = param;
        }

        public String getCompetitionDate() {
            return this.competitionDate;
        }

        public void setEndOrderDate(String param) {
            this.endOrderDate = param;
        }

        public String getEndOrderDate() {
            return this.endOrderDate;
        }

        public void setGoodsId(String param) {
            this.goodsId = param;
        }

        public String getGoodsId() {
            return this.goodsId;
        }

        public void setGoodsName(String param) {
            this.goodsName = param;
        }

        public String getGoodsName() {
            return this.goodsName;
        }

        public void setGoodsOrderId(String param) {
            this.goodsOrderId = param;
        }

        public String getGoodsOrderId() {
            return this.goodsOrderId;
        }

        public void setGoodsSmallImage(String param) {
            this.goodsSmallImage = param;
        }

        public String getGoodsSmallImage() {
            return this.goodsSmallImage;
        }

        public void setLuckyCode(String param) {
            this.luckyCode = param;
        }

        public String getLuckyCode() {
            return this.luckyCode;
        }

        public void setOnedollorId(String param) {
            this.onedollorId = param;
        }

        public String getOnedollorId() {
            return this.onedollorId;
        }

        public void setOnedollorStatus(String param) {
            this.onedollorStatus = param;
        }

        public String getOnedollorStatus() {
            return this.onedollorStatus;
        }

        public void setPeriod(String param) {
            this.period = param;
        }

        public String getPeriod() {
            return this.period;
        }

        public void setProductId(String param) {
            this.productId = param;
        }

        public String getProductId() {
            return this.productId;
        }

        public void setProgressPersent(String param) {
            this.progressPersent = param;
        }

        public String getProgressPersent() {
            return this.progressPersent;
        }

        public void setServiceTime(String param) {
            this.serviceTime = param;
        }

        public String getServiceTime() {
            return this.serviceTime;
        }

        public void setStartOrderDate(String param) {
            this.startOrderDate = param;
        }

        public String getStartOrderDate() {
            return this.startOrderDate;
        }

        public void setTargetAttendNumber(String param) {
            this.targetAttendNumber = param;
        }

        public String getTargetAttendNumber() {
            return this.targetAttendNumber;
        }

        public void setTotalAttendNumber(String param) {
            this.totalAttendNumber = param;
        }

        public String getTotalAttendNumber() {
            return this.totalAttendNumber;
        }

        public void setWinerAttendNumber(String param) {
            this.winerAttendNumber = param;
        }

        public String getWinerAttendNumber() {
            return this.winerAttendNumber;
        }

        public void setWinerUserId(String param) {
            this.winerUserId = param;
        }

        public String getWinerUserId() {
            return this.winerUserId;
        }

        public void setWinerUserName(String param) {
            this.winerUserName = param;
        }

        public String getWinerUserName() {
            return this.winerUserName;
        }
    /**
     * Passes serviceTime, then competitionDate, to DateUtils.millisBetween with no try/catch. Any
     * exception it throws reaches the caller instead of turning into 0 as in ItemHomeGoodsEntity.
     */
    @Override
    public long getServerTimeSpan() {
        return DateUtils.millisBetween(serviceTime,competitionDate);
    }
}
