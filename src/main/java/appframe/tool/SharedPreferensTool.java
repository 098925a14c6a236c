/*
 * Wraps one private SharedPreferences file, named by the caller, for string values. put and remove
 * write synchronously through an Editor created on first use and reused afterwards.
 */
package appframe.tool;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * SharedPreferences存储工具类
 */
public class SharedPreferensTool {

    private SharedPreferences mPreferences;
    SharedPreferences.Editor mEditor;

    /**
     * @param saveName 文件名：保存在/data/data/包名/shared_prefs/文件名.xml
     */
    public SharedPreferensTool(Context context, String saveName) {
        // Using the application context keeps this object from holding on to an Activity.
        mPreferences = context.getApplicationContext().getSharedPreferences(saveName, Context.MODE_PRIVATE);
    }

    public void put(String key, String value) {
        // A null or empty value is stored as "".
        if (TextUtils.isEmpty(value))
            value = "";
        if (mEditor == null)
            mEditor = mPreferences.edit();
        mEditor.putString(key, value);
        // commit blocks until the value is written.
        mEditor.commit();
    }

    public String get(String key) {
        return get(key, "");
    }

    public String get(String key, String def) {
        return mPreferences.getString(key, def);
    }
    public boolean contains(String key){
        return mPreferences.contains(key);
    }

    public void remove(String key){
        if (mEditor == null)
            mEditor = mPreferences.edit();
        // The key is removed only if it is present, but commit runs either way.
        if (mPreferences.contains(key))
            mEditor.remove(key);
        mEditor.commit();
    }
}
