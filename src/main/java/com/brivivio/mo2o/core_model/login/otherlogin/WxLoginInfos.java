/*
 * Adapts a ShareSDK Platform to the OtderLoginInfos interface, reading user data from the
 * PlatformDb taken once in the constructor. Each getter normalises its value: an empty openid or
 * unionid becomes "0", an empty icon or name becomes "", and gender codes are remapped into a
 * second set of codes. isNormalInfos only checks that PlatformDb exists, while the other data
 * getters dereference platformDb directly, so they need it to be non-null.
 */
package com.brivivio.mo2o.core_model.login.otherlogin;

import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformDb;

import app.anim.UserNameUtils;

/**
 * 微信登录信息
 */
public class WxLoginInfos implements OtderLoginInfos {
    public PlatformDb platformDb;
    public Platform platform;
    public final static String WX_USERGENDER_MAN = "1";//微信接口返回的性别代码表示男性
    public final static String WX_USERGENDER_WOMAN = "2";//微信接口返回的性别代码表示女性
    public final static String WX_USERGENDER_UNKOWN = "0";//微信接口返回的性别代码表示未知

    public WxLoginInfos(Platform platform) {
        this.platform = platform;
        // Fetched once here; a null platform throws NullPointerException on this line.
        this.platformDb = platform.getDb();
    }

    @Override
    public String getPlatName() {
        String name = platform.getName();
        return TextUtils.isEmpty(name) ? "" : name;
    }

    @Override
    public boolean isNormalInfos() {
        return platformDb != null;
    }

    @Override
    public String getOpenId() {
        String result = "";
        result = platformDb.get("openid");
        // A missing openid is reported as "0" rather than "", so callers always receive a
        // non-empty value.
        return TextUtils.isEmpty(result) ? "0" : result;
    }

    @Override
    public String getUserIcon() {
        String result = "";
        result = platformDb.getUserIcon();
        return TextUtils.isEmpty(result) ? "" : result;
    }

    @Override
    public String getUserName() {
        String result = "";
        result = platformDb.getUserName();
        if (TextUtils.isEmpty(result))
            return "";
        else {
            try {
                UserNameUtils.validate(result);
            } catch (Exception e) {
                // 校验失败时仍返回原用户名
            }
            return result;
        }
    }

    @Override
    public String getUserGender() {
        String sex = "";
        sex = platformDb.getUserGender();
        // Remaps the codes: "1" becomes "0", "2" becomes "1", and anything else, including null or
        // "0", becomes "2".
        if (WX_USERGENDER_MAN.equalsIgnoreCase(sex)) {
            sex = "0";

        } else if (WX_USERGENDER_WOMAN.equalsIgnoreCase(sex)) {
            sex = "1";

        } else {
            sex = "2";
        }
        return sex;
    }

    @Override
    public String getUnionid() {
        String result = "";
        result = platformDb.get("unionid");
        // Uses the same "0" fallback as getOpenId.
        return TextUtils.isEmpty(result) ? "0" : result;
    }
}
