/*
 * Starts a WeChat Pay request through the shared IWXAPI and reports outcomes to a static
 * ResultCallback. launch reports code 3 when getUnavailableReason returns text; otherwise it
 * copies every WxPayParams value into a PayReq and sends it. The payment result returns through
 * WxPayResultActivity, which calls notifyCallback with 1 or -1.
 */
package app.wxpay;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import app.callback2.ResultCallback;
import app.callback2.ResultData;

import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

public class WxPayLauncher {

  public IWXAPI wxApi;
  public Context context;
  /**
   * Static, so the launcher constructed last decides who gets every pay result.
   */
  public static ResultCallback callback;


  public WxPayLauncher(Context context, ResultCallback resultCallback) {
    this.callback = resultCallback;
    this.context = context;
    new Handler(Looper.getMainLooper(), handlerCallback);
    wxApi = WxApiHolder.getInstance().getApi();
  }

  public Handler.Callback handlerCallback = new Handler.Callback() {
    @Override
    public boolean handleMessage(Message message) {
      if (message.what == 1) {
        sendPayRequest(WxPayLauncher.this, (PayReq) message.obj);
      } else {
        notifyCallback(-1, message.obj.toString());
      }
      return true;
    }
  };


  /**
   * Copies the seven values one to one, with no validation or signing.
   */
  public final PayReq buildReq(WxPayParams param) {
    PayReq req = new PayReq();
    req.appId = param.getAppid();
    req.partnerId = param.getPartnerid();
    req.prepayId = param.getPrepayid();
    req.packageValue = param.getPackageX();
    req.nonceStr = param.getNoncestr();
    req.timeStamp = param.getTimestamp();
    req.sign = param.getSign();
    return req;
  }

  public static void sendPayRequest(WxPayLauncher launcher, PayReq req) {
    launcher.sendReq(req);
  }


  public void launch(Object params) {

    String unAvailableReason = getUnavailableReason(context, wxApi);
    if (!TextUtils.isEmpty(unAvailableReason)) {
      notifyCallback(3, unAvailableReason);
      return;
    }

    WxPayParams response = (WxPayParams) params;
    final PayReq req = buildReq(response);
    sendReq(req);
  }


  public final void sendReq(PayReq req) {
    wxApi.sendReq(req);
  }


  /**
   * Installation is checked first, so a missing app gives the not-installed text. Null means
   * WeChat is usable, which TextUtils.isEmpty treats as empty.
   */
  public static String getUnavailableReason(Context context, IWXAPI wxapi) {
    boolean appInstalled = isWxInstalled(context, wxapi);
    boolean apiInstalled = wxapi.getWXAppSupportAPI() >= Build.PAY_SUPPORTED_SDK_INT;
    if (!appInstalled) {
      return "微信客户端未安装，请检查！";
    }
    if (!apiInstalled) {
      return "微信客户端版本太低，无法自启动！请检查！";
    }
    return null;
  }

  public static boolean isWxInstalled(Context context, IWXAPI wxapi) {
    return wxapi.isWXAppInstalled();
  }

  /**
   * Does nothing when no launcher has set a callback yet.
   */
  public static void notifyCallback(int code, String msg) {
    if (callback != null) {
      ResultData resultData = new ResultData();
      resultData.setType(2);
      resultData.setSubType(1);
      resultData.setCode(code);
      resultData.setMessage(msg);
      callback.onResult(resultData);
    }
  }

}
