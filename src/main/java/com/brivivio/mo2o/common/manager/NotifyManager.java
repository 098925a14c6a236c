/*
 * Keeps a static registry of listeners grouped by an arbitrary key object and passes each
 * notifyUpdate() call to every listener under that key. Registration and removal are synchronized
 * on the class and drop a key as soon as its list empties; the clear and notify methods run
 * without that lock against the concurrent map. Listeners extend OnUpdateListener, whose
 * package-private onUpdata() is the dispatch hook. OnUpdateUIListener overrides that hook to move
 * delivery onto the main thread, and both end in the abstract onUpdataed().
 */
package com.brivivio.mo2o.common.manager;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * page:更新通知的统一管理
 * 按Key管理监听者列表
 */
public class NotifyManager {

    /**
     * 每个key对应的监听者列表
     */
    private static Map<Object, List<OnUpdateListener>> mapMap = new ConcurrentHashMap<Object, List<OnUpdateListener>>();

    /**
     * 添加
     */
    public synchronized static void addUpdateListener(Object type, OnUpdateListener onUpdateListener) {
        List<OnUpdateListener> list = mapMap.get(type);
        if (list == null) {
            list = Collections.synchronizedList(new ArrayList<OnUpdateListener>());
            mapMap.put(type, list);
        }
        // indexOf compares with equals, so a listener is stored at most once per key, and adding
        // it again does nothing.
        if (list.indexOf(onUpdateListener) < 0) {
            list.add(onUpdateListener);
        }
    }

    /**
     * 删除
     */
    public synchronized static void removeUpdateListener(Object type,
                                                         OnUpdateListener onUpdateListener) {
        List<OnUpdateListener> list = mapMap.get(type);
        if (list != null) {
            list.remove(onUpdateListener);
            // Empty lists are removed so that the map keeps only keys that still have listeners.
            if (list.isEmpty()) {
                mapMap.remove(type);
            }
        }
    }

    /**
     * 删除
     */
    public synchronized static void removeUpdateListener(Object type) {
        mapMap.remove(type);
    }

    /**
     * 删除
     */
    public synchronized static void removeUpdateListener(OnUpdateListener onUpdateListener) {
        // Removing entries while iterating a ConcurrentHashMap key set does not throw
        // ConcurrentModificationException; the listener is taken out of every key it was
        // registered under.
        Set<Object> keys = mapMap.keySet();
        for (Object type : keys) {
            List<OnUpdateListener> list = mapMap.get(type);
            if (list != null) {
                list.remove(onUpdateListener);
                if (list.isEmpty()) {
                    mapMap.remove(type);
                }
            }
        }
    }

    /**
     * 清除指定type的所有监听
     */
    public static void clearUpdateListener(Object type) {
        // The list is detached from the map and then emptied, so anyone still holding a reference
        // to it also sees it cleared.
        List<OnUpdateListener> list = mapMap.remove(type);
        if (list != null) {
            list.clear();
        }
    }

    /**
     * 清除所有
     */
    public static void clearUpdateListener() {
        Set<Object> keys = mapMap.keySet();
        for (Object type : keys) {
            clearUpdateListener(type);
        }
    }

    /**
     * 更新
     *
     * @param type
     * @param data 别的类引用时 记得添加 根据type对data做处理的代码啊
     */
    public static void notifyUpdate(Object type, final Object data) {
        List<OnUpdateListener> list = mapMap.get(type);
        if (list != null) {
            // The iteration runs over a copy taken under the list's lock, so a listener may add or
            // remove listeners for the same key during the callback.
            List<OnUpdateListener> snapshot;
            synchronized (list) {
                snapshot = new ArrayList<OnUpdateListener>(list);
            }
            // Each listener is called on the notifying thread through onUpdata(), which
            // OnUpdateUIListener overrides.
            for (final OnUpdateListener key : snapshot) {
                key.onUpdata(type, data);
            }
        }
    }

    /**
     * 在UI线程回调的Listener
     */
    public static abstract class OnUpdateUIListener extends OnUpdateListener {

        @Override
        void onUpdata(final Object type, Object data) {
            // On the main thread the callback runs at once; from any other thread it is posted and
            // runs after notifyUpdate has returned.
            if (Looper.getMainLooper() == Looper.myLooper()) {
                onUpdataed(type, data);
            } else {
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        onUpdataed(type, data);
                    }
                });
            }
        }
    }

    /**
     * 在通知所在线程回调的Listener
     */
    public static abstract class OnUpdateListener {

        void onUpdata(Object type, Object data) {
            onUpdataed(type, data);
        }

        public abstract void onUpdataed(Object type, Object data);
    }

}
