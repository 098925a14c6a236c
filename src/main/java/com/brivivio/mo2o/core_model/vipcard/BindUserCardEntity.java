/*
 * Carries the card binding state that BindUserCardDeserializer builds from a response's data
 * object for BindUserCardResult. It records whether the card was already used through WeChat or a
 * mobile number, the identifiers and names of the bound user, the card's CodeId and CatId, and a
 * validity flag with a status message. Every getter and setter only reads or writes its public
 * field with no checks, so the fields can equally be used directly.
 */
package com.brivivio.mo2o.core_model.vipcard;

public class BindUserCardEntity {

    //是否已使用微信异次元卡
    public boolean IsHadUseUserWeChat;
    //是否已使用手机异次元卡
    public boolean IsHadUseUserMobile;

    //绑卡的微信WebOpenId
    public String HadUseUserWebOpenId;
    //绑卡的手机
    public String HadUseUserMobile;
    //绑卡的微信OpenId
    public String HadUseUserOpenId;
    //绑卡的微信UnionId
    public String HadUseUnionId;
    //绑卡的名称
    public String HadUseUserName;
    //绑卡的真实用户
    public String HadUseUserRealName;
    //绑卡的卡号
    public String HadUseUserCard;
    //绑卡的用户Id
    public String HadUseUserId;
    //异次元卡Id
    public int CodeId;
    //异次元卡码信息Id
    public int CatId;
    //当前是否真实有效
    public boolean IsValited;
    //卡的当前信息
    public String Message;

    /**
     * The accessor keeps the field's own Is prefix, so it reads isIsHadUseUserWeChat and callers
     * must use that exact name.
     */
    public boolean isIsHadUseUserWeChat() {
        return IsHadUseUserWeChat;
    }

    public void setIsHadUseUserWeChat(boolean isHadUseUserWeChat) {
        IsHadUseUserWeChat = isHadUseUserWeChat;
    }

    public boolean isIsHadUseUserMobile() {
        return IsHadUseUserMobile;
    }

    public void setIsHadUseUserMobile(boolean isHadUseUserMobile) {
        IsHadUseUserMobile = isHadUseUserMobile;
    }

    public String getHadUseUserWebOpenId() {
        return HadUseUserWebOpenId;
    }

    public void setHadUseUserWebOpenId(String hadUseUserWebOpenId) {
        HadUseUserWebOpenId = hadUseUserWebOpenId;
    }

    public String getHadUseUserMobile() {
        return HadUseUserMobile;
    }

    public void setHadUseUserMobile(String hadUseUserMobile) {
        HadUseUserMobile = hadUseUserMobile;
    }

    public String getHadUseUserOpenId() {
        return HadUseUserOpenId;
    }

    public void setHadUseUserOpenId(String hadUseUserOpenId) {
        HadUseUserOpenId = hadUseUserOpenId;
    }

    public String getHadUseUnionId() {
        return HadUseUnionId;
    }

    public void setHadUseUnionId(String hadUseUnionId) {
        HadUseUnionId = hadUseUnionId;
    }

    public String getHadUseUserName() {
        return HadUseUserName;
    }

    public void setHadUseUserName(String hadUseUserName) {
        HadUseUserName = hadUseUserName;
    }

    public String getHadUseUserRealName() {
        return HadUseUserRealName;
    }

    public void setHadUseUserRealName(String hadUseUserRealName) {
        HadUseUserRealName = hadUseUserRealName;
    }

    public String getHadUseUserCard() {
        return HadUseUserCard;
    }

    public void setHadUseUserCard(String hadUseUserCard) {
        HadUseUserCard = hadUseUserCard;
    }

    public String getHadUseUserId() {
        return HadUseUserId;
    }

    public void setHadUseUserId(String hadUseUserId) {
        HadUseUserId = hadUseUserId;
    }

    public int getCodeId() {
        return CodeId;
    }

    public void setCodeId(int codeId) {
        CodeId = codeId;
    }

    public int getCatId() {
        return CatId;
    }

    public void setCatId(int catId) {
        CatId = catId;
    }

    public boolean isIsValited() {
        return IsValited;
    }

    public void setIsValited(boolean isValited) {
        IsValited = isValited;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }
}
