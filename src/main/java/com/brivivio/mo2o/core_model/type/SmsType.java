/*
 * SMS purpose codes as strings; "4" has no constant here, so TYPE_BINDPHONE is "5".
 */
package com.brivivio.mo2o.core_model.type;

/**
 * 短信类型
 */
public class SmsType
{

    public static final String TYPE_REGISTER = "1";//注册
    public static final String TYPE_FORGET_PASSWORD = "2";//忘记密码
    public static final String TYPE_LOGIN = "3";//登录
    public static final String TYPE_BINDPHONE = "5";

}
