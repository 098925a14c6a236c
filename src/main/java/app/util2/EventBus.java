/*
 * Static publish-subscribe registry that keeps subscribers per key object in a ConcurrentHashMap
 * of copy-on-write lists. subscribe and the unsubscribe methods are synchronized against each
 * other. post2 calls each subscriber of a key on the posting thread. MainThreadSubscriber moves
 * delivery to the main looper when the post comes from another thread.
 */
package app.util2;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventBus {

    public static Map<Object, CopyOnWriteArrayList<EventSubscriber>> subscribers =
            new ConcurrentHashMap<>();

    /**
     * The duplicate check uses equals through indexOf, so the same subscriber is added only once
     * per key.
     */
    public static synchronized void subscribe(Object what, EventSubscriber who) {

        CopyOnWriteArrayList<EventSubscriber> list = subscribers.get(what);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            subscribers.put(what, list);
        }
        if (list.indexOf(who) < 0) {
            list.add(who);
        }
    }

    /**
     * Not synchronized: it iterates a snapshot of the copy-on-write list, so subscribers may
     * unsubscribe during dispatch without breaking the loop. A key with no list is ignored.
     */
    public static void post2(Object what, Object args) {
        List<EventSubscriber> list = subscribers.get(what);
        if (list == null) {
            return;
        }
        // 发送
        for (EventSubscriber sub : list) {
            sub.dispatch(what, args);
        }
    }

    /**
     * Empty lists are removed so keys do not pile up; removing while iterating the
     * ConcurrentHashMap key set does not throw.
     */
    public static synchronized void unsubscribeAll(EventSubscriber who) {

        for (Object what : subscribers.keySet()) {
            List<EventSubscriber> list = subscribers.get(what);
            if (list == null) {
                continue;
            }
            list.remove(who);

            if (list.isEmpty()) {
                subscribers.remove(what);
            }
        }
    }

    public static synchronized void unsubscribe(Object what, EventSubscriber who) {

        List<EventSubscriber> list = subscribers.get(what);
        if (list != null) {
            list.remove(who);
            if (list.isEmpty()) {
                subscribers.remove(what);
            }
        }
    }

    public static abstract class EventSubscriber {
        public void dispatch(Object what, Object args) {
            this.onEvent(what, args);
        }
        public abstract void onEvent(Object what, Object args);
    }

    public static abstract class MainThreadSubscriber extends EventSubscriber{

        /**
         * Off the main thread, onEvent is posted and runs later, so the poster does not wait for
         * it.
         */
        @Override
        public void dispatch(final Object what, final Object args) {
            if (Looper.getMainLooper() == Looper.myLooper()) {
                this.onEvent(what, args);
            } else {
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        MainThreadSubscriber.this.onEvent(what, args);
                    }
                });
            }
        }
    }
}
