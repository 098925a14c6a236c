// Stand-in for Realm's snapshot of query results (io.realm): the rows as they were when it was taken, not brought up to date by later transactions.
package io.realm;

import java.util.ArrayList;
import java.util.List;

public class OrderedRealmCollectionSnapshot<E> extends ArrayList<E> {
    final Class<?> clazz;

    OrderedRealmCollectionSnapshot(Class<?> clazz, List<E> rows) {
        super(rows);
        this.clazz = clazz;
    }

    public boolean deleteAllFromRealm() {
        synchronized (Realm.tables) {
            Realm.table(clazz).removeAll(this);
        }
        // Realm requires a write transaction here; this stub needs none.
        boolean removed = !isEmpty();
        clear();
        return removed;
    }
}
