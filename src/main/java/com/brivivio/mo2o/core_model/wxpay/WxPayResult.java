/*
 * Response wrapper on ResultEntity whose data field carries the WeChat Pay SDK's
 * WxPayData.DataBean, with a getter and setter.
 */
package com.brivivio.mo2o.core_model.wxpay;

import com.brivivio.mo2o.core_model.ResultEntity;
import com.wechat.sdk.pay.WxPayData;

public class WxPayResult  extends ResultEntity {
    public  WxPayData.DataBean data;

    public WxPayData.DataBean getData() {
        return data;
    }

    public void setData(WxPayData.DataBean data) {
        this.data = data;
    }
}
