/*
 * Starts a WeChat app payment in one of two ways and reports the outcome through a shared
 * PayCallBack. pay(Object) takes a server-prepared DataBean, copies it into a PayReq and sends it
 * to the WeChat app straight away. pay(title, fee, orderNo) builds a signed unified-order XML
 * request itself, posts it on a worker thread, decodes and checks the XML reply, signs a PayReq
 * from the returned prepay_id and passes it to the main-thread Handler, which sends it. Both paths
 * first call canUseWXPay and report a readable reason instead of paying when the client is missing
 * or too old.
 */
package com.wechat.sdk.pay;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.Xml;

import com.google.gson.Gson;
import com.o2o.thirdparty_core.BuildConfig;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.valtano.pay.PayCallBack;
import com.valtano.pay.PayManager;
import com.valtano.pay.PayOutCome;

import java.io.StringReader;
import java.math.BigDecimal;
import java.security.SecureRandom;
import java.util.AbstractMap;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;

/**
 * 微信支付
 */

public class WxPayManager implements PayManager {
    private static final String TAG = "PayManager";
    /**
     * Static, so every instance and the static runCallBack share it; constructing another manager
     * replaces the callback that the earlier one reported to.
     */
    private static PayCallBack payCallBack;
    private static final String WX_API_URL="https://api.mch.weixin.qq.com/pay/unifiedorder";//'Post'
    private static final String SPBILL_CREATE_IP="127.0.0.1";
    private static final String TRADE_TYPE="APP";
    private static final String PACKAGE_VALUE="Sign=WXPay";

    IWXAPI msgApi;
    Handler mHandler;
    
    public WxPayManager(Context context, PayCallBack payCallBack) {
        WxPayManager.payCallBack=payCallBack;
        // mCallback is declared further down, but instance field initializers run before the
        // constructor body, so it is already set when the Handler is built. The main looper makes
        // every result from the worker thread arrive on the UI thread.
        mHandler = new Handler(Looper.getMainLooper(), mCallback);
        // Created with no app id; sendPayReq registers the id before every request instead.
        msgApi = WXAPIFactory.createWXAPI(context, null);
    }

    @Override
    public void pay(Object payment) {
        String canpay=canUseWXPay();
        if(!TextUtils.isEmpty(canpay)){
            // Availability problems are reported as PAY_ELSE_ERROR, which is kept apart from the
            // PAY_FAIL used for failed orders.
            runCallBack(PayOutCome.PAY_ELSE_ERROR, canpay);
        }else {
            // The cast throws ClassCastException for anything other than WxPayData.DataBean; the
            // bean's fields, including its sign, are sent unchanged.
            sendPayReq(genPayReqByData((WxPayData.DataBean) payment));
        }
    }
    /**
     * Parses Json into an instance of type, using a new Gson for each call.
     */
    public static <T> T getObject(String Json, Class<T> type) {
        Gson gson = new Gson();
        return gson.fromJson(Json, type);
    }
    @Override
    public void pay(String orderTitle, String totalFee, String orderNo) {
        String canpay=canUseWXPay();
        if(!TextUtils.isEmpty(canpay)){
            runCallBack(PayOutCome.PAY_ELSE_ERROR, canpay);
        }else {
            // totalFee is in yuan and the order needs fen: "12.34" becomes 1234.00 and then
            // "1234"; toBigInteger drops any fraction, so "0.015" becomes "1". Non-numeric text
            // throws NumberFormatException here, on the caller's thread.
            BigDecimal bigDecimal=new BigDecimal(100);
            BigDecimal producePrice=new BigDecimal(totalFee);
            final String entity = genProductArgs(orderTitle,producePrice.multiply(bigDecimal).toBigInteger().toString(),orderNo);
            Runnable payRunnable = new Runnable() {

                @Override
                public void run() {
                    // The HTTP post runs on a separate thread because Android forbids network
                    // access on the main thread; a null body skips decoding, so checkOrder reports
                    // a decode failure.
                    byte[] buf = Util.httpPost(WX_API_URL, entity);
                    Map<String, String> xml = buf == null ? null : decodeXml(new String(buf));
                    Message msg = new Message();
                    String infos=checkOrder(xml);
                    // An empty checkOrder result means both the return and result codes were
                    // SUCCESS, so prepay_id is read only in that case.
                    if(TextUtils.isEmpty(infos)){
    					PayReq payReq=genPayReq(xml.get("prepay_id"));
                        msg.what = 1;
                        msg.obj = payReq;
    				}else{
                        msg.what = 0;
                        msg.obj=infos;
    				}
                    // what 1 carries a PayReq and what 0 carries an error string; mCallback relies
                    // on this pairing.
                    mHandler.sendMessage(msg);
                }
            };
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        }
    }

