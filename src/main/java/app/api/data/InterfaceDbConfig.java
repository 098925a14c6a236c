package app.api.data;

import android.text.TextUtils;

import app.core.MainApplication;
import app.prefs.PrefsHelper;

/**
 * Cache times of the server's interfaces, as InterfaceInfoManager saves them (min_access_interval
 * by interface name).
 */
public class InterfaceDbConfig {

    public static final String PREFS_NAME = "interface_db_config";

    public static PrefsHelper getPrefs() {
        return new PrefsHelper(MainApplication.getInstance(), PREFS_NAME);
    }

    /** The cache time saved for the interface, or 0 (no cache) when none is saved or it is not a number. */
    public static long read(String name) {
        // Before the application instance exists, reads as 0 rather than failing.
        if (MainApplication.getInstance() == null) {
            return 0;
        }
        String value = getPrefs().getString(name);
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        try {
            // Trimmed, so " 60 " reads as 60. A negative value is returned as it is, without being
            // treated as 0.
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
