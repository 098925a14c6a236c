/*
 * Keeps the app's FragmentActivity instances in entry order, and uses that order to find the
 * activity directly beneath any given one. When an activity's theme sets hide_previous_activity,
 * the activity beneath can be made invisible after a delay and have its Glide requests stopped.
 * showPActivity cancels a pending hide and makes the activity beneath visible again. Every
 * visibility and Glide change is posted to one main-looper Handler, and at most one pending
 * visibility task per activity is kept in rs. putEnterActivity must run on entry and
 * removeExitActivity on exit, or the stack order and the per-activity maps go stale.
 */
package com.brivivio.mo2o.common.baseactivity.optimize_swipesack;

import android.app.Activity;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import android.util.Log;
import android.view.View;

import com.bumptech.glide.manager.SupportRequestManagerFragment;
import com.brivivio.mo2o.common.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * 管理堆栈中的Activity 对界面的隐藏 展示
 */

public class ActivityHistoryHelper {

    /**
     * Entry order; the element at index i-1 is treated as the activity beneath element i.
     */
    static List<FragmentActivity> activities = new ArrayList<>();
    /**
     * Pending VisibleRunnable per activity, so a newer request can cancel the older one; an entry
     * is dropped when it runs, is cancelled, or its activity exits.
     */
    static HashMap<FragmentActivity, Runnable> rs = new HashMap<>();
    /**
     * Caches the theme flag per activity instance; an entry is removed when its activity exits.
     */
    static HashMap<Activity, Boolean> isHidePActivitys = new HashMap<>();
    /**
     * Bound to the main looper so the posted runnables change views on the UI thread.
     */
    static Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Matches the exact runtime class, so a subclass instance does not count; true if any instance
     * of that class is in the stack.
     */
    public static boolean hasActivity(Class<? extends Activity> activity) {
        for (Activity item : activities) {
            if (activity == item.getClass()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reads the theme attribute once per instance and serves later calls from the cache; a theme
     * without the attribute yields false.
     */
    public static boolean isHidePActivity(Activity activity) {
        boolean isHidePActivty = false;
        if (isHidePActivitys.containsKey(activity)) {
            isHidePActivty = isHidePActivitys.get(activity);
        } else {
            TypedArray ta = activity.getTheme().obtainStyledAttributes(R.styleable.TransparentActivity);
            isHidePActivty = ta.getBoolean(R.styleable.TransparentActivity_hide_previous_activity, false);
            // The TypedArray must be recycled after use; the value has already been copied into a
            // local.
            ta.recycle();
            isHidePActivitys.put(activity, isHidePActivty);
        }
        return isHidePActivty;
    }

    /**
     * 进入Activity
     */
    public static void putEnterActivity(FragmentActivity activity) {
        // Appends without a duplicate check; getPActivity uses the first occurrence of an
        // instance.
        activities.add(activity);
    }

    /**
     * 退出时 清除 Activity
     */
    public static void removeExitActivity(FragmentActivity avtivity) {
        // Clears the pending-task entry and the cached flag along with the stack entry, so later
        // lookups do not find this instance.
        rs.remove(avtivity);
        isHidePActivitys.remove(avtivity);
        Log.i("Count-KeepActTask", rs.size() + "");
        activities.remove(avtivity);
        Log.i("Count-KeepAct", activities.size() + "");
    }


    /**
     * Acts only when the given activity's own theme asks to hide its predecessor. The hide waits
     * delayMillis, while the Glide stop is posted with no delay.
     */
    public static void tryToStopPActivity(FragmentActivity activity, int delayMillis) {
        if (activity != null && ActivityHistoryHelper.isHidePActivity(activity)) {
            FragmentActivity pActivity = getPActivity(activity);
            postVisible(pActivity, false, delayMillis);
            postGlide(pActivity, false);
        }
    }

    /**
     * Hides the activity beneath without checking the theme flag.
     */
    public static void hidePActivity(FragmentActivity avtivity, int delayMillis) {
        postVisible(getPActivity(avtivity), false, delayMillis);
    }

    public static void showPActivity(FragmentActivity avtivity) {
        Activity pActivity = getPActivity(avtivity);
        if (pActivity == null) {
            return;
        }

        // The pending hide is cancelled before the finishing check, so an earlier delayed
        // INVISIBLE cannot run after this call even if nothing is shown.
        Runnable runnable = rs.remove(pActivity);
        if (runnable != null) {
            handler.removeCallbacks(runnable);
        }

        if (pActivity.isFinishing()) {
            return;
        }
        View view = pActivity.getWindow().getDecorView();
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public static void reStartPGlide(FragmentActivity avtivity) {
        postGlide(getPActivity(avtivity), true);
    }

    public static void stopPGlide(FragmentActivity avtivity) {
        postGlide(getPActivity(avtivity), false);
    }


    public static void reStartGlide(FragmentActivity avtivity) {
        postGlide(avtivity, true);
    }

    public static void stopGlide(FragmentActivity avtivity) {
        postGlide(avtivity, false);
    }


    /**
     * Applies a posted visibility change to a still-running activity, then clears that activity's
     * slot in rs.
     */
    static class VisibleRunnable implements Runnable {
        public FragmentActivity activity = null;
        public boolean show = false;

        @Override
        public void run() {
            if (activity == null) {
                return;
            }
            if (!activity.isFinishing()) {
                View view = activity.getWindow().getDecorView();
                if (view != null) {
                    view.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
                }
            }
            rs.remove(activity);
        }
    }

    /**
     * Posted task that resumes or stops the Glide requests of one activity, and possibly the
     * activities beneath it.
     */
    static class GlideRunnable implements Runnable {
        public FragmentActivity activity = null;
        public boolean show = false;

        @Override
        public void run() {
            if (activity == null) {
                return;
            }
            if (show) {
                reStartActivityGlide(activity);
            } else {
                stopActivityGlide(activity);
            }
        }
    }


    /**
     * Replaces any pending visibility task for the same activity, so only the latest request takes
     * effect. For example, a 300 ms hide followed by a 0 ms hide leaves only the second one.
     */
    private static void postVisible(FragmentActivity avtivity, boolean visible, int delayMillis) {
        if (avtivity == null) {
            return;
        }

        VisibleRunnable runnable = new VisibleRunnable();
        runnable.activity = avtivity;
        runnable.show = visible;

        Runnable previous = rs.remove(avtivity);
        if (previous != null) {
            handler.removeCallbacks(previous);
        }
        handler.postDelayed(runnable, delayMillis);
        rs.put(avtivity, runnable);
    }

    /**
     * Unlike visibility tasks, Glide tasks are not stored in rs and cannot be cancelled once
     * posted.
     */
    private static void postGlide(FragmentActivity avtivity, boolean visible) {
        if (avtivity == null) {
            return;
        }
        GlideRunnable runnable = new GlideRunnable();
        runnable.activity = avtivity;
        runnable.show = visible;
        handler.post(runnable);
    }


    /**
     * Starts the first SupportRequestManagerFragment found, which drives the activity's Glide
     * requests. If this activity does not hide its predecessor, the one beneath stays visible and
     * is restarted too. For example, with stack A, B, C where C does not hide and B does, C and B
     * restart but A does not.
     */
    private static void reStartActivityGlide(FragmentActivity avtivity) {
        if (avtivity == null) {
            return;
        }
        List<Fragment> fragments = avtivity.getSupportFragmentManager().getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                if (fragment instanceof SupportRequestManagerFragment) {
                    fragment.onStart();
                    break;
                }
            }
        }
        if (!isHidePActivity(avtivity)) {
            FragmentActivity pActivity = ActivityHistoryHelper.getPActivity(avtivity);
            reStartActivityGlide(pActivity);
        }
    }


    /**
     * Mirror of reStartActivityGlide: stops the Glide fragment and walks down the stack while the
     * predecessor remains visible.
     */
    private static void stopActivityGlide(FragmentActivity avtivity) {
        if (avtivity == null) {
            return;
        }
        List<Fragment> fragments = avtivity.getSupportFragmentManager().getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                if (fragment instanceof SupportRequestManagerFragment) {
                    fragment.onStop();
                    break;
                }
            }
        }
        if (!isHidePActivity(avtivity)) {
            FragmentActivity pActivity = ActivityHistoryHelper.getPActivity(avtivity);
            stopActivityGlide(pActivity);
        }
    }

    /**
     * Returns null when the activity is first in the stack or absent from it, since indexOf gives
     * -1 and the index becomes -2.
     */
    public static FragmentActivity getPActivity(FragmentActivity activity) {
        int index = activities.indexOf(activity) - 1;
        if (index >= 0) {
            return activities.get(index);
        }
        return null;
    }

}
