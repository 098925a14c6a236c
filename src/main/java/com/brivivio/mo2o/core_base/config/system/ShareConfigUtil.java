/*
 * Reads and writes share settings as strings in one preferences store named after this class's
 * canonical name, created lazily before each call. The getWithBase variants look up a key derived
 * from a base pattern and fall back to the plain key.
 */
package com.brivivio.mo2o.core_base.config.system;

import android.text.TextUtils;

import appframe.tool.SharedPreferensTool;

import com.brivivio.mo2o.core_base.MainApplicationUtil;

public class ShareConfigUtil {

    private static final String TAG = ShareConfigUtil.class.getCanonicalName();

    private static SharedPreferensTool shareConfig;

    private static void init() {

        if (shareConfig == null) {
            // The outer check avoids locking once the store exists; the inner check stops two
            // threads that both saw null from each creating one.
            synchronized (ShareConfigUtil.class) {
                if (shareConfig == null) {
                    shareConfig = new SharedPreferensTool(
                            MainApplicationUtil.getInstance(), TAG);
                }
            }
        }
    }

    public static void put(String key, String value) {
        init();
        shareConfig.put(key, value);
    }

    /**
     * An unset key reads as "0".
     */
    public static String get(String key) {

        init();

        return shareConfig.get(key, "0");
    }

    public static String get(String key, String def) {

        init();

        return shareConfig.get(key, def);
    }

    /**
     * If base contains "%s", every "%s" is replaced with key; otherwise key is appended to base.
     * Base "goso_%s" and base "goso_" both look up "goso_share_url" for key "share_url". An empty
     * result falls back to key with def, and base must not be null.
     */
    public static String getWithBase(String key, String base, String def) {

        init();

        String value;
        if (base.indexOf("%s") >= 0) {
            value = shareConfig.get(base.replace("%s", key));
        } else {
            value = shareConfig.get(base + key);
        }

        if (TextUtils.isEmpty(value)) {
            value = shareConfig.get(key, def);
        }

        return value;
    }

    /**
     * Behaves like the three-argument form with def fixed at "0".
     */
    public static String getWithBase(String key, String base) {

        init();

        String value;
        if (base.indexOf("%s") >= 0) {
            value = shareConfig.get(base.replace("%s", key));
        } else {
            value = shareConfig.get(base + key);
        }

        if (TextUtils.isEmpty(value)) {
            value = shareConfig.get(key, "0");
        }

        return value;
    }

}
