/*
 * Plugs the offline store-payment order query into the shared pay-state base class. getHttpTask
 * fetches the order info for one order id, and handleResult turns the parsed response into a paid
 * or not-paid flag.
 */
package com.brivivio.mo2o.shoppay.helper;

import android.content.Context;

import appframe.module.http.utils.HttpResult;

import bolts.Task;

import com.brivivio.mo2o.core_base.helper.PayStateHelper;
import com.brivivio.mo2o.core_base.utils.Mo2oRequestUtil;
import com.brivivio.mo2o.core_model.shoppay.ShopPayAfterResult;

/**
 * desc : 实体店收款查询状态 Helper
 */
public class CheckShopPayStateHelper extends PayStateHelper<ShopPayAfterResult> {

    public CheckShopPayStateHelper(Context context) {
        super(context);
    }

    @Override
    protected Task<HttpResult<ShopPayAfterResult>> getHttpTask(String orderId) {
        return Mo2oRequestUtil.getInstance(getContext())
                .getOfflineOrderInfoEntity(orderId);
    }

    @Override
    protected boolean handleResult(ShopPayAfterResult data) {
        boolean isSuccess = false;
        if (data == null) {
            return isSuccess;
        }
        // Only a succeeded response can report paid. A failed one falls through to false, just as
        // a null one does at the check above.
        if (data.isSucceed()) {
            // payment_status 为 "1" 时视为已支付
            isSuccess = "1".equals(data.getData().getPayment_status());
        }
        return isSuccess;
    }
}
