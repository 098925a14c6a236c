/*
 * Wraps one UserInfos in an observable model so bound views can read and change it; each getter
 * and setter forwards to userInfos, so null and empty handling comes from UserInfos. Only
 * setBuyCars, setMessageCounts, setPoints and setScurrencyAmount announce their change through
 * notifyPropertyChanged with a BR id; the other setters change the data silently. setUserInfos
 * swaps in the data object of a UserInfosData and calls notifyChange so every binding rereads.
 * isLogined decides login state from the member id alone.
 */
package com.brivivio.mo2o.core_model.login.userinfos;

import app.databinding.BR;
import app.webbridge.ObservableModel;

/**
 * 用户信息实体类
 */
public class UserInfosGeter extends ObservableModel {

    /**
     * Public and replaceable; assigning it directly skips notifyChange, so only setUserInfos tells
     * observers about a whole new object.
     */
    public UserInfos userInfos = new UserInfos();

    public boolean isLogined() {
        // getMemberId never returns null, so this cannot throw; an empty or missing id becomes "0"
        // and reads as logged out, while "1024" reads as logged in.
        return !getMemberId().equalsIgnoreCase("0");
    }

    public String getAccount_balance() {
        return userInfos.getAccount_balance();
    }

    public void setAccount_balance(String account_balance) {
        userInfos.setAccount_balance(account_balance);
    }

    public String getAccount_total() {
        return userInfos.getAccount_total();
    }

    public void setAccount_total(String account_total) {
        userInfos.setAccount_total(account_total);
    }

    public String getAgent_status() {
        return userInfos.getAgent_status();
    }

    public void setAgent_status(String agent_status) {
        userInfos.setAgent_status(agent_status);
    }

    public String getBirthday() {
        return userInfos.getBirthday();
    }

    public void setBirthday(String birthday) {
        userInfos.setBirthday(birthday);
    }

    public String getBuyCars() {
        return userInfos.getBuyCars();
    }

    public void setBuyCars(String buyCars) {
        // The value is stored before the notification, so observers that reread getBuyCars see the
        // new count.
        userInfos.setBuyCars(buyCars);
        notifyPropertyChanged(BR.buyCars);
    }

    public String getCanUseCouponNum() {
        return userInfos.getCanUseCouponNum();
    }

    public void setCanUseCouponNum(String canUseCouponNum) {
        userInfos.setCanUseCouponNum(canUseCouponNum);
    }

    public String getCardNo() {
        return userInfos.getCardNo();
    }

    public void setCardNo(String cardNo) {
        userInfos.setCardNo(cardNo);
    }

    public String getEmail() {
        return userInfos.getEmail();
    }

    public void setEmail(String email) {
        userInfos.setEmail(email);
    }

    public String getFreeze_apply_cashout() {
        return userInfos.getFreeze_apply_cashout();
    }

    public void setFreeze_apply_cashout(String freeze_apply_cashout) {
        userInfos.setFreeze_apply_cashout(freeze_apply_cashout);
    }

    public String getFrom_store() {
        return userInfos.getFrom_store();
    }

    public void setFrom_store(String from_store) {
        userInfos.setFrom_store(from_store);
    }

    public String getIs_agent() {
        return userInfos.getIs_agent();
    }

    public void setIs_agent(String is_agent) {
        userInfos.setIs_agent(is_agent);
    }

    public boolean isStaff() {
        return userInfos.isStaff();
    }

    public String getIsStaff() {
        return userInfos.getIsStaff();
    }

    public void setIsStaff(String IsStaff) {
        userInfos.setIsStaff(IsStaff);
    }

    public String getLeverName() {
        return userInfos.getLeverName();
    }

    public void setLeverName(String leverName) {
        userInfos.setLeverName(leverName);
    }

    public String getMemberId() {
        return userInfos.getMemberId();
    }

    public void setMemberId(String memberId) {
        // No change event is raised, so a new member id, and the isLogined result that follows
        // from it, reaches observers only after a later notifyChange.
        userInfos.setMemberId(memberId);
    }

    public String getMessageCounts() {
        return userInfos.getMessageCounts();
    }

    public void setMessageCounts(String messageCounts) {
        userInfos.setMessageCounts(messageCounts);
        notifyPropertyChanged(BR.messageCounts);
    }

    public String getMobileNo() {
        return userInfos.getMobileNo();
    }

    public void setMobileNo(String mobileNo) {
        userInfos.setMobileNo(mobileNo);
    }

    public String getParent_id() {
        return userInfos.getParent_id();
    }

    public void setParent_id(String parent_id) {
        userInfos.setParent_id(parent_id);
    }

