// Stand-in for Realm's query results (io.realm): a live list of stored objects, brought up to date (and its listeners told, on the main thread) after each committed transaction.
package io.realm;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class RealmResults<E> extends ArrayList<E> {
    static final List<RealmResults<?>> live = new ArrayList<>();
    static final Handler mainHandler = new Handler(Looper.getMainLooper());

    final RealmQuery<E> query;
    final List<Object> listeners = new ArrayList<>();

    /**
     * Rows are copied once here. Realm's live results update after every commit even with no
     * listener, but these rows change only through refresh, which runs only while a listener is
     * attached.
     */
    RealmResults(RealmQuery<E> query) {
        super(query.run());
        this.query = query;
    }

    public boolean deleteAllFromRealm() {
        synchronized (Realm.tables) {
            Realm.table(query.clazz).removeAll(this);
        }
        boolean removed = !isEmpty();
        clear();
        return removed;
    }

    public OrderedRealmCollectionSnapshot<E> createSnapshot() {
        return new OrderedRealmCollectionSnapshot<>(query.clazz, this);
    }

    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        // A null listener is accepted here, while Realm throws IllegalArgumentException.
        addListener(listener);
    }

    public void addChangeListener(OrderedRealmCollectionChangeListener<RealmResults<E>> listener) {
        addListener(listener);
    }

    public void removeChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        removeListener(listener);
    }

    public void removeChangeListener(OrderedRealmCollectionChangeListener<RealmResults<E>> listener) {
        removeListener(listener);
    }

    public void removeAllChangeListeners() {
        synchronized (live) {
            listeners.clear();
            live.remove(this);
        }
    }

    void addListener(Object listener) {
        synchronized (live) {
            listeners.add(listener);
            if (!live.contains(this)) {
                live.add(this);
            }
        }
    }

    void removeListener(Object listener) {
        synchronized (live) {
            listeners.remove(listener);
            if (listeners.isEmpty()) {
                live.remove(this);
            }
        }
    }

    /** Re-runs the query of every results with listeners and tells them, on the main thread. */
    static void notifyCommitted() {
        final List<RealmResults<?>> toNotify;
        synchronized (live) {
            toNotify = new ArrayList<>(live);
        }
        if (toNotify.isEmpty()) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (RealmResults<?> results : toNotify) {
                    results.refresh();
                }
            }
        });
    }

    @SuppressWarnings("unchecked")
    void refresh() {
        List<E> rows = query.run();
        if (rows.equals(this)) {
            return;
        }
        clear();
        addAll(rows);
        List<Object> current;
        synchronized (live) {
            current = new ArrayList<>(listeners);
        }
        for (Object listener : current) {
            if (listener instanceof RealmChangeListener) {
                ((RealmChangeListener<RealmResults<E>>) listener).onChange(this);
            } else {
                // The changed ranges are not worked out: null tells the listener to reload all.
                ((OrderedRealmCollectionChangeListener<RealmResults<E>>) listener).onChange(this, null);
            }
        }
    }
}
