// Stand-in for Realm's schema (io.realm): model classes stored in memory, found by simple name.
package io.realm;

public class RealmSchema {

    /** The schema of the stored model class of that simple name, or null. */
    public RealmObjectSchema get(String className) {
        synchronized (Realm.tables) {
            for (Class<?> clazz : Realm.tables.keySet()) {
                if (clazz.getSimpleName().equals(className)) {
                    return new RealmObjectSchema(clazz);
                }
            }
        }
        return null;
    }
}
