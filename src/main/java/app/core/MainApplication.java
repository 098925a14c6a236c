/*
 * Holds the process-wide application object. onCreate publishes it through a static instance and
 * the base utility, builds the FuncRouter cache, and registers lifecycle callbacks that keep
 * ActivityStack in step with top-level activities. SDK setup is a separate step in initSdks, which
 * sets the initialized flag that themed activities check on resume. When the last tracked activity
 * is destroyed, WebView cookies and cache are wiped, and showNetworkError throttles its toast so a
 * burst of failures gives one message per interval.
 */
package app.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import com.baidu.loc.LocManager;
import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_base.MainApplicationUtil;
import com.brivivio.mo2o.main.home.HomeActivity;
import com.mob.MobSDK;

import app.dialog.SafeDialog;
import app.ui.WebViewLayout;
import app.util2.DialogHelper;
import app.util3.RealmConfig;
import app.visitlog.VisitLogManager;
import androidx.multidex.MultiDex;
import app.lifecycle.ActivityStack;
import app.startup.SdkHelper;
import app.tbs.AppInitializer;

import java.util.concurrent.TimeUnit;

/**
 * 主Appliaction
 */
public class MainApplication extends com.brivivio.mo2o.core_base.MainApplication {


    /**
     * Null until onCreate runs, so getInstance returns null and getAppCache throws a
     * NullPointerException if called earlier.
     */
    public static MainApplication instance;
    public FuncRouter appCache;
    /**
     * Set at the start of initSdks, before any SDK init call, so it tells that setup has begun,
     * not that every init call returned.
     */
    public boolean initialized = false;
    public long lastErrorToastTime = 0;

    public static FuncRouter getAppCache() {
        return instance.appCache;
    }

    public static MainApplication getInstance() {
        return instance;
    }

    public static ActivityStack getActivityManager() {
        return ActivityStack.getInstance();
    }

    public static boolean isHomeTop() {
        return getActivityManager().hasActivity(HomeActivity.class);
    }

    public boolean isInitialized() {
        return initialized;
    }

    /**
     * 处理分包问题
     */
    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    public void initSdks() {
        initialized = true;
        MobSDK.init(this);
        RealmConfig.init(this);
        SdkHelper.init(this);
        LocManager.init(this);
        VisitLogManager.init(this);
        AppInitializer.init(this);
    }

    /**
     * Fifteen seconds, or 15000 ms. With lastErrorToastTime at 0 the first call shows a toast. A
     * call 9000 ms after a shown toast is skipped, and so is one exactly 15000 ms after, because
     * the test is strictly greater.
     */
    public long errorToastIntervalMillis = TimeUnit.SECONDS.toMillis(15);

    public void showNetworkError() {
        long now = System.currentTimeMillis();
        if (now - lastErrorToastTime > errorToastIntervalMillis) {
            DialogHelper.from(getInstance()).showToastWithDuration(getResources().getString(R.string.NetWorkingError), Toast.LENGTH_LONG);
            lastErrorToastTime = now;
        }
    }


    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The com.brivivio.mo2o.* screens and utilities reach the application through this.
        MainApplicationUtil.setInstance(this);
        appCache = new FuncRouter();
        registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }


    /**
     * Created as a field initializer, so it exists before onCreate registers it. Activities whose
     * isChild() is true, such as those embedded through LocalActivityFragment's
     * LocalActivityManager, stay out of ActivityStack.
     */
    public Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            if (activity.isChild()) return;
            getActivityManager().push(activity);
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // Runs before the isChild check, so dialogs of embedded child activities are dismissed
            // too.
            SafeDialog.dismissAllFor(activity);
            if (activity.isChild()) return;
            getActivityManager().remove(activity);
            // Cookies and web cache are cleared only when no top-level activity remains in the
            // stack.
            if (getActivityManager().isEmpty()) {
                WebViewLayout.clearCookies(activity.getApplicationContext());
                WebViewLayout.clearWebCache(activity.getApplicationContext());
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
            if (activity.isChild()) return;
            getActivityManager().onStarted(activity);
        }

        @Override
        public void onActivityStopped(Activity activity) {
            if (activity.isChild()) return;
            getActivityManager().onStopped(activity);
        }

        @Override
        public void onActivityResumed(Activity activity) {
            if (activity.isChild()) return;
            getActivityManager().onResumed(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
            if (activity.isChild()) return;
            getActivityManager().onPaused(activity);
        }
    };

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        System.gc();
    }
}
