// Stand-in for Realm's query results (io.realm): a list of stored objects that can remove them from the store.
package io.realm;

import java.util.ArrayList;
import java.util.List;

public class RealmResults<E> extends ArrayList<E> {
    final Class<E> clazz;

    RealmResults(Class<E> clazz, List<E> rows) {
        super(rows);
        this.clazz = clazz;
    }

    public boolean deleteAllFromRealm() {
        synchronized (Realm.tables) {
            Realm.table(clazz).removeAll(this);
        }
        boolean removed = !isEmpty();
        clear();
        return removed;
    }
}
