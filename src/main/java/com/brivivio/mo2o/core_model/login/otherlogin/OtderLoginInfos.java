package com.brivivio.mo2o.core_model.login.otherlogin;

/**
 * 登录接口
 */
public interface OtderLoginInfos {

    /**
     * @return 返回平台名称
     */
    public String getPlatName();

    /**
     * @return 是否是正常的登录信息
     */
    public boolean isNormalInfos();

    /**
     * @return openid
     */
    public String getOpenId();

    /**
     * @return 用户头像
     */
    public String getUserIcon();

    /**
     * @return 用户名
     */
    public String getUserName();

    /**
     * @return 性别 男 女 未知
     */
    public String getUserGender();

    /**
     * @return unionid
     */
    public String getUnionid();
}
