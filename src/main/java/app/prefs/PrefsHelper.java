/*
 * Wraps one private SharedPreferences file opened from the application context. A single editor is
 * created lazily and then reused: putString and remove commit at once, while putStringNoCommit
 * stages a value only if an editor already exists (from beginEdit or an earlier put or remove),
 * and commit writes what was staged.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class PrefsHelper {

    public Context context;
    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;

    public PrefsHelper(Context context, String prefsName) {
        this.context = context.getApplicationContext();
        this.preferences = this.context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    public void beginEdit() {
        if (editor == null) {
            editor = preferences.edit();
        }
    }

    public void commit() {
        if (editor != null) {
            editor.commit();
        }
    }

    public String getString(String key) {
        return getStringOrDefault(key, "");
    }

    public String getStringOrDefault(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        // Null and empty values are both stored as the empty string.
        if (TextUtils.isEmpty(value)) {
            value = "";
        }
        if (editor == null) {
            editor = preferences.edit();
        }
        editor.putString(key, value);
        editor.commit();
    }

    public void putStringNoCommit(String key, String value) {
        if (TextUtils.isEmpty(value)) {
            value = "";
        }
        // Without an editor the value is dropped silently; call beginEdit first.
        if (editor != null) {
            editor.putString(key, value);
        }
    }

    public void remove(String key) {
        if (editor == null) {
            editor = preferences.edit();
        }
        if(preferences.contains(key)) {
            editor.remove(key);
        }
        editor.commit();
    }

}
