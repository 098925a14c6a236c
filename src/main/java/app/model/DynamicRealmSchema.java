/*
 * Schema lookup that maps a class name to its internal table name and, when the shared realm has
 * that table, wraps it in an ImmutableRealmObjectSchema with the class's column info.
 */
package app.model;

import app.model.internal.ColumnIndices;

import io.realm.internal.Table;

public class DynamicRealmSchema extends RealmSchema {

    public DynamicRealmSchema(BaseRealm realm, ColumnIndices columnIndices) {
        super(realm, columnIndices);
    }

    @Override
    public RealmObjectSchema get(String className) {
        checkNotEmpty(className, "Null or empty class names are not allowed");
        String internalName = Table.getTableNameForClass(className);
        // A missing table yields null rather than an exception.
        if (!realm.getSharedRealm().hasTable(internalName)) {
            return null;
        }
        Table table = realm.getSharedRealm().getTable(internalName);

        return new ImmutableRealmObjectSchema(realm, this, table, getColumnInfo(className));
    }


}
