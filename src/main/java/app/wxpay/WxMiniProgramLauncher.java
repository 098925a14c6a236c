/*
 * Opens a WeChat mini program through the shared IWXAPI from WxApiHolder. launch uses
 * WxPayLauncher's availability check and reports code 3 with the reason on failure; otherwise it
 * maps WxPayParams to a launch request and sends it directly. The reply comes later to
 * WxPayResultActivity, which calls the static notifyCallback.
 */
package app.wxpay;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import app.callback2.ResultCallback;
import app.callback2.ResultData;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;

public class WxMiniProgramLauncher {
  public IWXAPI wxApi;
  public Context context;
  /**
   * Static, so each new launcher replaces the callback used for all results, including those from
   * the result activity.
   */
  public static ResultCallback callback;


  public WxMiniProgramLauncher(Context context, ResultCallback resultCallback) {
    this.callback = resultCallback;
    this.context = context;
    new Handler(Looper.getMainLooper(), handlerCallback);
    wxApi = WxApiHolder.getInstance().getApi();
  }

  public Handler.Callback handlerCallback = new Handler.Callback() {
    @Override
    public boolean handleMessage(Message message) {
      // what 1 carries a request to send; any other message reports code -1 with the object's
      // text.
      if (message.what == 1) {
        sendLaunchRequest(WxMiniProgramLauncher.this, (WXLaunchMiniProgram.Req) message.obj);
      } else {
        notifyCallback(-1, message.obj.toString());
      }
      return true;
    }
  };

  public final WXLaunchMiniProgram.Req buildReq(WxPayParams params) {
    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
    // The prepay id and package values serve as the mini program's user name and path.
    req.userName = params.getPrepayid();
    req.path = params.getPackageX();
    req.miniprogramType = 0;
    return req;
  }

  public static void sendLaunchRequest(WxMiniProgramLauncher launcher, WXLaunchMiniProgram.Req req) {
    launcher.sendReq(req);
  }


  public void launch(Object params) {

    String unAvailableReason = WxPayLauncher.getUnavailableReason(context, wxApi);
    if (!TextUtils.isEmpty(unAvailableReason)) {
      notifyCallback(3, unAvailableReason);
      return;
    }

    // Throws ClassCastException when params is not a WxPayParams.
    WxPayParams request = (WxPayParams) params;
    final WXLaunchMiniProgram.Req req = buildReq(request);
    sendReq(req);
  }


  public final void sendReq(WXLaunchMiniProgram.Req req) {
    wxApi.sendReq(req);
  }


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
