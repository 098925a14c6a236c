package app.startup;

import android.content.Context;

import com.brivivio.mo2o.core_base.manager.sdk.JpushManager;

import app.core.constant.AppConstants;

/**
 * The push SDK as the app.* screens call it; the work is JpushManager's.
 */
public class SdkHelper {
    public static SdkHelper instance;
    public Context context;

    /**
     * Only the application context is kept, so the shared instance holds no activity.
     */
    public SdkHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Starts the push SDK. */
    public static void init(Context context) {
        // This is the static init, which starts the SDK; the instance init() submits the
        // registration id.
        JpushManager.init(context);
    }

    /**
     * Only the first call's context is kept; later contexts are ignored.
     */
    public static SdkHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (SdkHelper.class) {
                if (instance == null) {
                    instance = new SdkHelper(context);
                }
            }
        }
        return instance;
    }

    /**
     * Same as getInstance.
     */
    public static SdkHelper getHelper(Context context) {
        return getInstance(context);
    }

    /** Sends the push registration id to the server once. */
    public void init() {
        JpushManager.getInstance(context).submitJpushId();
    }

    /** Reports a tapped push message of the pool. */
    public void onPushOpened(String poolId) {
        JpushManager.getInstance(context).checkJPushID(poolId);
    }

    /** The push registration id ("0" while there is none). */
    public String getChannel() {
        return JpushManager.getInstance(context).getjPushId();
    }

    public String getDeviceId() {
        return AppConstants.deviceId;
    }
}
