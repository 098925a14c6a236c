package app.anim;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Process;

/**
 * Ends the app after a crash, after the given delay (so a message can still be read): exit stops
 * the process, restart also schedules the launcher screen to open again.
 */
public class AppExitUtils {

    /**
     * Blocks the calling thread for delayMs and then ends the process, so it does not return.
     */
    public static void exit(Context context, int delayMs) {
        pause(delayMs);
        Process.killProcess(Process.myPid());
        // Runs only if the kill has not already ended the process.
        System.exit(1);
    }

    public static void restart(Context context, int delayMs) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Without a launch intent (no launcher activity), restart only exits.
        if (launch != null) {
            // CLEAR_TASK starts the launcher screen in a fresh task, not on top of what was open.
            launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // ONE_SHOT lets the alarm open the screen once. FLAG_IMMUTABLE is required by newer
            // Android versions.
            PendingIntent pending = PendingIntent.getActivity(context, 0, launch,
                    PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            if (alarmManager != null) {
                // Set 100 ms past the exit delay so it fires after the process is gone. For
                // example, delayMs 2000 fires at now + 2100 ms.
                alarmManager.set(AlarmManager.RTC, System.currentTimeMillis() + delayMs + 100, pending);
            }
        }
        exit(context, delayMs);
    }

    static void pause(int delayMs) {
        // Zero or a negative delay does not wait. An interrupt cuts the wait short.
        if (delayMs > 0) {
            try {
                Thread.sleep(delayMs);
            } catch (InterruptedException ignored) {
            }
        }
    }
}
