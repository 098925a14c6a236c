package app.lifecycle;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's open activities in the order they were created, kept by MainApplication's lifecycle
 * callbacks; the current activity is the one resumed last.
 */
public class ActivityStack {
    /**
     * A single shared stack, made on the first getInstance call.
     */
    public static ActivityStack instance;
    public final List<Activity> activities = new ArrayList<>();
    public Activity currentActivity;

    public static synchronized ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    /**
     * Duplicates are not checked. An activity pushed twice is listed twice, and remove takes out
     * only its first entry.
     */
    public synchronized void push(Activity activity) {
        activities.add(activity);
    }

    public synchronized void remove(Activity activity) {
        activities.remove(activity);
        // Clearing it makes getCurrentActivity fall back to the activity created last.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

    public synchronized boolean isEmpty() {
        return activities.isEmpty();
    }

    /**
     * Subclasses of clazz match too, since isInstance is used.
     */
    public synchronized boolean hasActivity(Class<? extends Activity> clazz) {
        for (Activity activity : activities) {
            if (clazz.isInstance(activity)) {
                return true;
            }
        }
        return false;
    }

    /** The activity resumed last, else the one created last; null when none is open. */
    public synchronized Activity getCurrentActivity() {
        if (currentActivity != null) {
            return currentActivity;
        }
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    public synchronized void onStarted(Activity activity) {
        // Only create, resume and destroy change the stack.
    }

    public synchronized void onStopped(Activity activity) {
    }

    /**
     * This is the only place that sets the current activity; pause and stop leave it set.
     */
    public synchronized void onResumed(Activity activity) {
        currentActivity = activity;
    }

    public synchronized void onPaused(Activity activity) {
    }
}
