// Stand-in for Realm's ordered collection change listener (io.realm); the stand-in passes a null change set, meaning "reload all".
package io.realm;

public interface OrderedRealmCollectionChangeListener<T> {
    void onChange(T t, OrderedCollectionChangeSet changeSet);
}
