/*
 * Holds the unread-notice state for one message group as strings: an important-message flag, a
 * state-changed flag, a hint text and an unread count. Three accessors normalise them: an empty
 * flag becomes null, IsStateChanged is tested against "0", and the count is parsed with a fallback
 * of 0.
 */
package com.brivivio.mo2o.core_model.vipcard.message;

import android.text.TextUtils;

public class BenefitActivityMessageEntity {
    //是否有重要未读消息，为空时视为没有
    public String HasNewMessage;
    //为"0"时表示未读优惠券或者活动数没有变化
    public String IsStateChanged;
    //未读优惠券或者活动的提示文字
    public String HasNumMessage;
    //未读优惠券或者活动的数量
    public String HasNum;

    public String getHasNewMessage() {
        // TextUtils.isEmpty covers both null and "", so callers need only a null check.
        return TextUtils.isEmpty(HasNewMessage) ? null : HasNewMessage;
    }

    public void setHasNewMessage(String hasNewMessage) {
        this.HasNewMessage = hasNewMessage;
    }

    public String getIsStateChanged() {

        return IsStateChanged;
    }

    public void setIsStateChanged(String isStateChanged) {
        this.IsStateChanged = isStateChanged;
    }

    /**IsStateChanged不为"0"时返回true*/
    public boolean isStateChanged(){
        // Only the exact string "0" means unchanged; null, "" or "00" all return true.
        if("0".equals(IsStateChanged)){
            return  false;
        }
        return  true;
    }


    public String getHasNumMessage() {
        return HasNumMessage;
    }

    public void setHasNumMessage(String hasNumMessage) {
        this.HasNumMessage = hasNumMessage;
    }

    public String getHasNum() {
        return HasNum;
    }

    public void setHasNum(String hasNum) {
        this.HasNum = hasNum;
    }

    /**将HasNum转为int，解析失败时返回0*/
    public int getHasNumInt(){
        try {
            // For example "12" gives 12, while "3.0" or null gives 0.
            return Integer.parseInt(HasNum);
        }catch (Exception e){
            return 0;
        }

    }
}
