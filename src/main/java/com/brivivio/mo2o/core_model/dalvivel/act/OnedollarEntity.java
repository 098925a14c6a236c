/*
 * Holds one activity entry as server-parsed string fields: goods, attendance counts, order and
 * competition dates, winner details, image and code lists. Getters for the act-info and contract
 * interfaces replace empty strings with defaults such as "0", "" or "---". Numeric helpers parse
 * those strings and fall back to 0 when parsing fails. Countdown spans run from serviceDatetime to
 * a target date through DateUtils.millisBetween. The NewD variants subtract the inherited
 * getRunTime() and clamp at zero, and getAutoTime hands back this same instance, so the countdown
 * reads these spans straight from the entity.
 */
package com.brivivio.mo2o.core_model.dalvivel.act;

import android.text.TextUtils;

import app.dalvivel.act.LuckyActInfo;
import app.dalvivel.act.OtherActInfo;
import app.dalvivel.act.ProgressActInfo;
import app.dalvivel.act.SimpleActInfo;
import app.ui.CountdownTextView;
import app.util3.DateUtils;

import com.brivivio.mo2o.dalvivel.act.OYActContract;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * One set of fields backs every implemented interface, so setting a field changes what all the
 * interface getters return.
 */
public class OnedollarEntity extends CountdownTextView.ServerTimeSpan implements ProgressActInfo, SimpleActInfo, OtherActInfo, LuckyActInfo,
        OYActContract.OYActReadyStartModelImpt, OYActContract.OYActStartModelImpt, OYActContract.OYActReadyPublishedModelImpt, OYActContract.OYActPublishedModelImpt {


    public String oneDollarIntroId;
    public String oneDollarRuleId;
    /**
     * Compared against "1" in getServerTimeSpan to choose which date the countdown targets.
     */
    public String onedollorStatus;
    public String competitionDate;
    public String only_app;
    public String startOrderDate;
    public String endOrderDate;
    /**
     * 下一期参与id
     */
    public String nextOneDollarId;
    public String luckyCode;
    public String resultId;

    public String goodsSmallImage;
    public String goodsName;
    public String isTakePartIn;
    /**
     * 目标人数
     */
    public String targetAttendNumber;
    /**
     * 已参与的人的次数
     */
    public String actualAttendeeNumber;
    public String winerPortraitPath;//头像
    public String winerUserName;//名字
    public String winerUserId;//赢用户的ID
    public String winerCardNo;
    public String winerAttendNumber;//该中奖用户参加这一期,一共的参与次数

    /**
     * Starts at -1 and changes only through setIndex; no other method in this class reads it.
     */
    public int index = -1;

    public String onedollarId;//一元购唯一标示id

    public String selectableNumber;//可选号码

    public String userUnitPrice;

    public String userAttendNumber;//该用户参与的总次数

    public String goodsOrderId;
    public String isOpenAutoClose;

    public String activityName;
    public String activityType;
    public String period;
    public String goodsId;//商品Id

    public String userLimitCount;

    public String isShare;//是否开启分享按钮

    public List<ListBigImgEntity> listBigImg;
    public List<ItemOYSizeList> listSize;
    /**
     * 用户参与码
     */
    public List<ItemUserCode> listUserCode;
    /**
     * Start point of every millisBetween span in this class, so all countdowns depend on it being
     * set.
     */
    public String serviceDatetime;
    /**
     * 预期结束时间
     */
    public String expectedEndTime;

    //进度百分比
    public String progressPersent;


    /**
     * TextUtils.isEmpty is true for both null and "", so callers receive "0" rather than null or
     * an empty id.
     */
    @Override
    public String getGoodsId() {
        if (TextUtils.isEmpty(goodsId)) {
            return "0";
        }
        return goodsId;
    }

    /**
     * getActId, getOneDollarId and getOneDollarIdReady all read onedollarId with the same "0"
     * fallback, so they always agree.
     */
    @Override
    public String getActId() {
        if (TextUtils.isEmpty(onedollarId)) {
            return "0";
        }
        return onedollarId;
    }

    @Override
    public String getGoodsName() {
        if (TextUtils.isEmpty(goodsName)) {
            return "";
        }
        return goodsName;
    }

    @Override
    public String getOneDollarId() {
        if (TextUtils.isEmpty(onedollarId)) {
            return "0";
        }
        return onedollarId;
    }

    public String getOneDollarIdReady() {
        if (TextUtils.isEmpty(onedollarId)) {
            return "0";
        }
        return onedollarId;
    }

    @Override
    public String getIntroId() {
        if (TextUtils.isEmpty(oneDollarIntroId)) {
            return "0";
        }
        return oneDollarIntroId;
    }

    /**
     * Unlike the raw getOneDollarRuleId further down, this substitutes "0" for a missing rule id.
     */
    public String getRuleId() {
        if (TextUtils.isEmpty(oneDollarRuleId)) {
            return "0";
        }
        return oneDollarRuleId;
    }


    @Override
    public String getTakePartInNumber() {
        if (TextUtils.isEmpty(actualAttendeeNumber)) {
            return "0";
        }
        return actualAttendeeNumber;
    }


    @Override
    public String getTargetTakePartInNumber() {
        if (TextUtils.isEmpty(targetAttendNumber)) {
            return "0";
        }
        return targetAttendNumber;
    }

    /**
     * Computes target minus actual, clamped at 0. For example, target "100" and actual "37" give
     * "63", and actual "120" gives "0". A null or non-numeric value in either field throws inside
     * the try and returns "0".
     */
    @Override
    public String getSurplusTakePartInNumber() {
        try {
            int actualAttendeeNumberInt = Integer.parseInt(actualAttendeeNumber);
            int targetAttendNumberInt = Integer.parseInt(targetAttendNumber);
            return (Math.max(0, targetAttendNumberInt - actualAttendeeNumberInt)) + "";
        } catch (Exception e) {
            return "0";
        }


    }


    /**
     * The fallback is the device's current time in Date.toString format, which may differ from the
     * server's date string format.
     */
    @Override
    public String getPublishTime() {
        if (TextUtils.isEmpty(competitionDate)) {
            return new Date().toString();
        }
        return competitionDate;
    }

    /**
     * Only "0" (in any case) means not taken part; null also counts as taken part, because
     * "0".equalsIgnoreCase(null) is false.
     */
    @Override
    public boolean isTakePartIn() {
        return !"0".equalsIgnoreCase(isTakePartIn);
    }


    /**
     * The "0" check matches the "0" placeholder that the id getters return for a missing id.
     */
    @Override
    public boolean hasNextAct() {
        return (!TextUtils.isEmpty(nextOneDollarId)) && !"0".equalsIgnoreCase(nextOneDollarId);
    }


    @Override
    public String getWinnerCardNo() {
        if (TextUtils.isEmpty(winerCardNo)) {
            return "---";
        }
        return winerCardNo;
    }

    @Override
    public String getLuckyUserId() {
        if (TextUtils.isEmpty(winerUserId)) {
            return "0";
        }
        return winerUserId;
    }

    @Override
    public String getLuckyUserName() {

        if (TextUtils.isEmpty(winerUserName)) {
            return "";
        }
        return winerUserName;
    }

    /**
     * Returns the field unchanged and may be null, unlike the other winner getters, which
     * substitute defaults.
     */
    @Override
    public String getLuckyUserHeaderPic() {
        return winerPortraitPath;
    }

    @Override
    public String getLuckyUserTakePartInNumber() {
        if (TextUtils.isEmpty(winerAttendNumber)) {
            return "0";
        }
        return winerAttendNumber;
    }

    /**
     * Returns the raw field, possibly null; getLuckyUserCode below gives "" instead.
     */
    @Override
    public String getLuckyCode() {
        return luckyCode;
    }

    public String getLuckyUserCode() {
        if (TextUtils.isEmpty(luckyCode)) {
            return "";
        }
        return luckyCode;
    }


    /**
     * Parses a whole number: "45" gives 45, while "45.5", null or an empty string give 0.
     */
    @Override
    public int getProgressPs() {
        try {
            return Integer.parseInt(progressPersent);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Returns null, not an empty list, when there are no codes, so callers must null-check.
     * Otherwise it copies each item's getCode in list order.
     */
    @Override
    public List<String> getMineCodes() {
        if (listUserCode == null || listUserCode.isEmpty()) {
            return null;
        }

        List<String> tempList = new ArrayList<>();

        for (ItemUserCode item : listUserCode) {
            tempList.add(item.getCode());
        }

        return tempList;
    }

    @Override
    public String getMineTakePartInNumber() {
        if (TextUtils.isEmpty(userAttendNumber)) {
            return "0";
        }
        return userAttendNumber;
    }

    @Override
    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }


    /**
     * Status "1" counts down to startOrderDate. Any other status, including null, counts down to
     * competitionDate.
     */
    @Override
    public long getServerTimeSpan() {
        if ("1".equalsIgnoreCase(onedollorStatus)) {
            return DateUtils.millisBetween(serviceDatetime, startOrderDate);
        }
        return DateUtils.millisBetween(serviceDatetime, competitionDate);
    }

    /**
     * 服务器开始时间
     */
    public long getServerStartTimeSpan() {
        return DateUtils.millisBetween(serviceDatetime, startOrderDate);
    }

    /**
     * 服务器结束时间
     */
    public long getServerEndTimeSpan() {
        return DateUtils.millisBetween(serviceDatetime, expectedEndTime);
    }

    public long getServerPublishedTimeSpan() {
        return DateUtils.millisBetween(serviceDatetime, competitionDate);
    }


    /**
     * Takes the fixed span to competitionDate minus getRunTime(), floored at 0. For example, a
     * span of 60000 with a run time of 15000 gives 45000, and a run time of 70000 gives 0. The
     * next two methods follow the same pattern for the start and expected-end dates.
     */
    public long getNewDPublishedTimeSpan() {
        long remaining = getServerPublishedTimeSpan() - getRunTime();
        return remaining < 0 ? 0 : remaining;
    }

    public long getNewDStartTimeSpan() {
        long remaining = getServerStartTimeSpan() - getRunTime();
        return remaining < 0 ? 0 : remaining;
    }

    public long getNewDEndTimeSpan() {
        long remaining = getServerEndTimeSpan() - getRunTime();
        return remaining < 0 ? 0 : remaining;
    }

    /**
     * 剩余参与人次
     */
    public int getSurplusTakePartInInt() {
        // Same arithmetic as getSurplusTakePartInNumber, but returns an int. A parse failure falls
        // through the empty catch to return 0.
        try {
            int actualAttendeeNumberInt = Integer.parseInt(actualAttendeeNumber);
            int targetAttendNumberInt = Integer.parseInt(targetAttendNumber);
            return Math.max(0, targetAttendNumberInt - actualAttendeeNumberInt);
        } catch (Exception e) {
        }
        return 0;
    }

    /**
     * 剩余需购买次数
     */
    public int getSurplusTakeUserLimitInt() {
        // Limit minus the user's attendance, clamped at 0. For example, limit "5" and attended "2"
        // give 3. A missing or non-numeric value also gives 0, which callers cannot tell apart
        // from a reached limit.
        try {
            int userAttendNumberInt = Integer.parseInt(userAttendNumber);
            int userLimitCounInt = Integer.parseInt(userLimitCount);
            return Math.max(0, userLimitCounInt - userAttendNumberInt);
        } catch (Exception e) {
        }
        return 0;
    }

    public List<ListBigImgEntity> getListBigImg() {
        return listBigImg;
    }

    /**
     * Returns null when there are no images; otherwise it fills one slot per entry with getImg,
     * keeping list order.
     */
    @Override
    public String[] getBigImgs() {
        if (listBigImg == null || listBigImg.isEmpty()) {
            return null;
        }

        int size = listBigImg.size();
        String[] bigImgs = new String[listBigImg.size()];

        for (int i = 0; i < size; i++) {
            bigImgs[i] = listBigImg.get(i).getImg();
        }

        return bigImgs;
    }

    /**
     * This and the plain getters below return the raw fields, so they may yield null where the
     * interface getters above give defaults.
     */
    public String getOnedollorStatus() {
        return onedollorStatus;
    }

    public String getOneDollarIntroId() {
        return oneDollarIntroId;
    }

    public String getOneDollarRuleId() {
        return oneDollarRuleId;
    }

    public List<ItemUserCode> getListUserCode() {
        return listUserCode;
    }

    public void setListUserCode(List<ItemUserCode> listUserCodes) {
        this.listUserCode = listUserCodes;
    }


    public String getProgressPersent() {
        return progressPersent;
    }

    public void setProgressPersent(String progressPersent) {
        this.progressPersent = progressPersent;
    }

    public void setServiceDatetime(String serviceDatetime) {
        this.serviceDatetime = serviceDatetime;
    }

    public String getStartOrderDate() {
        return startOrderDate;
    }

    public void setStartOrderDate(String startOrderDate) {
        this.startOrderDate = startOrderDate;
    }

    public String getEndOrderDate() {
        return endOrderDate;
    }

    public void setEndOrderDate(String endOrderDate) {
        this.endOrderDate = endOrderDate;
    }

    public String getWinerUserId() {
        return winerUserId;
    }

    public void setWinerUserId(String winerUserId) {
        this.winerUserId = winerUserId;
    }

    /**
     * Unlike its neighbouring plain getters, this applies the "0" fallback for an empty resultId.
     */
    public String getResultId() {
        if (TextUtils.isEmpty(resultId)) {
            return "0";
        }
        return resultId;
    }

    public void setResultId(String resultId) {
        this.resultId = resultId;
    }

    public String getGoodsOrderId() {
        return goodsOrderId;
    }

    public void setGoodsOrderId(String goodsOrderId) {
        this.goodsOrderId = goodsOrderId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getIsOpenAutoClose() {
        return isOpenAutoClose;
    }

    public String getNextOneDollarId() {
        return nextOneDollarId;
    }

    public void setNextOneDollarId(String nextOneDollarId) {
        this.nextOneDollarId = nextOneDollarId;
    }

    public String getGoodsSmallImage() {
        return goodsSmallImage;
    }

    public void setGoodsSmallImage(String goodsSmallImage) {
        this.goodsSmallImage = goodsSmallImage;
    }

    public String getSelectableNumber() {
        return selectableNumber;
    }

    public void setSelectableNumber(String selectableNumber) {
        this.selectableNumber = selectableNumber;
    }

    /**
     * Returns 0.0 when userUnitPrice is null or not a number.
     */
    public double getUserUnitPrice() {
        try {
            return Double.parseDouble(userUnitPrice);
        } catch (Exception e) {
        }
        return 0;

    }

    /**
     * Stores the double through string concatenation, so 2.0 becomes "2.0", which getUserUnitPrice
     * parses back to the same value.
     */
    public void setUserUnitPrice(double userUnitPrice) {
        this.userUnitPrice = "" + userUnitPrice;
    }

    public String getOnedollarId() {
        return onedollarId;
    }

    public void setOnedollarId(String onedollarId) {
        this.onedollarId = onedollarId;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getWinerCardNo() {
        return winerCardNo;
    }

    public void setWinerCardNo(String winerCardNo) {
        this.winerCardNo = winerCardNo;
    }

    public String getWinerAttendNumber() {
        return winerAttendNumber;
    }

    public void setWinerAttendNumber(String winerAttendNumber) {
        this.winerAttendNumber = winerAttendNumber;
    }

    public String getWinerUserName() {
        return winerUserName;
    }

    public void setWinerUserName(String winerUserName) {
        this.winerUserName = winerUserName;
    }

    public String getWinerPortraitPath() {
        return winerPortraitPath;
    }

    public void setWinerPortraitPath(String winerPortraitPath) {
        this.winerPortraitPath = winerPortraitPath;
    }

    public String getActualAttendeeNumber() {
        return actualAttendeeNumber;
    }

    public void setActualAttendeeNumber(String actualAttendeeNumber) {
        this.actualAttendeeNumber = actualAttendeeNumber;
    }

    public String getServiceDatetime() {
        return serviceDatetime;
    }

    public String getUserAttendNumber() {
        return userAttendNumber;
    }

    public void setUserAttendNumber(String userAttendNumber) {
        this.userAttendNumber = userAttendNumber;
    }

    /**
     * Parsing failure yields 0, the same value as a real zero count.
     */
    public int getUserAttendNumberInt() {
        try {
            return Integer.parseInt(userAttendNumber);
        } catch (Exception e) {
            return 0;
        }
    }

    public String getTargetAttendNumber() {
        return targetAttendNumber;
    }

    public void setTargetAttendNumber(String targetAttendNumber) {
        this.targetAttendNumber = targetAttendNumber;
    }

    public String getCompetitionDate() {
        return competitionDate;
    }

    public void setCompetitionDate(String competitionDate) {
        this.competitionDate = competitionDate;
    }

    public void setListBigImg(List<ListBigImgEntity> listBigImg) {
        this.listBigImg = listBigImg;
    }

    public void setOneDollarIntroId(String oneDollarIntroId) {
        this.oneDollarIntroId = oneDollarIntroId;
    }

    public void setOnedollorStatus(String onedollorStatus) {
        this.onedollorStatus = onedollorStatus;
    }

    public void setLuckyCode(String luckyCode) {
        this.luckyCode = luckyCode;
    }

    public void setOneDollarRuleId(String oneDollarRuleId) {
        this.oneDollarRuleId = oneDollarRuleId;
    }

    public void setIsShare(String isShare) {
        this.isShare = isShare;
    }

    public void setListSize(List<ItemOYSizeList> listSize) {
        this.listSize = listSize;
    }

    public String getIsShare() {
        return isShare;
    }

    public List<ItemOYSizeList> getListSize() {
        return listSize;
    }

    /**
     * Returns the raw string, while isTakePartIn() turns the same field into a boolean.
     */
    public String getIs_take_part_in() {
        return isTakePartIn;
    }

    public void setIsTakePartIn(String isTakePartIn) {
        this.isTakePartIn = isTakePartIn;
    }

    public String getUserLimitCount() {
        return userLimitCount;
    }

    public void setUserLimitCount(String userLimitCount) {
        this.userLimitCount = userLimitCount;
    }

    /**
     * Parsing failure yields 0, so an unset limit reads as a limit of zero here.
     */
    public int getUserLimitCountrInt() {
        try {
            return Integer.parseInt(userLimitCount);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Returns this object, so the countdown view uses this entity's getServerTimeSpan and run time
     * directly.
     */
    @Override
    public CountdownTextView.ServerTimeSpan getAutoTime() {
        return this;
    }
}