    private String genProductArgs(String productName,String productPrice,String productId) {
        String xml = null;
        try {
            // Entries are added in ascending key order because genSign joins them in list order;
            // sign is added only after it is computed, so it is not part of its own input.
            List<AbstractMap.SimpleEntry<String,String>>  packageParams = new LinkedList<AbstractMap.SimpleEntry<String,String>>();
            packageParams.add(new AbstractMap.SimpleEntry<String,String>("appid", BuildConfig.WECHAT_APPID));
            packageParams.add(new AbstractMap.SimpleEntry<String,String>("body", productName));
            packageParams.add(new AbstractMap.SimpleEntry<String,String>("mch_id",BuildConfig.WECHAT_MCHID));
            packageParams.add(new AbstractMap.SimpleEntry<String,String>("nonce_str", genNonceStr()));
            packageParams.add(new AbstractMap.SimpleEntry<String,String>("notify_url", BuildConfig.WECHAT_NOTIFYURL));
            packageParams.add(new AbstractMap.SimpleEntry<String,String>("out_trade_no", productId));
            packageParams.add(new AbstractMap.SimpleEntry<String,String>("spbill_create_ip", SPBILL_CREATE_IP));
            packageParams.add(new AbstractMap.SimpleEntry<String,String>("total_fee", productPrice));
            packageParams.add( new AbstractMap.SimpleEntry<String,String>("trade_type", TRADE_TYPE));
            String sign = genSign(packageParams);
            packageParams.add(new AbstractMap.SimpleEntry<String,String>("sign", sign));
            xml=toXml(packageParams);
        } catch (Exception e) {
            Log.e(TAG,"genProductArgs fail, ex = " + e.getMessage());
            return null;
        }
        return xml;
    }

    private PayReq genPayReqByData(WxPayData.DataBean dataBean) {
        PayReq req = new PayReq();
        req.appId = dataBean.getAppid();
        req.partnerId = dataBean.getPartnerid();
        req.prepayId = dataBean.getPrepayid();
        req.packageValue = dataBean.getPackageX();
        req.nonceStr = dataBean.getNoncestr();
        req.timeStamp = dataBean.getTimestamp();
        req.sign = dataBean.getSign();
        return  req;
    }

    /**
     * Builds the request for the WeChat app from a prepay_id and signs it separately with a fresh
     * nonce and timestamp; the signed keys use lowercase names such as noncestr and partnerid,
     * again in ascending order, not the PayReq field names.
     */
    private PayReq genPayReq(String prepayId) {
		PayReq req = new PayReq();
		req.appId = BuildConfig.WECHAT_APPID;
		req.partnerId = BuildConfig.WECHAT_MCHID;
		req.prepayId = prepayId;
		req.packageValue = PACKAGE_VALUE;
		req.nonceStr = genNonceStr();
		req.timeStamp = String.valueOf(genTimeStamp());
		List<AbstractMap.SimpleEntry<String,String>> signParams = new LinkedList<AbstractMap.SimpleEntry<String,String>>();
		signParams.add(new AbstractMap.SimpleEntry<String,String>("appid", req.appId));
		signParams.add(new AbstractMap.SimpleEntry<String,String>("noncestr", req.nonceStr));
		signParams.add(new AbstractMap.SimpleEntry<String,String>("package", req.packageValue));
		signParams.add(new AbstractMap.SimpleEntry<String,String>("partnerid", req.partnerId));
		signParams.add(new AbstractMap.SimpleEntry<String,String>("prepayid", req.prepayId));
		signParams.add(new AbstractMap.SimpleEntry<String,String>("timestamp", req.timeStamp));
		req.sign = genSign(signParams);
        return req;
	}

    private void sendPayReq(PayReq req) {
        // Registering before every send lets both payment paths work without a separate setup
        // call.
        msgApi.registerApp(BuildConfig.WECHAT_APPID);
        msgApi.sendReq(req);
    }

