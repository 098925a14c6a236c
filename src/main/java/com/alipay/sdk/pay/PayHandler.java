/*
 * Turns messages posted by AliPayManager into PayOutCome objects and hands each one to the
 * callback on the main thread. Pay messages carry a result string whose status code is mapped to a
 * statu value. Check messages are reported with statu 1. runCallBack builds the same kind of
 * outcome for results that come from outside this path.
 */
package com.alipay.sdk.pay;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.valtano.pay.PayCallBack;
import com.valtano.pay.PayOutCome;

public class PayHandler extends Handler {

	PayCallBack mPayCallBack;

	public PayHandler(PayCallBack payCallBack) {
		super(Looper.getMainLooper());
		// Rejecting null here is what lets handleMessage call payFinish without a check.
		if (payCallBack == null) {
			throw new NullPointerException();
		}
		mPayCallBack = payCallBack;
	}

	@Override
	public void handleMessage(Message msg) {

		PayOutCome mPayOutCome = new PayOutCome();
		mPayOutCome.setSdkPlatform(1);

		switch (msg.what) {
		case AliPayManager.SDK_PAY_FLAG: {
			// msg.obj must be non-null; a null throws on toString before any callback is made.
			PayResult payResult = new PayResult(msg.obj.toString());

			String resultStatus = payResult.getResultStatus();

			// 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
			int statu;
			String msgInfos;
			// 9000 gives statu 1, 8000 gives 0, 6001 gives 2. Any other status, including a
			// missing one, gives -1.
			if (TextUtils.equals(resultStatus, "9000")) {
				statu = 1;
				msgInfos = "支付宝支付成功！";
			} else if (TextUtils.equals(resultStatus, "8000")){
				statu = 0;
				msgInfos = "未知的支付结果";
			} else if(TextUtils.equals(resultStatus, "6001")){
				statu = 2;
				msgInfos = "支付宝支付已取消！";
			} else {
				statu = -1;
				msgInfos = "支付宝支付失败！";
			}

			mPayOutCome.setOperation(1);
			mPayOutCome.setStatu(statu);
			mPayOutCome.setMsg(msgInfos);
		}
			break;
		case AliPayManager.SDK_CHECK_FLAG: {
			mPayOutCome.setOperation(2);
			mPayOutCome.setStatu(1);
			mPayOutCome.setMsg("检查结果为：" + msg.obj);

		}
			break;
		default:
			break;
		}
		// Runs for every message, so an unknown what still reports an outcome that carries only
		// platform 1.
		mPayCallBack.payFinish(mPayOutCome);
	}

	/**
	 * 处理非支付宝 的情况
	 */
	public void runCallBack (int statu, String msg) {
		if (mPayCallBack != null) {
			PayOutCome mPayOutCome = new PayOutCome();
			// Platform 2 with operation 1 distinguishes these pay outcomes from the ones
			// handleMessage sends.
			mPayOutCome.setSdkPlatform(2);
			mPayOutCome.setOperation(1);
			mPayOutCome.setStatu(statu);
			mPayOutCome.setMsg(msg);
			mPayCallBack.payFinish(mPayOutCome);
		}
	}
}
