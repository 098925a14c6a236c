/*
 * Polls order info for one payment id through PollingTask: requestData fetches the order record,
 * and isResultReady tells the poller whether the result is final.
 */
package h.f.a.shoppay.data;

import android.content.Context;

import com.brivivio.mo2o.core_model.shoppay.ShopPayAfterResult;

import bolts.Task;

import app.api.ApiClient;
import app.webbridge.PollingTask;
import app.util.Result;

public class ShopPayAfterLoader extends PollingTask<ShopPayAfterResult> {


    public ShopPayAfterLoader(Context context) {
        super(context);
    }

    @Override
    public Task<Result<ShopPayAfterResult>> requestData(String rawPayId) {
        return ApiClient.getInstance(getContext()).getOfflineOrderInfoEntity(rawPayId);
    }

    @Override
    public boolean isResultReady(ShopPayAfterResult data) {
        // Ready only when the response is present, has succeeded, and its payment status is
        // exactly the string "1". Any other status, including null, returns false.
        boolean paid = false;
        if (data != null && data.isSucceed()) {
            if ("1".equals(data.getData().getPayment_status())) {
                paid = true;
            }
        }
        return paid;
    }
}