    private Map<String,String> decodeXml(String content) {

        try {
            Map<String, String> xml = new HashMap<String, String>();
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(content));
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {

                String nodeName=parser.getName();
                switch (event) {
                    case XmlPullParser.START_DOCUMENT:

                        break;
                    case XmlPullParser.START_TAG:

                        // Only a flat reply is handled: each element other than the root xml
                        // becomes one map entry through nextText, which consumes its text. An
                        // element with child elements makes nextText throw, so the whole decode
                        // returns null; a repeated tag keeps its last value.
                        if("xml".equals(nodeName)==false){
                            xml.put(nodeName,parser.nextText());
                        }

                        break;
                    case XmlPullParser.END_TAG:
                        break;
                }
                event = parser.next();
            }
            return xml;
        } catch (Exception e) {
            Log.e("orion",e.toString());
        }
        return null;
    }

    private String genNonceStr() {
        // A fresh nonce is made on every call, so the order request and the later PayReq carry
        // different nonces.
        SecureRandom random = new SecureRandom();
        byte[] seed = new byte[16];
        random.nextBytes(seed);
        return MD5.getMessageDigest(seed);
    }

    private long genTimeStamp() {
        // Seconds, not milliseconds: 12345 ms gives 12.
        return System.currentTimeMillis() / 1000;
    }

    private String genSign(List<AbstractMap.SimpleEntry<String,String>> params) {
        StringBuilder sb = new StringBuilder();

        // Each pair is written as key=value& in list order, followed by the key= segment, so the
        // order of the list decides the signature.
        for (int i = 0; i < params.size(); i++) {
            sb.append(params.get(i).getKey());
            sb.append('=');
            sb.append(params.get(i).getValue());
            sb.append('&');
        }
        sb.append("key=");
        sb.append("");

        // Locale.US keeps the uppercased digest independent of the device locale, where some
        // languages map letters differently.
        return MD5.getMessageDigest(sb.toString().getBytes()).toUpperCase(Locale.US);
    }

    private String toXml(List<AbstractMap.SimpleEntry<String,String>> params) {
        StringBuilder sb = new StringBuilder();
        sb.append("<xml>");
        // Each pair becomes an element named by its key, in list order inside one xml root; for
        // example, (body, Tea) gives <body>Tea</body>.
        for (int i = 0; i < params.size(); i++) {
            sb.append("<"+params.get(i).getKey()+">");
            sb.append(params.get(i).getValue());
            sb.append("</"+params.get(i).getKey()+">");
        }
        sb.append("</xml>");
        return sb.toString();
    }
    public String canUseWXPay(){
        boolean isInstalled=msgApi.isWXAppInstalled();
        boolean isSupport = false;
        int wxSdkVersion=msgApi.getWXAppSupportAPI();
        // lowest WeChat SDK API level that supports payment
    	if(wxSdkVersion>=570425345){
    		isSupport=true;
    	}
        // Returns null when WeChat can be used; a missing client is reported before a too-old one,
        // and callers treat any non-empty text as the failure message.
        return !isInstalled?"微信客户端未安装，请检查！":!isSupport?"微信客户端版本太低，无法自启动！请检查！":null;
    }

    private String checkOrder(Map<String,String> xml){
        if(xml==null){
            return "decode order response fail";
        }
        // Yields null only when both return_code and result_code equal SUCCESS, ignoring case; a
        // failed return_code gives return_msg, and a failed result_code gives
        // err_code:err_code_des.
        return !xml.get("return_code").equalsIgnoreCase("SUCCESS")?xml.get("return_msg"):!xml.get("result_code").equalsIgnoreCase("SUCCESS")?xml.get("err_code")+":"+xml.get("err_code_des"):null;
    }
    Handler.Callback mCallback = new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            if(msg.what==1){
                final PayReq payReq= (PayReq) msg.obj;
                sendPayReq(payReq);
            }else{
                // Every failure from the order request, whether from decoding or from the reply
                // codes, is reported as PAY_FAIL with its text.
                runCallBack(PayOutCome.PAY_FAIL, msg.obj.toString());
            }

            return true;
        }

    };

    public static void runCallBack(int statu,String msg){
        // With no callback set, the outcome is dropped; otherwise the platform is always WXPAY and
        // the operation PAY_SEC, and only the status and message vary.
        if(payCallBack !=null){
            PayOutCome mPayOutCome=new PayOutCome();
            mPayOutCome.setSdkPlatform(PayOutCome.PAY_WXPAY);
            mPayOutCome.setOperation(PayOutCome.PAY_SEC);
            mPayOutCome.setStatu(statu);
            mPayOutCome.setMsg(msg);
            payCallBack.payFinish(mPayOutCome);
        }
    }
}
