// Stand-in for one model class's schema in Realm (io.realm): fields are the class's own Java fields.
package io.realm;

import java.util.ArrayList;
import java.util.List;

public class RealmObjectSchema {
    final Class<?> clazz;

    public interface Function {
        void apply(DynamicRealmObject obj);
    }

    RealmObjectSchema(Class<?> clazz) {
        this.clazz = clazz;
    }

    /** The Java class already declares every field, so there is nothing to add. */
    public RealmObjectSchema addField(String fieldName, Class<?> fieldType, FieldAttribute... attributes) {
        return this;
    }

    public RealmObjectSchema transform(Function function) {
        List<Object> rows;
        synchronized (Realm.tables) {
            rows = new ArrayList<>(Realm.table(clazz));
        }
        for (Object row : rows) {
            function.apply(new DynamicRealmObject(row));
        }
        return this;
    }
}
