/*
 * Keeps a per-member integer in SharedPreferences file "KF_UTILS". The key combines a prefix with
 * the current member id, so member "1001" uses "KF_NAME_COUNT_1001". The count field caches the
 * last value read or written, and the UserInfosGeter instance is taken from UserLoginManager when
 * the counter is created.
 */
package app.account.login;

import android.content.Context;

import com.brivivio.mo2o.core_model.login.userinfos.UserInfosGeter;

import app.webbridge.ObservableModel;
import app.prefs.PrefsHelper;

public class KfNameCounter extends ObservableModel {

    public static KfNameCounter instance;

    public static String PREFS_NAME = "KF_UTILS";
    public static String COUNT_KEY_PREFIX = "KF_NAME_COUNT_";

    public static KfNameCounter getInstance(Context context) {
        if (instance == null) {
            synchronized (KfNameCounter.class) {
                if (instance == null) {
                    // The count is reloaded in getCount from the current member id, so it follows
                    // whoever is logged in now.
                    instance = new KfNameCounter(context);
                }
            }
        }
        return instance;
    }

    /**
     * Opened on the application context, so the counter does not hold the Context it was created
     * from.
     */
    public PrefsHelper prefs;

    /**
     * This is the same object that UserLoginManager updates in place on login and logout, so the
     * member id read through it changes with the session.
     */
    public UserInfosGeter user;

    /**
     * The last value loaded or saved; it is not kept apart per member.
     */
    public int count = 0;

    public KfNameCounter(Context context) {
        prefs = new PrefsHelper(context.getApplicationContext(), PREFS_NAME);
        user = UserLoginManager.getInstance(context).getUserInfosGeter();
        getCount();
    }

    /**
     * Reads the value from preferences on every call. A missing key gives "0", and unparseable
     * text gives 0.
     */
    public int getCount() {
        String key = COUNT_KEY_PREFIX + user.getMemberId();
        String countStr = prefs.getStringOrDefault(key, "0");
        try {
            count = Integer.parseInt(countStr);
        } catch (Exception e) {
            count = 0;
        }
        return count;
    }

    /**
     * Saves under the member id current at call time; the value goes into preferences and into the
     * cache.
     */
    public void setCount(int count) {
        this.count = count;
        String key = COUNT_KEY_PREFIX + user.getMemberId();
        String countStr = count + "";
        prefs.putString(key, countStr);
    }

}
