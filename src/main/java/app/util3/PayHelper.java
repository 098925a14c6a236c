/*
 * Starts payments for an order through several channels. Each request method asks ApiClient for
 * the channel's payment data and handles the reply on the UI thread. On success it passes the
 * data, with the caller's ResultCallback, to the matching launcher. On a server-side failure it
 * reports a ResultData error through the callback instead. An empty or null reply ends the
 * continuation without calling the callback at all.
 */
package app.util3;

import android.app.Activity;
import android.text.TextUtils;

import com.brivivio.mo2o.core_model.SimpleData;
import com.brivivio.mo2o.core_model.wxpay.WxPayResult;

import app.alipay.AlipayHelper;
import app.core.ui.common.json.JsonUtils;
import app.api.ApiClient;
import app.task.LoggingContinuation;
import app.task.StringContinuation;
import h.f.a.pay.unionpay.PayResultActivity;
import h.f.a.pay.unionpay.PaymentCallback;
import app.callback2.ResultCallback;
import app.callback2.ResultData;
import app.wxpay.WxMiniProgramLauncher;
import app.wxpay.WxPayLauncher;
import bolts.Task;

public class PayHelper {

    /**
     * Replies arrive as JSON text parsed into SimpleData, and on success getData is handed to
     * AlipayHelper.pay.
     */
    public static void requestAlipay(Activity activity, String orderSn, String payType,final ResultCallback callback) {
        ApiClient.getInstance(activity).getOrderAlipaySn(orderSn,payType).continueWith(new StringContinuation<Object>() {
            @Override
            public Object onSuccess(String resp) {
                // TextUtils.isEmpty is true for both null and an empty string, and in either case
                // nothing further happens.
                if (!TextUtils.isEmpty(resp)) {
                    SimpleData simpleData = JsonUtils.fromJson(resp, SimpleData.class);
                    if (simpleData.isSucceed()) {
                        //json解析成功 且请求成功
                        AlipayHelper alipay = new AlipayHelper(activity, callback);
                        alipay.pay(simpleData.getData());
                    } else {
                        // Errors share subType 1 and code 3 and carry the server message; the type
                        // names the channel: 1 here, 3 for requestOtherPay, and 2 for requestWxPay
                        // and requestUnionPay.
                        ResultData error = new ResultData();
                        error.setType(1);
                        error.setSubType(1);
                        error.setCode(3);
                        error.setMessage(simpleData.getMsg());
                        callback.onResult(error);
                    }
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }
    /**
     * Matches exactly and case-sensitively against four names; a null argument throws
     * NullPointerException.
     */
    public static boolean isPayMethodSupported(String payMethod) {
        return payMethod.equals("alipay")
                || payMethod.equals("wxpay")
                || payMethod.equals("unionpay_alipay")
                || payMethod.equals("unionpay_wxapp");
    }


    /**
     * Same flow as requestAlipay but via getOrderUnionPayAlipayUrl, with the data given to
     * PaymentCallback.onPayResult and errors of type 3.
     */
    public static void requestOtherPay(PayResultActivity activity, String orderSn, String payType, final ResultCallback callback) {
        ApiClient.getInstance(activity).getOrderUnionPayAlipayUrl(orderSn, payType).continueWith(new StringContinuation<Object>() {
            @Override
            public Object onSuccess(String resp) {
                if (!TextUtils.isEmpty(resp)) {
                    SimpleData simpleData = JsonUtils.fromJson(resp, SimpleData.class);
                    if (simpleData.isSucceed()) {
                        //json解析成功 且请求成功
                        PaymentCallback alipay = new PaymentCallback(activity, callback);
                        alipay.onPayResult(simpleData.getData());
                    } else {
                        ResultData error = new ResultData();
                        error.setType(3);
                        error.setSubType(1);
                        error.setCode(3);
                        error.setMessage(simpleData.getMsg());
                        callback.onResult(error);
                    }
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }
    /**
     * Here the API yields a parsed WxPayResult rather than text, so the skipped case is a null
     * result, not an empty string.
     */
    public static void requestWxPay(Activity activity, String orderSn, String payType,final ResultCallback callback) {
        ApiClient.getInstance(activity).getOrderUnionPayWxapp(orderSn, payType).continueWith(new LoggingContinuation<WxPayResult, Object>() {
            @Override
            public Object onSuccess(WxPayResult wxPayResult) {
                if (wxPayResult != null) {
                    if (wxPayResult.isSucceed()) {
                        WxPayLauncher wechatPayHelper = new WxPayLauncher(activity,callback);
                        wechatPayHelper.launch(wxPayResult.getData());
                    } else {
                        ResultData error = new ResultData();
                        error.setType(2);
                        error.setSubType(1);
                        error.setCode(3);
                        error.setMessage(wxPayResult.getMsg());
                        callback.onResult(error);
                    }
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }
    /**
     * Fetches data with getWeChatUnifiedOrder and launches it through WxMiniProgramLauncher; its
     * errors use the same type, subType and code as requestWxPay's.
     */
    public static void requestUnionPay(Activity activity, String orderSn, String payType, final ResultCallback callback) {
        ApiClient.getInstance(activity).getWeChatUnifiedOrder(orderSn, payType).continueWith(new LoggingContinuation<WxPayResult, Object>() {
            @Override
            public Object onSuccess(WxPayResult wxPayResult) {
                if (wxPayResult != null) {
                    if (wxPayResult.isSucceed()) {
                        WxMiniProgramLauncher messager = new WxMiniProgramLauncher(activity, callback);
                        messager.launch(wxPayResult.getData());
                    } else {
                        ResultData error = new ResultData();
                        error.setType(2);
                        error.setSubType(1);
                        error.setCode(3);
                        error.setMessage(wxPayResult.getMsg());
                        callback.onResult(error);
                    }
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }
}
