package app.config;

import android.text.TextUtils;

import com.brivivio.mo2o.core_base.config.system.SystemConfigUtil;

/**
 * The server's app settings by name, as NetConfigManager stores them (SystemConfigUtil). A
 * setting that is not stored reads as "" or as the default given.
 */
public class ConfigManager {

    public static String getString(String key, String defaultValue) {
        String value = SystemConfigUtil.get(key, defaultValue);
        // A stored empty value also gives the default, so "" never overrides a default.
        return TextUtils.isEmpty(value) ? defaultValue : value;
    }

    /**
     * Never returns null, since a missing or empty value falls back to "". getString(key, null)
     * can return null.
     */
    public static String getString(String key) {
        return getString(key, "");
    }

    /**
     * getValue, getValueOrDefault, getConfig and getConfigOrDefault all do the same lookup as
     * getString.
     */
    public static String getValue(String key) {
        return getString(key);
    }

    public static String getValue(String key, String defaultValue) {
        return getString(key, defaultValue);
    }

    public static String getValueOrDefault(String key, String defaultValue) {
        return getString(key, defaultValue);
    }

    public static String getConfig(String key) {
        return getString(key);
    }

    public static String getConfigOrDefault(String key, String defaultValue) {
        return getString(key, defaultValue);
    }
}
