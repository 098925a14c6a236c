package com.brivivio.mo2o.core_model.wxpay;

import com.brivivio.mo2o.core_model.ResultEntity;

/**
 * Result wrapper for a WeChat pay response; data holds the entity as parsed.
 */
public class WxPayResult  extends ResultEntity {
    public  WxPayEntity data;

    public WxPayEntity getData() {
        return data;
    }

    public void setData(WxPayEntity data) {
        this.data = data;
    }
}
