// Stand-in for Realm's schema-level view used by migrations (io.realm).
package io.realm;

public class DynamicRealm {
    final RealmSchema schema = new RealmSchema();

    public RealmSchema getSchema() {
        return schema;
    }

    public void close() {
    }
}
