/*
 * Holds a response status `code` and message; `isSucceed` checks for success, and the constants
 * name some negative codes.
 */
package com.brivivio.mo2o.core_model;

public class ResultEntity {
    public static final String LOGIN_OUTTIME_CODE = "-1000"; // 会话过期
    public static final String OTHER_LOGIN_CODE = "-1001"; // 异地登陆
    public static final String DISABLE_CODE = "-999"; // 账号已下架
    public static final String ERROR = "-1";

    /**
     * The default `"0"` is neither success nor any of the codes listed above.
     */
    public String code = "0";
    public String msg = "";

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * 判断是否成功
     */
    public boolean isSucceed() {
        // Success only when the code is `"1"`; `setCode(null)` makes this call throw a
        // `NullPointerException`.
        return code.equalsIgnoreCase("1");
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
