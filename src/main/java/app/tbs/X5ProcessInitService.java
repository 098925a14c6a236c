/*
 * Service that pre-initializes the X5 web engine in onCreate and logs the isX5 flag once view
 * initialization finishes. onBind returns null, so the service can only be started, not bound.
 */
package app.tbs;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.tencent.smtt.sdk.QbSdk;

public class X5ProcessInitService extends Service {

  @Override
  public IBinder onBind(Intent intent) {
    Log.i("X5ProcessInitService", "Service OnBind");
    return null;
  }

  @Override
  public void onCreate() {
    QbSdk.preInit(getApplicationContext(), new QbSdk.PreInitCallback() {
      @Override
      public void onViewInitFinished(boolean isX5) {
        Log.i("X5ProcessInitService", "init web process x5: " + isX5);
      }

      @Override
      public void onCoreInitFinished() {

      }
    });
  }

}
