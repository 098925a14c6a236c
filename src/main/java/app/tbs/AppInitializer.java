/*
 * Sets up the Tencent X5 web engine SDK at app start. startInMainProcess gives the current process
 * its own WebView data directory suffix, and it starts X5ProcessInitService only when the process
 * name equals the package name. init applies the download and minimum-core settings only when that
 * check passes.
 */
package app.tbs;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.WebView;

public class AppInitializer {

  public static void init(Context context) {
    boolean inMainProcess = startInMainProcess(context);
    if (!inMainProcess) {
      return;
    }
    QbSdk.setDownloadWithoutWifi(true);
    QbSdk.setCoreMinVersion(45912);
  }

  public static boolean startInMainProcess(Context context) {
    String processName = QbSdk.getCurrentProcessName(context);
    // This runs before the process check, so every process, the main one included, gets a data
    // directory suffix from its process name.
    WebView.setDataDirectorySuffix(QbSdk.getCurrentProcessName(context));
    Log.i("TbsManager", processName);
    if (processName.equals(context.getPackageName())) {
      Intent intent = new Intent(context, X5ProcessInitService.class);
      context.startService(intent);
      return true;
    }
    return false;
  }
}
