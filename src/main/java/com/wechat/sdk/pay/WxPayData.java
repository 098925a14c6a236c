/*
 * Response model filled by Gson, whose data holds the fields needed to start a WeChat payment;
 * DataBean hands them out through its WxPayParams getters.
 */
package com.wechat.sdk.pay;

import com.brivivio.mo2o.core_model.ResultEntity;
import com.google.gson.annotations.SerializedName;

import app.wxpay.WxPayParams;

/**
 * 微信支付下单结果: data 为调起微信支付的参数
 */
public class WxPayData extends ResultEntity {
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements WxPayParams {
        public String appid;
        public String noncestr;
        /**
         * The JSON key is "package", a Java keyword, so the field is named packageX and mapped
         * back with SerializedName.
         */
        @SerializedName("package")
        public String packageX;
        public String partnerid;
        public String prepayid;
        public String sign;
        /**
         * Kept as a String, like every other field here, not converted to a number.
         */
        public String timestamp;

        public String getAppid() {
            return appid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getPackageX() {
            return packageX;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getSign() {
            return sign;
        }

        public String getTimestamp() {
            return timestamp;
        }
    }
}
