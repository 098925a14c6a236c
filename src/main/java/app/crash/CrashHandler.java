/*
 * Serves as the process-wide handler for uncaught exceptions. install records the existing default
 * handler and takes its place. Each crash is then offered to handleCrash and goes on to the
 * recorded handler only when handleCrash returns false. showToast can show a message from a thread
 * that has no Looper.
 */
package app.crash;

import android.content.Context;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

@SuppressWarnings("ALL")
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    public Thread.UncaughtExceptionHandler previousHandler;

    public void install() {
        // Must be read before the replacement below, or the earlier handler could no longer be
        // reached.
        previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    public void showToast(final Context context, final String message) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Toast needs a Looper on the calling thread; loop then blocks, keeping this
                // thread alive to process the toast's messages.
                Looper.prepare();
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                Looper.loop();
            }
        }).start();
    }

    // Returning true keeps the crash from reaching the previous handler.
    public boolean handleCrash(Thread thread, Throwable ex) {
        throw null;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        try {
            if (!handleCrash(thread, ex)) {
                if (previousHandler != null) {
                    previousHandler.uncaughtException(thread, ex);
                }
            }
        } catch (Exception e) {
            // Only Exception is caught, so an Error thrown while handling still escapes; after an
            // Exception the process exits with status 0.
            Log.e("CrashHandler", "Error in onCrash()");
            System.exit(0);
        }
    }
}
