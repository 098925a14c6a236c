/*
 * Tracks one-time events by key in the "FristIn" preference store, where the value "1" marks a key
 * as seen; a missing or other value counts as the first time.
 */
package app.util3;

import app.core.MainApplication;
import app.prefs.PrefsHelper;

public class FirstInHelper {

    public static boolean isFirstIn(String keyName){
        PrefsHelper prefsHelper= new PrefsHelper(MainApplication.getInstance(), "FristIn");
        String result= prefsHelper.getString(keyName);
        return !"1".equalsIgnoreCase(result);
    }
    /**
     * Returns true only on the first call for a key and marks it in the same call, so later calls
     * return false.
     */
    public static boolean checkAndMarkFirstIn(String keyName){
        PrefsHelper prefsHelper= new PrefsHelper(MainApplication.getInstance(), "FristIn");
        String result= prefsHelper.getString(keyName);
        if(!"1".equalsIgnoreCase(result)){
            prefsHelper.putString(keyName,"1");
            return true;
        }
        return false;
    }
    public static boolean clearFirstIn(String keyName){
        PrefsHelper prefsHelper= new PrefsHelper(MainApplication.getInstance(), "FristIn");
        prefsHelper.remove(keyName);
        // Always returns false after removing the key, so isFirstIn reports true again afterwards.
        return false;
    }

    public static void markFirstIn(String keyName){
        PrefsHelper prefsHelper= new PrefsHelper(MainApplication.getInstance(), "FristIn");
        prefsHelper.putString(keyName,"1");
    }
}
