// Stand-in for Realm's query (io.realm): filters and sorts the stored objects of one class by their Java fields; its results are re-run after each committed transaction.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class RealmQuery<E> {
    interface Condition {
        boolean matches(Object row);
    }

    final Class<E> clazz;
    final List<Condition> conditions = new ArrayList<>();
    Comparator<E> order;

    RealmQuery(Class<E> clazz) {
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(final String fieldName, final Object value) {
        conditions.add(new Condition() {
            @Override
            public boolean matches(Object row) {
                Object fieldValue = value(row, fieldName);
                // Matching by equals means an Integer value never matches a long field, and a
                // value of the wrong type just misses; Realm compares any integer field by number
                // and throws on a type that doesn't fit the field.
                return value == null ? fieldValue == null : value.equals(fieldValue);
            }
        });
        return this;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return equalTo(fieldName, (Object) value);
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return equalTo(fieldName, (Object) value);
    }

    /** Rows whose date field lies from..to, both included. */
    public RealmQuery<E> between(final String fieldName, final Date from, final Date to) {
        conditions.add(new Condition() {
            @Override
            public boolean matches(Object row) {
                Date date = (Date) value(row, fieldName);
                return date != null && !date.before(from) && !date.after(to);
            }
        });
        return this;
    }

    public RealmQuery<E> sort(String fieldName) {
        return sort(fieldName, Sort.ASCENDING);
    }

    public RealmQuery<E> sort(final String fieldName, final Sort sortOrder) {
        order = new Comparator<E>() {
            @SuppressWarnings("unchecked")
            @Override
            public int compare(E a, E b) {
                Comparable<Object> x = (Comparable<Object>) value(a, fieldName);
                Comparable<Object> y = (Comparable<Object>) value(b, fieldName);
                int result = x == null ? (y == null ? 0 : -1) : (y == null ? 1 : x.compareTo(y));
                return sortOrder == Sort.DESCENDING ? -result : result;
            }
        };
        return this;
    }

    @SuppressWarnings("unchecked")
    List<E> run() {
        List<E> rows = new ArrayList<>();
        synchronized (Realm.tables) {
            for (Object row : Realm.table(clazz)) {
                boolean kept = true;
                for (Condition condition : conditions) {
                    if (!condition.matches(row)) {
                        kept = false;
                        break;
                    }
                }
                if (kept) {
                    rows.add((E) row);
                }
            }
        }
        if (order != null) {
            Collections.sort(rows, order);
        }
        return rows;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(this);
    }

    public E findFirst() {
        List<E> rows = run();
        return rows.isEmpty() ? null : rows.get(0);
    }

    public long count() {
        return run().size();
    }

    static Field field(Class<?> clazz, String fieldName) {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(fieldName);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException ignored) {
            }
        }
        throw new IllegalArgumentException("No field " + fieldName + " in " + clazz.getName());
    }

    static Object value(Object object, String fieldName) {
        try {
            return field(object.getClass(), fieldName).get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalArgumentException(fieldName, e);
        }
    }
}
