/*
 * Tells whether a context is a destroyed activity. A plain Activity is asked directly only from
 * API 17 on, and a Mo2oActivity is asked through its own isDestroyed.
 */
package com.brivivio.mo2o.core_base.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.brivivio.mo2o.core_base.baseavtivity.Mo2oActivity;

public class ActivityUtils {
    public static boolean isDestroyed(Context context) {
        if (Build.VERSION.SDK_INT >= 17) {
            // Activity#isDestroyed() method was added in Android API 17
            if (context instanceof Activity) {
                if (((Activity)context).isDestroyed()) return true;
            }
        }

        // Also reached when an Activity reports it is alive. A null or non-activity context gives
        // false.
        return context instanceof Mo2oActivity && ((Mo2oActivity)context).isDestroyed();

    }
}
