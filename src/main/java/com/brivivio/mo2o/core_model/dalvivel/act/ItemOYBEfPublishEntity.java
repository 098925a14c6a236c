/*
 * Holds one row of the list that BeforePublishListResult carries: goods, period, timing, progress
 * and winner details for one activity entry. Every field is a public String with a plain getter
 * and setter. Counts, percentages and times therefore arrive as text, and any arithmetic or
 * countdown must parse them first. No method checks or converts a value, and no field has a
 * default, so anything left unset stays null.
 */
package com.brivivio.mo2o.core_model.dalvivel.act;

/**
 * Plain holder with no logic; the fields are public and the accessors only read or write them, so
 * both routes reach the same state.
 */
public class ItemOYBEfPublishEntity {

    /**
     * Only meaningful when onedollorStatus is "2"; the class itself never clears this value or
     * checks it against the status.
     */
    public String competitionDate;// 开奖时间，
    // 只有当活动状态是”Onlottery揭晓结果状态”（即onedollorStatus=2时，才显示）。
    public String endOrderDate;// 截止时间 。
    // 截止时间如果还没到，显示剩余时间在图标上；如果到了，更新图片底色为灰色。 显示格式00:00:00（时:分:秒）
    public String goodsId;// 商品id
    public String goodsName;// 商品名称
    public String goodsOrderId;// 订单的主键id
    public String goodsSmallImage;// 商品图片URL地址
    public String luckyCode;// 幸运号 ：如果是待揭晓状态，则显示为空
    public String onedollorId;// 活动id, 用来支付用的参数
    /**
     * Compared as text, so a caller testing for the revealed state must match the string "2", not
     * a number.
     */
    public String onedollorStatus;// 活动状态, 0: Download active status, 1: Crowd funding in, 2: Onlottery
    // results. If 2, you need to display now awarded
    public String period;// 期数, 如果是第一期或者第多期进行中，

    public String productId;// 编码
    /**
     * Stored as delivered; the class never derives it from totalAttendNumber and
     * targetAttendNumber, so it is only as consistent with them as the data that filled it.
     */
    public String progressPersent;// 进度（参与人数/目标参与人数）：待揭晓状态显示进度条，
    /**
     * System time delivered with the row as text; no date parsing happens here, so comparing it
     * with startOrderDate or endOrderDate is left to the caller.
     */
    public String serviceTime;// 系统时间,
    public String startOrderDate;// 开始时间，
    /**
     * Target and running totals are separate strings; for example, "40" attended against a target
     * of "100" must both be parsed before a 40% bar can be drawn.
     */
    public String targetAttendNumber;// 目标参与人数,
    public String totalAttendNumber;// 总共参与人数,


    public String totalPeriod;// 总共多少期，只需要显示多期
    public String totalPeriodAttendeeNumber;// 总期数,
    public String winerAttendNumber;// 中奖用户的参与次数
    /**
     * The winner fields are kept exactly as set, even while the status is not "2"; nothing here
     * blanks them for other states.
     */
    public String winerCardNum;// 中奖用户，中奖后才显示
    public String winerPortraitPath;// 中奖用户头像地址
    public String winerUserId;// 中奖用户UserId
    public String winerUserName;// 中奖用户的昵称

    /**
     * Unlike the other fields it carries no note on its meaning, and it is reached directly or
     * through get__type and set__type.
     */
    public String __type;


    /**
     * The getters below each return their field unchanged, with no null check or formatting, so a
     * missing value reaches the caller as null.
     */
    public String getCompetitionDate() {
        return this.competitionDate;
    }

    public String getEndOrderDate() {
        return this.endOrderDate;
    }

    public String getGoodsId() {
        return this.goodsId;
    }

    public String getGoodsName() {
        return this.goodsName;
    }

    public String getGoodsOrderId() {
        return this.goodsOrderId;
    }

    public String getGoodsSmallImage() {
        return this.goodsSmallImage;
    }

    public String getLuckyCode() {
        return this.luckyCode;
    }

    public String getOnedollorId() {
        return this.onedollorId;
    }

    public String getOnedollorStatus() {
        return this.onedollorStatus;
    }

    public String getPeriod() {
        return this.period;
    }

    public String getProductId() {
        return this.productId;
    }

    public String getProgressPersent() {
        return this.progressPersent;
    }

    public String getServiceTime() {
        return this.serviceTime;
    }

    public String getStartOrderDate() {
        return this.startOrderDate;
    }

    public String getTargetAttendNumber() {
        return this.targetAttendNumber;
    }

    public String getTotalAttendNumber() {
        return this.totalAttendNumber;
    }

    public String getTotalPeriod() {
        return this.totalPeriod;
    }

    public String getTotalPeriodAttendeeNumber() {
        return this.totalPeriodAttendeeNumber;
    }

    public String getWinerAttendNumber() {
        return this.winerAttendNumber;
    }

    public String getWinerCardNum() {
        return this.winerCardNum;
    }

    public String getWinerPortraitPath() {
        return this.winerPortraitPath;
    }

    public String getWinerUserId() {
        return this.winerUserId;
    }

    public String getWinerUserName() {
        return this.winerUserName;
    }

    public String get__type() {
        return this.__type;
    }

    /**
     * The setters below each overwrite one field with no validation and no change notification, so
     * bound views are not told of updates.
     */
    public void setCompetitionDate(String competitionDate) {
        this.competitionDate = competitionDate;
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

    public void setLuckyCode(String luckyCode) {
        this.luckyCode = luckyCode;
    }

    public void setOnedollorId(String onedollorId) {
        this.onedollorId = onedollorId;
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

    public void setTotalPeriod(String totalPeriod) {
        this.totalPeriod = totalPeriod;
    }

    public void setTotalPeriodAttendeeNumber(String totalPeriodAttendeeNumber) {
        this.totalPeriodAttendeeNumber = totalPeriodAttendeeNumber;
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
