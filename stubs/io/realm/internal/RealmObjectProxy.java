// Stand-in for Realm's managed-object proxy interface (io.realm.internal); no stand-in object implements it.
package io.realm.internal;

public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
