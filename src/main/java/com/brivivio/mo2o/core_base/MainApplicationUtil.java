/*
 * Static holder of the running MainApplication; setInstance must run first, since
 * getActivityJumpManager dereferences the stored instance, and the cast fails unless the
 * application context is a MainApplication.
 */
package com.brivivio.mo2o.core_base;

import android.content.Context;

public class MainApplicationUtil {

    private static MainApplication mInstance = null;


    public static void setInstance(Context context) {
        mInstance = (MainApplication) context.getApplicationContext();
    }

    public static MainApplication getInstance() {
        return mInstance;
    }

    public static ActivityJumpManager getActivityJumpManager(){
        return getInstance().getActivityJumpManager();
    }

}
