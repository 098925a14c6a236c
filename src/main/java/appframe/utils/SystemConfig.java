/*
 * Static lookups of display metrics, the status bar and soft keyboard heights, the installed
 * version code and the active network. The only shared state is keyboardHeight, which
 * getKeyboardHeight updates and falls back on.
 */
package appframe.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.view.WindowInsets;
import android.util.DisplayMetrics;

/**
 * Screen, keyboard, version and network facts of the device.
 */
public class SystemConfig {

    /** The last keyboard height seen by getKeyboardHeight, 0 until one is seen. */
    public static int keyboardHeight = 0;

    public static int dip2px(Context context, float dip) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel instead of truncating; for example, 10 dip at
        // density 2.75 is 27.5 + 0.5 = 28 px.
        return (int) (dip * density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** {width, height} in pixels. */
    public static int[] getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }

    /** A length drawn for a 1080 pixel wide screen, scaled to this screen's width. */
    public static int get1080ScaleValue(Context context, float value) {
        // For example, 30 on a 720 pixel wide screen gives 30 * 720 / 1080 = 20; fractions are
        // truncated.
        return (int) (value * getScreenWidth(context) / 1080f);
    }

    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the platform defines no such dimension, and 0 is returned
        // then.
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /** Height of the soft keyboard now shown over the activity; the last height seen when none is shown. */
    public static int getKeyboardHeight(Activity activity) {
        Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        // The part of the root view below the visible frame is what the keyboard covers.
        int height = activity.getWindow().getDecorView().getRootView().getHeight() - frame.bottom;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            WindowInsets insets = activity.getWindow().getDecorView().getRootView().getRootWindowInsets();
            if (insets != null) {
                // From M on, the stable bottom inset is subtracted so the navigation bar is not
                // taken for the keyboard. For example, root 2000, frame bottom 1200 and inset 120
                // give 680.
                height -= insets.getStableInsetBottom();
            }
        }
        // With no keyboard the difference is 0 or less, so the cached value is kept, not
        // overwritten; the field is static and shared across activities.
        if (height > 0) {
            keyboardHeight = height;
        }
        return keyboardHeight;
    }

    public static int getAppVersionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static boolean isConn(Context context) {
        NetworkInfo info = getActiveNetwork(context);
        return info != null && info.isConnected();
    }

    public static boolean isWifiConn(Context context) {
        NetworkInfo info = getActiveNetwork(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static NetworkInfo getActiveNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null both when the service is unavailable and when no network is active, which isConn
        // and isWifiConn treat as not connected.
        return manager == null ? null : manager.getActiveNetworkInfo();
    }
}
