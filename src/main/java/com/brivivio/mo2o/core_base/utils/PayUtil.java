/*
 * Starts an Alipay or WeChat payment for an order. It first asks the server for a payment string
 * or WeChat payment data, then hands that to the matching SDK manager, which reports the result to
 * payCallBack. When the server reports failure, the callback instead gets a PayOutCome built here
 * with a failure status and the server's message. Both continuations run on
 * Task.UI_THREAD_EXECUTOR, so the SDK call and the callback happen on the main thread.
 */
package com.brivivio.mo2o.core_base.utils;

import android.app.Activity;
import android.text.TextUtils;

import appframe.utils.GsonUtil;

import bolts.Task;

import com.alipay.sdk.pay.AliPayManager;
import com.brivivio.mo2o.core_base.impl.HttpContinuation;
import com.brivivio.mo2o.core_base.impl.HttpStrContinuation;
import com.brivivio.mo2o.core_model.SimpleData;
import com.valtano.pay.PayCallBack;
import com.valtano.pay.PayOutCome;
import com.wechat.sdk.pay.WxPayData;
import com.wechat.sdk.pay.WxPayManager;

public class PayUtil {

	/**
	 * Order type codes sent to the server with the order id.
	 */
	public static final String PAY_NORMAL = "1";
	public static final String PAY_SHOP = "2";
	public static final String PAY_ONE = "3";

	/**
	 * 支付宝支付
	 * @param orderId 订单号
	 * @param type 订单类型，见PAY_NORMAL、PAY_SHOP、PAY_ONE
	 */
	public static void alipay(final Activity activity, String orderId, String type, final PayCallBack payCallBack) {
		Mo2oRequestUtil.getInstance(activity)
				.getOrderAlipaySn(orderId, type)
				.continueWith(new HttpStrContinuation<Object>() {
					@Override
					public Object httpThen(String data) throws Exception {
						// An empty response neither starts the SDK nor calls payCallBack.
						if(!TextUtils.isEmpty(data)){
							SimpleData simpleData = GsonUtil.getObject(data, SimpleData.class);
							if (simpleData.isSucceed()) {
								AliPayManager alipayManager = new AliPayManager(activity, payCallBack);
								alipayManager.pay(simpleData.getData());
							} else {
								PayOutCome payOutCome = new PayOutCome();
								payOutCome.setSdkPlatform(1);//支付宝
								payOutCome.setOperation(1);//支付动作
								payOutCome.setStatu(3);//支付失败
								payOutCome.setMsg(simpleData.getMsg());
								payCallBack.payFinish(payOutCome);
							}
						}
						return null;
					}
				}, Task.UI_THREAD_EXECUTOR);
	}

	public static void wxpay(final Activity activity, String orderId, String type, final PayCallBack payCallBack) {
		Mo2oRequestUtil.getInstance(activity)
				.getOrderWeixinSn(orderId, type)
				.continueWith(new HttpContinuation<WxPayData, Object>() {
					@Override
					public Object httpThen(WxPayData data) throws Exception {
						if (data != null) {
							// WeChat success is signalled by code "1" in the returned data, not by
							// an isSucceed check.
							if ("1".equals(data.getCode())) {
								WxPayManager wxPayManager = new WxPayManager(activity, payCallBack);
								wxPayManager.pay(data.getData());
							} else {
								PayOutCome payOutCome = new PayOutCome();
								payOutCome.setSdkPlatform(2);//微信
								payOutCome.setOperation(1);//支付动作
								payOutCome.setStatu(3);//支付失败
								payOutCome.setMsg(data.getMsg());
								payCallBack.payFinish(payOutCome);
							}
						}
						return null;
					}
				}, Task.UI_THREAD_EXECUTOR);
	}
}
