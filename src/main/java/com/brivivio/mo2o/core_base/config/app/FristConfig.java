/*
 * Returns true only on the first call for a given key, recording that call in a preferences store
 * named "FristIn".
 */
package com.brivivio.mo2o.core_base.config.app;

import appframe.tool.SharedPreferensTool;

import com.brivivio.mo2o.core_base.MainApplicationUtil;

/**
 * 是否是第一次进APP
 */
public class FristConfig {

    private static final String TAG = "FristIn";
    public static boolean isFristIn(String key) {
        SharedPreferensTool fristInConfig = new SharedPreferensTool(
                MainApplicationUtil.getInstance(),TAG);
        boolean bol = false;
        // Any stored value other than "1" counts as first entry; "1" is written before returning
        // true, so later calls with the same key return false.
        if (!fristInConfig.get(key).equalsIgnoreCase("1")) {
            fristInConfig.put(key,"1");
            bol = true;
        }
        return bol;
    }
}
