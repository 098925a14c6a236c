/*
 * Wraps Log.e behind a static on/off switch; when disabled, error skips logging and returns -1.
 */
package app.crash;

import android.util.Log;

@SuppressWarnings("ALL")
public class DebugLog {
    public static boolean enabled = true;

    public static int error(String tag, String msg) {
        if (!enabled) {
            return -1;
        }
        return Log.e(tag, msg);
    }
}
