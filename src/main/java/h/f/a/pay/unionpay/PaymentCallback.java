/*
 * Starts a UnionPay web payment after storing the callback on the activity, so the activity's
 * result handling reports to that callback.
 */
package h.f.a.pay.unionpay;

import com.brivivio.mo2o.unionpay.alipay.UnionPayWebActivity;

import app.callback2.ResultCallback;

public class PaymentCallback {

    public PayResultActivity activity;
    public ResultCallback callback;

    public PaymentCallback(PayResultActivity activity, ResultCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public void onPayResult(Object param) {
        activity.setPayCallback(callback);
        UnionPayWebActivity.start(activity, param.toString());
    }

}
