package h.f.a.pay.unionpay;

import com.brivivio.mo2o.unionpay.alipay.UnionPayWebActivity;

import app.payment.result.PayResultListener;

public class PaymentCallback {

    public PayResultActivity activity;
    public PayResultListener callback;

    public PaymentCallback(PayResultActivity activity, PayResultListener callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public void onPayResult(Object param) {
        // The listener is stored on the activity before launching, because the result arrives
        // later through its onActivityResult.
        activity.setPayCallback(callback);
        UnionPayWebActivity.start(activity, param.toString());
    }

}
