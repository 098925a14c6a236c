/*
 * Static helpers that start system settings screens, either this app's detail page or any page
 * named by a settings action such as SecuritySettings.
 */
package appframe.module.system;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import appframe.utils.AppUtil;

/**
 * Opens pages of the system settings for the app.
 */
public class SystemActivity {

    /** The security (and location) settings page. */
    public static final String SecuritySettings = Settings.ACTION_SECURITY_SETTINGS;

    /** The system page of this app. */
    public static void gotoAppDetailActivity(Context context) {
        AppUtil.gotoAppDetail(context);
    }

    /** The settings page of that action, e.g. SecuritySettings. */
    public static void gotoSettingsActivity(Context context, String settingsAction) {
        Intent intent = new Intent(settingsAction);
        // Needed because the context may be an application or service context, which cannot start
        // an activity without a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
