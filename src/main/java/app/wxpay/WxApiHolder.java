/*
 * Keeps one process-wide WeChat IWXAPI, created by init and read through getInstance. The
 * launchers and the result activity fetch the API here, so init must run first or getInstance
 * returns null. The constructor registers the app id, plus a receiver that registers it again each
 * time WeChat sends its refresh action.
 */
package app.wxpay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WxApiHolder {
  public static WxApiHolder instance;
  public IWXAPI wxApi;

  public static void init(Context context, String appId) {
    if (instance == null)
      synchronized (WxApiHolder.class) {
        instance = new WxApiHolder(context, appId);
      }
  }

  public static WxApiHolder getInstance() {
    return instance;
  }

  public IWXAPI getApi() {
    return wxApi;
  }

  public WxApiHolder(Context context, final String appId) {
    wxApi = WXAPIFactory.createWXAPI(context, appId, true);
    wxApi.registerApp(appId);
    context.registerReceiver(new BroadcastReceiver() {
      @Override
      public void onReceive(Context context, Intent intent) {
        apiOf(WxApiHolder.this).registerApp(appId);
      }
    }, new IntentFilter(ConstantsAPI.ACTION_REFRESH_WXAPP));
  }

  public static IWXAPI apiOf(WxApiHolder h) {
    return h.wxApi;
  }
}
