/*
 * Mutable result holder for a payment, carrying the SDK platform, operation, status code and
 * message through plain accessors.
 */
package com.valtano.pay;

public class PayOutCome {
    public static final int SDK_PAY_FLAG = 1;//支付宝支付结果标识
    public static final int SDK_CHECK_FLAG = 2;//支付宝检查是否可以支付标识

    public static final int PAY_ALIPAY = 1;
    public static final int PAY_WXPAY = 2;

    /**
     * Codes 1 and 2 recur across several constant groups, so a value means nothing unless the
     * reader knows which field it came from.
     */
    public static final int PAY_SEC = 1;
    public static final int PAY_CANCEL = 2;

    /**
     * PAY_UNKOWN is 0, the int default, so a fresh instance's statu equals it until setStatu is
     * called.
     */
    public static final int PAY_FAIL = -1;
    public static final int PAY_UNKOWN = 0;
    public static final int PAY_ELSE_ERROR = 3;

    private int sdkPlatform;
    private int operation;
    private int statu;
    private String msg;

    public int getSdkPlatform() {
        return sdkPlatform;
    }

    public void setSdkPlatform(int sdkPlatform) {
        this.sdkPlatform = sdkPlatform;
    }

    public int getOperation() {
        return operation;
    }

    public void setOperation(int operation) {
        this.operation = operation;
    }

    public int getStatu() {
        return statu;
    }

    public void setStatu(int statu) {
        this.statu = statu;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
