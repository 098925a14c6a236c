/*
 * Receives WeChat response intents and passes them to the shared IWXAPI. Pay responses go to
 * WxPayLauncher and mini program launch responses go to WxMiniProgramLauncher. Each response
 * becomes code 1 when errCode is 0 and -1 otherwise, and the activity then finishes.
 */
package app.wxpay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * 微信支付结果回调Activity
 */
public class WxPayResultActivity extends Activity implements IWXAPIEventHandler {

  public IWXAPI wxApi;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    wxApi = WxApiHolder.getInstance().getApi();
    wxApi.handleIntent(getIntent(), this);
  }

  @Override
  public void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // setIntent keeps getIntent current when the activity is reused for a later response.
    setIntent(intent);
    wxApi.handleIntent(intent, this);
  }

  @Override
  public void onReq(BaseReq baseReq) {

  }

  @Override
  public void onResp(BaseResp resp) {
    if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {//微信支付
      String msg = "支付成功！";
      int code = 1;
      if (resp.errCode != 0) {
        msg = "支付失败！";
        code = -1;
      }
      Log.e("kk", "msg");
      WxPayLauncher.notifyCallback(code, msg);
    } else {//微信小程序支付
      if (resp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
        // This cast is reached only for the launch type, which the SDK answers with this response
        // class.
        WXLaunchMiniProgram.Resp launchMiniProResp = (WXLaunchMiniProgram.Resp) resp;
        String extraData = launchMiniProResp.extMsg;

        Log.e("extMsg", extraData);

        String msg = "支付成功！";
        int code = 1;
        if (resp.errCode != 0) {
          msg = "支付失败！";
          code = -1;
        }
        WxMiniProgramLauncher.notifyCallback(code, msg);


      }
    }
    // Runs after both branches, so response types not handled above also close the activity
    // without a report.
    finish();
  }
}
