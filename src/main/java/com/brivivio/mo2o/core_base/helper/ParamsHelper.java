/*
 * Passes objects between screens within one process. enterParams stores an object in a static map
 * under a time-based token and puts only that token into the Intent. getData resolves the token
 * back to the object, and remove drops tokens. Values are held weakly, so an object with no other
 * strong reference may be collected first.
 */
package com.brivivio.mo2o.core_base.helper;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Set;

/**
 * 参数本地传递帮助类，
 * <p>
 * 不足，无法进行进程外传递，也就是说，当Intent不在同一个进程中，不能通过该类传递参数
 */
public class ParamsHelper {

    private static HashMap<String, WeakReference<Object>> datas = new HashMap<>();

    public static void enterParams(Intent intent, String key, Object data) {
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            Object oldkey = bundle.get(key);
            if (oldkey != null && !TextUtils.isEmpty(oldkey.toString())) {
                datas.remove(oldkey);
            }
        }
        // The token is the current millisecond time in hex; for example, 255 ms gives "ff".
        String k = Long.toHexString(System.currentTimeMillis());
        intent.putExtra(key, k);
        datas.put(k, new WeakReference<>(data));
    }

    public static <T> T getData(Intent intent, String key) {
        T t = null;
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            Object oldkey = bundle.get(key);
            if (oldkey != null && !TextUtils.isEmpty(oldkey.toString())) {
                WeakReference<Object> wReference = datas.get(oldkey);
                if (wReference != null && wReference.get() != null) {
                    t = (T) wReference.get();
                } else {
                    // A missing or collected reference prunes the stale token and leaves the
                    // result null.
                    datas.remove(oldkey);
                }
            }
        }
        return t;
    }

    public static void remove(Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            Set<String> keys = bundle.keySet();
            // Every extra's value is tried as a token, so extras that are not tokens only cause
            // lookups that find nothing.
            for (String key : keys) {
                Object oldkey = bundle.get(key);
                if (oldkey != null) {
                    datas.remove(oldkey.toString());
                }
            }
        }
    }
}
