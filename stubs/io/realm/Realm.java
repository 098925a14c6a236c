// Stand-in for Realm's database (io.realm, native, not loadable on a JVM): objects kept in memory per model class, for this process only.
package io.realm;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Realm {
    static final Map<Class<?>, List<Object>> tables = new HashMap<>();
    static RealmConfiguration defaultConfiguration;

    public interface Transaction {
        void execute(Realm realm);
    }

    final RealmConfiguration configuration;
    boolean closed = false;
    boolean inTransaction = false;

    Realm(RealmConfiguration configuration) {
        this.configuration = configuration;
    }

    public static synchronized void init(Context context) {
        if (defaultConfiguration == null) {
            defaultConfiguration = new RealmConfiguration.Builder().build();
        }
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    /**
     * Each call gives a new instance, so closing one leaves the others open; Realm shares one
     * reference-counted instance per thread.
     */
    public static synchronized Realm getDefaultInstance() {
        if (defaultConfiguration == null) {
            throw new IllegalStateException("Call Realm.init(Context) first");
        }
        return new Realm(defaultConfiguration);
    }

    /** Nothing is stored from an older schema version in memory, so there is nothing to migrate. */
    public static void migrateRealm(RealmConfiguration configuration, RealmMigration migration) {
    }

    static List<Object> table(Class<?> clazz) {
        synchronized (tables) {
            List<Object> table = tables.get(clazz);
            if (table == null) {
                table = new ArrayList<>();
                tables.put(clazz, table);
            }
            return table;
        }
    }

    public <E> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(clazz);
    }

    public void beginTransaction() {
        checkOpen();
        inTransaction = true;
    }

    public void commitTransaction() {
        inTransaction = false;
        RealmResults.notifyCommitted();
    }

    public void cancelTransaction() {
        inTransaction = false;
    }

    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
            commitTransaction();
        } catch (RuntimeException e) {
            cancelTransaction();
            throw e;
        }
    }

    /** Runs the transaction at once on the calling thread. */
    public void executeTransactionAsync(Transaction transaction) {
        executeTransaction(transaction);
    }

    /**
     * Keeps and returns the object itself, with no check for a transaction; Realm throws outside a
     * transaction and returns a managed copy.
     */
    public <E> E copyToRealm(E object) {
        checkOpen();
        List<Object> table = table(object.getClass());
        synchronized (tables) {
            if (!table.contains(object)) {
                table.add(object);
            }
        }
        return object;
    }

    /**
     * Gives back the stored object itself; Realm gives a detached copy.
     */
    public <E> E copyFromRealm(E object) {
        return object;
    }

    public <E> List<E> copyFromRealm(Iterable<E> objects) {
        List<E> list = new ArrayList<>();
        for (E object : objects) {
            list.add(object);
        }
        return list;
    }

    /** The listeners are on the results; this Realm holds none. */
    public void removeAllChangeListeners() {
    }

    public boolean isClosed() {
        return closed;
    }

    public boolean isInTransaction() {
        return inTransaction;
    }

    public void close() {
        closed = true;
    }

    void checkOpen() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed");
        }
    }
}
