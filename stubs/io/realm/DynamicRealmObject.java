// Stand-in for Realm's by-name field access to a stored object (io.realm).
package io.realm;

import java.util.Date;

public class DynamicRealmObject {
    final Object object;

    DynamicRealmObject(Object object) {
        this.object = object;
    }

    public void setInt(String fieldName, long value) {
        Class<?> type = RealmQuery.field(object.getClass(), fieldName).getType();
        set(fieldName, type == long.class || type == Long.class ? (Object) value : (Object) (int) value);
    }

    public void setDate(String fieldName, Date value) {
        set(fieldName, value);
    }

    public Date getDate(String fieldName) {
        return (Date) RealmQuery.value(object, fieldName);
    }

    void set(String fieldName, Object value) {
        try {
            RealmQuery.field(object.getClass(), fieldName).set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalArgumentException(fieldName, e);
        }
    }
}
