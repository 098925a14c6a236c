/*
 * Callback that receives a PayOutCome when a payment finishes.
 */
package com.valtano.pay;

/**
 * 支付结束回调
 */
public interface PayCallBack {
    void payFinish(PayOutCome payOutCome);
}
