package app.util3;

import android.app.Activity;
import android.text.TextUtils;

import com.brivivio.mo2o.core_model.SimpleData;
import com.brivivio.mo2o.core_model.wxpay.WxPayResult;

import app.alipay.AlipayHelper;
import app.common.json.JsonUtils;
import app.api.ApiClient;
import app.task.LoggingContinuation;
import app.task.StringContinuation;
import app.pay.unionpay.PayResultActivity;
import h.f.a.pay.unionpay.PaymentCallback;
import app.paysdk.PayCallback;
import app.paysdk.PayError;
import app.wxpay.UnionPayHelper;
import app.wxpay.WechatPayHelper;
import f.i_2;

public class PayHelper {

    /**
     * Empty responses are dropped without calling the callback, so the caller may never hear back.
     */
    public static void requestAlipay(Activity activity, String orderSn, String payType,final PayCallback callback) {
        ApiClient.getInstance(activity).getOrderAlipaySn(orderSn,payType).j(new StringContinuation<Object>() {
            @Override
            public Object onSuccess(String resp) {
                if (!TextUtils.isEmpty(resp)) {
                    SimpleData simpleData = JsonUtils.fromJson(resp, SimpleData.class);
                    if (simpleData.isSucceed()) {
                        //json解析成功 且请求成功
                        AlipayHelper alipay = new AlipayHelper(activity, callback);
                        alipay.pay(simpleData.getData());
                    } else {
                        PayError error = new PayError();
                        // Pay type 1 here, 3 for the union route and 2 for both WeChat routes,
                        // with error type 1 and code 3 for a server refusal.
                        error.setPayType(1);
                        error.setErrorType(1);
                        error.setErrorCode(3);
                        error.setMessage(simpleData.getMsg());
                        callback.onResult(error);
                    }
                }
                return null;
            }
        }, i_2.k);
    }
    /**
     * Throws on a null payMethod; matching is exact and case-sensitive.
     */
    public static boolean isPayMethodSupported(String payMethod) {
        return payMethod.equals("alipay")
                || payMethod.equals("wxpay")
                || payMethod.equals("unionpay_alipay")
                || payMethod.equals("unionpay_wxapp");
    }


    public static void requestOtherPay(PayResultActivity activity, String orderSn, String payType, final PayCallback callback) {
        ApiClient.getInstance(activity).getOrderUnionPayAlipayUrl(orderSn, payType).j(new StringContinuation<Object>() {
            @Override
            public Object onSuccess(String resp) {
                if (!TextUtils.isEmpty(resp)) {
                    SimpleData simpleData = JsonUtils.fromJson(resp, SimpleData.class);
                    if (simpleData.isSucceed()) {
                        //json解析成功 且请求成功
                        PaymentCallback alipay = new PaymentCallback(activity, callback);
                        alipay.onPayResult(simpleData.getData());
                    } else {
                        PayError error = new PayError();
                        error.setPayType(3);
                        error.setErrorType(1);
                        error.setErrorCode(3);
                        error.setMessage(simpleData.getMsg());
                        callback.onResult(error);
                    }
                }
                return null;
            }
        }, i_2.k);
    }
    public static void requestWxPay(Activity activity, String orderSn, String payType,final PayCallback callback) {
        ApiClient.getInstance(activity).getOrderUnionPayWxapp(orderSn, payType).j(new LoggingContinuation<WxPayResult, Object>() {
            @Override
            public Object onSuccess(WxPayResult wxPayResult) {
                if (wxPayResult != null) {
                    if (wxPayResult.isSucceed()) {
                        WechatPayHelper wechatPayHelper = new WechatPayHelper(activity,callback);
                        wechatPayHelper.pay(wxPayResult.getData());
                    } else {
                        PayError error = new PayError();
                        error.setPayType(2);
                        error.setErrorType(1);
                        error.setErrorCode(3);
                        error.setMessage(wxPayResult.getMsg());
                        callback.onResult(error);
                    }
                }
                return null;
            }
        }, i_2.k);
    }
    /**
     * Despite the name, it requests a WeChat unified order and hands the result to UnionPayHelper.
     */
    public static void requestUnionPay(Activity activity, String orderSn, String payType, final PayCallback callback) {
        ApiClient.getInstance(activity).getWeChatUnifiedOrder(orderSn, payType).j(new LoggingContinuation<WxPayResult, Object>() {
            @Override
            public Object onSuccess(WxPayResult wxPayResult) {
                if (wxPayResult != null) {
                    if (wxPayResult.isSucceed()) {
                        UnionPayHelper messager = new UnionPayHelper(activity, callback);
                        messager.pay(wxPayResult.getData());
                    } else {
                        PayError error = new PayError();
                        error.setPayType(2);
                        error.setErrorType(1);
                        error.setErrorCode(3);
                        error.setMessage(wxPayResult.getMsg());
                        callback.onResult(error);
                    }
                }
                return null;
            }
        }, i_2.k);
    }
}
