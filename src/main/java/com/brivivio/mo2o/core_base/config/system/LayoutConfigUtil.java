/*
 * Reads and writes layout settings as strings in one preferences store named after this class's
 * canonical name. The store is created lazily by init before every put or get.
 */
package com.brivivio.mo2o.core_base.config.system;

import android.text.TextUtils;

import appframe.tool.SharedPreferensTool;

import com.brivivio.mo2o.core_base.MainApplicationUtil;
import com.brivivio.mo2o.core_base.config.app.Mo2oConfig;

public class LayoutConfigUtil {

    private static final String TAG = LayoutConfigUtil.class
            .getCanonicalName();

    private static SharedPreferensTool layoutConfig;

    private static void init() {

        // The outer check avoids locking once the store exists; the inner check stops two threads
        // that both saw null from each creating one.
        if (layoutConfig == null) {
            synchronized (LayoutConfigUtil.class) {
                if (layoutConfig == null) {
                    layoutConfig = new SharedPreferensTool(
                            MainApplicationUtil.getInstance(), TAG);
                }
            }
        }
    }

    public static void put(String key, String value) {
        init();
        layoutConfig.put(key, value);
    }

    public static String get(String key) {
        // An unset key reads as "0".
        return get(key, "0");
    }

    /**
     * Tries the bare key first with an empty default. Only if that is empty does it read
     * LAYOUT_BASE_NAME + "_" + key with def. For example, base "abc" and key "app_layout" try
     * "app_layout", then "abc_app_layout".
     */
    public static String get(String key, String def) {
        init();
        String value = layoutConfig.get(key, "");
        if (TextUtils.isEmpty(value)) {
            value = layoutConfig
                    .get(Mo2oConfig.LAYOUT_BASE_NAME
                            + "_" + key, def);
        }

        return value;
    }
}
