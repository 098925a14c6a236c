/*
 * Starts Alipay payments through PayTask and passes each raw result string to a PayHandler, which
 * turns it into an outcome for the caller's callback. Both pay overloads call PayTask.pay on a new
 * thread. Each posts the result as a Message whose what is SDK_PAY_FLAG. One overload takes a
 * ready order string. The other builds the order string from goods name, amount and order number,
 * signs it and appends the signature. The activity, handler and PayTask are set once in the
 * constructor and shared by all later calls.
 */
package com.alipay.sdk.pay;

import android.app.Activity;
import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.valtano.pay.PayCallBack;
import com.valtano.pay.PayManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class AliPayManager implements PayManager {

	Activity mActivity;
	PayHandler mHandler;
	PayTask alipay;

	public AliPayManager(Activity activity , PayCallBack payCallBack) {
		mActivity = activity;
		// PayHandler throws NullPointerException for a null callback, so a missing callback fails
		// here rather than when the first result arrives.
		mHandler = new PayHandler(payCallBack);
		alipay = new PayTask(mActivity);
	}

	@Override
	public void pay(Object payInfo) {
		// payInfo.toString() runs inside the worker thread, so a null payInfo throws there and no
		// message is posted.
		final Runnable payRunnable = new Runnable() {

			@Override
			public void run() {
				// 调用支付接口，获取支付结果
				String result = alipay.pay(payInfo.toString(), true);

				Message msg = new Message();
				msg.what = SDK_PAY_FLAG;
				msg.obj = result;
				// mHandler is bound to the main looper, so payFinish runs on the main thread
				// whichever worker produced the result.
				mHandler.sendMessage(msg);
			}
		};

		// 异步调用
		Thread payThread = new Thread(payRunnable);
		// Each call starts its own thread, and concurrent calls use the same PayTask instance.
		payThread.start();
	}

	@Override
	public void pay(final String goods_name, final String total_fee,
			final String out_trade_no) {
		String orderInfo = getOrderInfo(goods_name, total_fee, out_trade_no);
		// The signature covers exactly the orderInfo text. payInfo then becomes orderInfo followed
		// by &sign="<encoded signature>"&sign_type="RSA".
		String sign = sign(orderInfo);
		try {
			/**
			 * 对sign 做URL编码
			 */
			sign = URLEncoder.encode(sign, "utf-8");
		} catch (UnsupportedEncodingException e) {
			// If the encoding is rejected, the stack trace is printed and the signature is
			// appended unencoded.
			e.printStackTrace();
		}
		final String payInfo = orderInfo + "&sign=\"" + sign + "\"&"
				+ SIGN_TYPE;
		Runnable payRunnable = new Runnable() {

			@Override
			public void run() {
				// 调用支付接口，获取支付结果
				String result = alipay.pay(payInfo, true);

				Message msg = new Message();
				msg.what = SDK_PAY_FLAG;
				msg.obj = result;
				mHandler.sendMessage(msg);
			}
		};

		// 异步调用
		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}

	public static final int SDK_PAY_FLAG = 1;

	/**
	 * Nothing here posts this code; PayHandler reports a message with this what as a check result
	 * with operation 2.
	 */
	public static final int SDK_CHECK_FLAG = 2;

	private static final String ALIPAY_API_URL = "mobile.securitypay.pay";
	private static final String _INPUT_CHARSET = "utf-8";
	private static final String SIGN_TYPE = "sign_type=\"RSA\"";
	private static final String PAYMENT_TYPE = "1";

	/**
	 * 构造支付订单参数列表
	 * 
	 * @param subject
	 *            商品标题，同时用作商品详情
	 * @param total_fee
	 *            商品金额
	 * @param out_trade_no
	 *            商户网站唯一订单号
	 * @return 订单参数字符串
	 */
	private String getOrderInfo(String subject, String total_fee,
			String out_trade_no) {
		// 合作者身份ID
		String orderInfo = "partner=" + "\"\"";

		// 卖家支付宝账号
		orderInfo += "&seller_id=" + "\"\"";

		// 商户网站唯一订单号
		orderInfo += "&out_trade_no=" + "\"" + out_trade_no + "\"";

		// 商品名称
		orderInfo += "&subject=" + "\"" + subject + "\"";

		// 商品详情
		orderInfo += "&body=" + "\"" + subject + "\"";

		// 商品金额
		orderInfo += "&total_fee=" + "\"" + total_fee + "\"";

		// 服务器异步通知页面路径
		orderInfo += "&notify_url=" + "\"" + "http://shop.example/" + "\"";

		// 服务接口名称， 固定值
		orderInfo += "&service=" + "\"" + ALIPAY_API_URL + "\"";

		// 支付类型， 固定值
		orderInfo += "&payment_type=" + "\"" + PAYMENT_TYPE + "\"";

		// 参数编码， 固定值
		orderInfo += "&_input_charset=" + "\"" + _INPUT_CHARSET + "\"";

		// Each value is wrapped in double quotes and the pairs are joined with &. For example,
		// subject Tea, amount 0.01 and order A1 give
		// ...&out_trade_no="A1"&subject="Tea"&body="Tea"&total_fee="0.01"&... before the fixed
		// trailing fields.
		return orderInfo;
	}

	/**
	 * The returned string is URL-encoded by pay before it is appended to the order.
	 */
	private String sign(String content) {
		return SignUtils.sign(content, "");
	}
}
