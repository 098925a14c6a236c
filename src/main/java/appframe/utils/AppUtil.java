package appframe.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import app.lifecycle.ActivityStack;

/**
 * The app as a whole: installing an update, its system settings page, whether it is open.
 */
public class AppUtil {

    /** Opens the system installer for the apk. */
    public static void installAPK(Context context, Uri apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(apk, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }

    /** Opens the system page of this app (permissions and so on). */
    public static void gotoAppDetail(Context context) {
        // The package: uri names this app's own package.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** True while any of the app's activities is open. */
    public static boolean isAppOpen(Context context) {
        // context is not used; the answer comes from ActivityStack, which MainApplication's
        // callbacks keep up to date.
        return !ActivityStack.getInstance().isEmpty();
    }
}
