/*
 * Keeps one user's profile, balances, counters and flags as public String fields, with getters
 * that smooth over missing values. String fields start at "" or "0", while unionid, timerInvalid,
 * token and staff_card start null. Most getters return "" for a null text field or "0" for a null
 * or empty count, so callers can show or compare values without null checks; a few return the raw
 * field. Flag fields are read by comparing them against "1", and getPointInt turns Points into an
 * int. It implements Serializable, so an instance can be written out as a whole.
 */
package com.brivivio.mo2o.core_model.login.userinfos;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 登陆用户信息
 */
public class UserInfos implements Serializable {


    /**
     * Fields are public and unguarded, so they can hold null even where a non-null default is
     * given; read them through a getter where one exists.
     */
    public String Birthday = "";
    public String CardNo = "";
    public String Email = "";
    public String IsBindWetchat = "";
    public String IsNeedCompletion = "";
    public String IsStaff = "";
    /**
     * The default "0" is the value UserInfosGeter.isLogined treats as no member, so a freshly
     * built instance reads as logged out.
     */
    public String MemberId = "0";
    public String MobileNo = "";
    /**
     * Kept as text; getPointInt parses it, and any value that is not a whole number, such as
     * "12.5" or "", yields 0.
     */
    public String Points = "0";
    public String Sex = "";
    public String UserKey = "";

    public String UserName = "";
    public String account_balance = "0";
    public String account_total = "0";
    public String agent_status = "";
    public String scurrencyAmount = "0";

    //持有车辆数量
    public String buyCars = "0";
    //可用优惠券数量
    public String canUseCouponNum = "0";
    public String freeze_apply_cashout = "0";
    public String from_store = "0";
    public String is_agent = "";
    public String leverName = "";
    //未读消息数量
    public String messageCounts = "0";
    public String new_fav_come = "";

    public String parent_id = "0";


    public String portrait_path = "";
    public String red_packet = "0";
    /**
     * Null until set; getStaff_card substitutes a fresh empty entity rather than returning null.
     */
    public StaffCardEntity staff_card;
    public String show_share_result = "";
    public String store_name = "";
    //优惠券总数量
    public String totalCouponNum = "0";
    public String total_agent_amount = "0";
    public String user_code = "";
    public String user_service_count = "0";
    public String DbUserName = "";
    public String unionid;
     /**
      * timerInvalid and token start null and their getters return them unchanged, so callers must
      * handle null.
      */
     public String timerInvalid;
     public String token;

    /**
     * Text getters of this form map null to "" but pass an empty string through unchanged, because
     * setters store whatever they are given, null included.
     */
    public String getCardNo() {
        return CardNo == null ? "" : CardNo;
    }

    public void setCardNo(String cardNo) {
        this.CardNo = cardNo;
    }

