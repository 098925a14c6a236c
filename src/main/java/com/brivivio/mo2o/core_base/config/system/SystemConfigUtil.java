/*
 * Reads and writes system settings as strings in one preferences store named after this class's
 * canonical name. The store is created lazily by init before every put or get.
 */
package com.brivivio.mo2o.core_base.config.system;

import appframe.tool.SharedPreferensTool;

import com.brivivio.mo2o.core_base.MainApplicationUtil;

public class SystemConfigUtil {

    private static final String TAG = SystemConfigUtil.class
            .getCanonicalName();

    private static SharedPreferensTool systemConfig;

    private static void init() {

        // The outer check avoids locking once the store exists; the inner check stops two threads
        // that both saw null from each creating one.
        if (systemConfig == null) {
            synchronized (SystemConfigUtil.class) {
                if (systemConfig == null) {
                    systemConfig = new SharedPreferensTool(
                            MainApplicationUtil.getInstance(), TAG);
                }
            }
        }
    }

    public static void put(String key, String value) {
        init();
        systemConfig.put(key, value);
    }

    /**
     * An unset key reads as "0"; use the two-argument form for another default.
     */
    public static String get(String key) {

        init();

        return systemConfig.get(key, "0");
    }

    public static String get(String key, String def) {

        init();

        return systemConfig.get(key, def);
    }

}
