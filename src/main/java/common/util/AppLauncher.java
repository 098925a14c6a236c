package common.util;

import android.content.Context;
import android.content.Intent;

/**
 * Brings the app to the front, starting it when it is not running.
 */
public class AppLauncher {

    public static void launch(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Null when the package has no launcher activity; then nothing is started.
        if (intent != null) {
            // NEW_TASK lets this run from a context that is not an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            context.startActivity(intent);
        }
    }
}