    public String getStore_name() {
        return store_name == null ? "" : store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public String getAgent_status() {
        return agent_status == null ? "" : agent_status;
    }

    public void setAgent_status(String agent_status) {
        this.agent_status = agent_status;
    }

    /**
     * Returns the raw field, so null or "" passes through, unlike the "0" fallback of the other
     * count getters.
     */
    public String getRed_packet() {
        return red_packet;
    }

    public void setRed_packet(String red_packet) {
        this.red_packet = red_packet;
    }

    public String getParent_id() {
        // TextUtils.isEmpty is true for both null and "", so either one becomes "0"; a blank such
        // as " " is returned as is.
        if (TextUtils.isEmpty(parent_id)) {
            return "0";
        }
        return parent_id;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public String getAccount_balance() {
        if (TextUtils.isEmpty(account_balance)) {
            return "0";
        }
        return account_balance;
    }

    public void setAccount_balance(String account_balance) {
        this.account_balance = account_balance;
    }

    public String getAccount_total() {
        if (TextUtils.isEmpty(account_total)) {
            return "0";
        }
        return account_total;
    }

    public void setAccount_total(String account_total) {
        this.account_total = account_total;
    }

    public String getTotal_agent_amount() {
        if (TextUtils.isEmpty(total_agent_amount)) {
            return "0";
        }
        return total_agent_amount;
    }

    public void setTotal_agent_amount(String total_agent_amount) {
        this.total_agent_amount = total_agent_amount;
    }

    public String getUser_service_count() {
        if (TextUtils.isEmpty(user_service_count)) {
            return "0";
        }
        return user_service_count;
    }

    public void setUser_service_count(String user_service_count) {
        this.user_service_count = user_service_count;
    }

    public String getMessageCounts() {
        if (TextUtils.isEmpty(messageCounts)) {
            return "0";
        }
        return messageCounts;
    }

    public void setMessageCounts(String messageCounts) {
        this.messageCounts = messageCounts;
    }

    public String getFrom_store() {
        if (TextUtils.isEmpty(from_store)) {
            return "0";
        }
        return from_store;
    }

    public void setFrom_store(String from_store) {
        this.from_store = from_store;
    }

    public String getFreeze_apply_cashout() {
        if (TextUtils.isEmpty(freeze_apply_cashout)) {
            return "0";
        }
        return freeze_apply_cashout;
    }

    public void setFreeze_apply_cashout(String freeze_apply_cashout) {
        this.freeze_apply_cashout = freeze_apply_cashout;
    }

    public String getIs_agent() {
        return is_agent == null ? "" : is_agent;
    }

    public void setIs_agent(String is_agent) {
        this.is_agent = is_agent;
    }

    public String getUser_code() {
        // Falls back to "0" although the field defaults to "", so a fresh instance reports user
        // code "0" rather than an empty string.
        if (TextUtils.isEmpty(user_code)) {
            return "0";
        }
        return user_code;
    }

    public void setUser_code(String user_code) {
        this.user_code = user_code;
    }

    public String getPortrait_path() {
        return portrait_path == null ? "" : portrait_path;
    }

    public void setPortrait_path(String portrait_path) {
        this.portrait_path = portrait_path;
    }

    public String getBuyCars() {
        if (TextUtils.isEmpty(buyCars)) {
            return "0";
        }
        return buyCars;
    }

    public void setBuyCars(String buyCars) {
        this.buyCars = buyCars;
    }

    public String getCanUseCouponNum() {
        if (TextUtils.isEmpty(canUseCouponNum)) {
            return "0";
        }
        return canUseCouponNum;
    }

    public void setCanUseCouponNum(String canUseCouponNum) {
        this.canUseCouponNum = canUseCouponNum;
    }

    public String getScurrencyAmount() {
        if (TextUtils.isEmpty(scurrencyAmount)) {
            return "0";
        }
        return scurrencyAmount;
    }

    public void setScurrencyAmount(String scurrencyAmount) {
        this.scurrencyAmount = scurrencyAmount;
    }

    public String getTotalCouponNum() {
        if (TextUtils.isEmpty(totalCouponNum)) {
            return "0";
        }
        return totalCouponNum;
    }

    public void setTotalCouponNum(String totalCouponNum) {
        this.totalCouponNum = totalCouponNum;
    }

    public String getMemberId() {
        if (TextUtils.isEmpty(MemberId)) {
            return "0";
        }
        return MemberId;
    }

    public void setMemberId(String memberId) {
        MemberId = memberId;
    }

    public String getUserName() {
        return UserName == null ? "" : UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getMobileNo() {
        return MobileNo == null ? "" : MobileNo;

    }

    public void setMobileNo(String mobileNo) {
        MobileNo = mobileNo;
    }

    public String getEmail() {
        return Email == null ? "" : Email;

    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getPoints() {
        if (TextUtils.isEmpty(Points)) {
            return "0";
        }
        return Points;
    }

    public void setPoints(String points) {
        Points = points;
    }

    public int getPointInt() {
        try {
            // Parses the raw field, not getPoints, so null and "" reach parseInt and fail into the
            // catch; for example "250" gives 250, while "", null, "1.5" or a value beyond int
            // range all give 0.
            return Integer.parseInt(Points);
        } catch (Exception e) {
            return 0;
        }
    }

    public String getLeverName() {
        return leverName == null ? "" : leverName;
    }

    public void setLeverName(String leverName) {
        this.leverName = leverName;
    }

    public String getIsStaff() {
        // Returns the raw flag, null included; isStaff gives the true/false reading.
        return IsStaff;
    }

    public void setIsStaff(String isStaff) {
        IsStaff = isStaff;
    }

    public String getSex() {
        return Sex == null ? "" : Sex;
    }

    public void setSex(String sex) {
        Sex = sex;
    }

    public String getBirthday() {
        return Birthday == null ? "" : Birthday;
    }

    public void setBirthday(String birthday) {
        Birthday = birthday;
    }

    public String getUserKey() {
        return UserKey;
    }

    public void setUserKey(String userKey) {
        UserKey = userKey;
    }

    public boolean isStaff() {
        // Only "1" counts as true; "0", "", null and any other text give false, and calling
        // equalsIgnoreCase on the literal keeps a null field from throwing.
        return "1".equalsIgnoreCase(IsStaff);
    }

    public boolean isBindWetchat() {
        return "1".equalsIgnoreCase(IsBindWetchat);
    }

    public void setIsBindWetchat(String isBindWetchat) {
        IsBindWetchat = isBindWetchat;
    }

    public boolean isBindPhone() {
        // True for any non-empty MobileNo, whitespace included, with no format check.
        return !TextUtils.isEmpty(MobileNo);
    }

    public String getDbUserName() {
        // Maps null to "", and an empty value comes back as "" either way.
        return TextUtils.isEmpty(DbUserName) ? "" : DbUserName;
    }

    public boolean newFavCome() {
        return "1".equalsIgnoreCase(new_fav_come);
    }

    public String getNew_fav_come() {
        return new_fav_come;
    }

    public void setNew_fav_come(String new_fav_come) {
        this.new_fav_come = new_fav_come;
    }

    public String getTimerInvalid() {
        return timerInvalid;
    }

    public void setTimerInvalid(String timerInvalid) {
        this.timerInvalid = timerInvalid;
    }


    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public boolean isNeedCompletion() {
        // Uses the same "1" test as isStaff; this class has no setter for IsNeedCompletion, so it
        // changes only when the public field is assigned.
        return "1".equalsIgnoreCase(IsNeedCompletion);
    }

    public String getShow_share_result() {
        return show_share_result == null ? "" : show_share_result;
    }

    public void setShow_share_result(String show_share_result) {
        this.show_share_result = show_share_result;
    }

    public void setStaff_card(StaffCardEntity staff_card) {
        this.staff_card = staff_card;
    }

    public StaffCardEntity getStaff_card() {
        // While the field is null, each call builds a new empty entity that is not stored, so
        // changes made to the returned object are lost; call setStaff_card to keep one.
        if (staff_card == null) {
            return new StaffCardEntity();
        } else {
            return staff_card;
        }
    }


}
