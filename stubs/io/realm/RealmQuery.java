// Stand-in for io.realm.RealmQuery (Realm Java): a query over one model class's table of a realm.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

public class RealmQuery<E> {
    private final Realm realm;
    private final Class<E> clazz;
    private final List<Predicate<Object>> conditions = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        // Dotted paths through linked models are not resolved here, unlike Realm, which accepts
        // link queries.
        Field field = RealmStore.field(clazz, fieldName);
        if (field.getType() != String.class) {
            throw new IllegalArgumentException("Field '" + fieldName + "': type mismatch. Was STRING, expected "
                    + field.getType().getSimpleName() + ".");
        }
        conditions.add(object -> {
            try {
                return Objects.equals(field.get(object), value);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        });
        return this;
    }

    /**
     * Filters once into a fixed list, unlike Realm, whose results stay live and update after later
     * commits.
     */
    public RealmResults<E> findAll() {
        return new RealmResults<>(realm, this, rows());
    }

    public E findFirst() {
        List<E> rows = rows();
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** The stored objects of the class that meet every condition, in the order they were stored. */
    List<E> rows() {
        List<E> rows = new ArrayList<>();
        outer:
        for (RealmModel object : realm.table(clazz)) {
            for (Predicate<Object> condition : conditions) {
                if (!condition.test(object)) {
                    continue outer;
                }
            }
            rows.add(clazz.cast(object));
        }
        return rows;
    }
}
