/*
 * Plain holder for user_id, token and the two "1"/"0" binding flags, all as raw strings. No
 * defaults are set, so every getter can return null.
 */
package com.brivivio.mo2o.core_model.login.userinfos;

/**
 * 微信登录成功返回的实体
 */
public class WeChatLoginEntity  {

    public String user_id ;//用户id
    public String IsBindWetchat ; //是否已绑定微信 1：已绑定 0：未绑定
    public String IsBindMobile ;//1 绑定手机号 0 未绑定手机号
    /**
     * Has a getter but no setter, so it is filled only through the public field.
     */
    public String token;
    public String getIsBindMobile() {
        return IsBindMobile;
    }

    public void setIsBindMobile(String IsBindMobile) {
        this.IsBindMobile = IsBindMobile;
    }

    public String getIsBindWetchat() {
        return IsBindWetchat;
    }

    public void setIsBindWetchat(String IsBindWetchat) {
        this.IsBindWetchat = IsBindWetchat;
    }

    public String getToken() {
        return token;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

}