    public String getPoints() {
        return userInfos.getPoints();
    }

    public void setPoints(String points) {
        userInfos.setPoints(points);
        // Only BR.points is announced, although getPointInt also changes with this field.
        notifyPropertyChanged(BR.points);
    }

    public String getPortrait_path() {
        return userInfos.getPortrait_path();
    }

    public void setPortrait_path(String portrait_path) {
        userInfos.setPortrait_path(portrait_path);
    }

    public String getRed_packet() {
        return userInfos.getRed_packet();
    }

    public void setRed_packet(String red_packet) {
        userInfos.setRed_packet(red_packet);
    }

    public String getScurrencyAmount() {
        return userInfos.getScurrencyAmount();
    }

    public void setScurrencyAmount(String scurrencyAmount) {
        userInfos.setScurrencyAmount(scurrencyAmount);
        notifyPropertyChanged(BR.scurrencyAmount);
    }

    public String getSex() {
        return userInfos.getSex();
    }

    public void setSex(String Sex) {
        userInfos.setSex(Sex);
    }

    public String getShow_share_result() {
        return userInfos.getShow_share_result();
    }

    public void setShow_share_result(String show_share_result) {
        userInfos.setShow_share_result(show_share_result);
    }

    public String getStore_name() {
        return userInfos.getStore_name();
    }

    public void setStore_name(String store_name) {
        userInfos.setStore_name(store_name);
    }

    public String getTotalCouponNum() {
        return userInfos.getTotalCouponNum();
    }

    public void setTotalCouponNum(String totalCouponNum) {
        userInfos.setTotalCouponNum(totalCouponNum);
    }

    public String getTotal_agent_amount() {
        return userInfos.getTotal_agent_amount();
    }

    public void setTotal_agent_amount(String total_agent_amount) {
        userInfos.setTotal_agent_amount(total_agent_amount);
    }

    public String getUserKey() {
        return userInfos.getUserKey();
    }

    public void setUserKey(String userKey) {
        userInfos.setUserKey(userKey);
    }

    public String getUserName() {
        return userInfos.getUserName();
    }

    public void setUserName(String userName) {
        userInfos.setUserName(userName);
    }

    public String getUser_code() {
        return userInfos.getUser_code();
    }

    public void setUser_code(String user_code) {
        userInfos.setUser_code(user_code);
    }

    public String getUser_service_count() {
        return userInfos.getUser_service_count();
    }

    public void setUser_service_count(String user_service_count) {
        userInfos.setUser_service_count(user_service_count);
    }

    public void setIsBindWetchat(String isBindWetchat) {
        userInfos.setIsBindWetchat(isBindWetchat);
    }

    public String getTimerInvalid() {
        return userInfos.getTimerInvalid();
    }

    public void setTimerInvalid(String timerInvalid) {
        userInfos.setTimerInvalid(timerInvalid);
    }


    public String getToken() {
        return userInfos.getToken();
    }

    public void setToken(String token) {
        userInfos.setToken(token);
    }

    public boolean isNeedCompletion() {
        return userInfos.isNeedCompletion();
    }

    public StaffCardEntity getStaff_card() {
        // Never null: when no card is set, UserInfos hands back a new empty StaffCardEntity on
        // each call.
        return userInfos.getStaff_card();
    }

    public void setStaff_card(StaffCardEntity entity) {
        userInfos.setStaff_card(entity);
    }

    public boolean isBindWetchat() {
        return userInfos.isBindWetchat();
    }

    public boolean isBindPhone() {
        return userInfos.isBindPhone();
    }

    public String getDbUserName() {
        return userInfos.getDbUserName();
    }

    public boolean newFavCome() {
        return userInfos.newFavCome();
    }

    public String getNew_fav_come() {
        return userInfos.getNew_fav_come();
    }

    public void setNew_fav_come(String new_fav_come) {
        userInfos.setNew_fav_come(new_fav_come);
    }

    public int getPointInt() {
        // Yields 0 when Points is missing or not a whole number, for example "" or "3.5".
        return userInfos.getPointInt();
    }

    public void setUserInfos(UserInfosData infos) {
        // A null wrapper, or a wrapper with null data, resets to a fresh UserInfos whose MemberId
        // "0" makes isLogined false, so passing null clears the user.
        if (infos == null || infos.getData() == null) {
            userInfos = new UserInfos();
        } else {
            // Keeps the response's own UserInfos object rather than a copy, so later edits through
            // this model also change infos.getData().
            userInfos = infos.getData();
        }
        // Called after the swap so every observer rereads from the new object; no per-property
        // notifications are sent.
        notifyChange();
    }
}
