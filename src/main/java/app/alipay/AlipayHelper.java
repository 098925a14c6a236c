/*
 * Moves one Alipay payment off the main thread and back again: pay starts a new thread for the
 * PayTask call, then posts the raw result string to mainHandler. There notifyResult maps the
 * parsed resultStatus to a code and message and wraps them in a ResultData of type 1, subType 1
 * for the callback. Through pay, the callback is reached on the main thread.
 */
package app.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.pay.PayResult;

import app.callback2.ResultCallback;
import app.callback2.ResultData;

/**
 * 支付宝支付: runs PayTask off the main thread and reports on the main thread with the launchers'
 * codes (1 success, 0 result unknown, 2 cancelled, -1 failure).
 */
public class AlipayHelper {

  public Activity activity;
  public ResultCallback callback;
  public Handler mainHandler = new Handler(Looper.getMainLooper());

  public AlipayHelper(Activity activity, ResultCallback callback) {
    this.activity = activity;
    this.callback = callback;
  }

  public void pay(final String orderInfo) {
    new Thread(new Runnable() {
      @Override
      public void run() {
        // The PayTask call runs on this worker thread; its result string is parsed into PayResult
        // only after the post, on the main thread.
        final String result = new PayTask(activity).pay(orderInfo, true);
        mainHandler.post(new Runnable() {
          @Override
          public void run() {
            notifyResult(new PayResult(result).getResultStatus());
          }
        });
      }
    }).start();
  }

  public void notifyResult(String resultStatus) {
    int code;
    String msg;
    // Only these three statuses are matched; any other value, null included, falls to the last
    // branch and reports -1.
    if (TextUtils.equals(resultStatus, "9000")) {
      code = 1;
      msg = "支付宝支付成功！";
    } else if (TextUtils.equals(resultStatus, "8000")) {
      code = 0;
      msg = "未知的支付结果";
    } else if (TextUtils.equals(resultStatus, "6001")) {
      code = 2;
      msg = "支付宝支付已取消！";
    } else {
      code = -1;
      msg = "支付宝支付失败！";
    }
    // With a null callback the code and message are worked out and then dropped.
    if (callback != null) {
      ResultData resultData = new ResultData();
      resultData.setType(1);
      resultData.setSubType(1);
      resultData.setCode(code);
      resultData.setMessage(msg);
      callback.onResult(resultData);
    }
  }
}
