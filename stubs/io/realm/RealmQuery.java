// Replacement of Realm (no native store here): a query over one class of stored beans, matching
// on field values read by reflection.
package io.realm;

import java.util.ArrayList;
import java.util.List;

public class RealmQuery<E> {
    private final Class<E> clazz;
    private final List<String> fieldNames = new ArrayList<>();
    private final List<String> values = new ArrayList<>();
    private final List<Boolean> prefixes = new ArrayList<>();

    RealmQuery(Class<E> clazz) {
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return add(fieldName, value, false);
    }

    public RealmQuery<E> beginsWith(String fieldName, String value) {
        return add(fieldName, value, true);
    }

    private RealmQuery<E> add(String fieldName, String value, boolean prefix) {
        fieldNames.add(fieldName);
        values.add(value);
        prefixes.add(prefix);
        return this;
    }

    /**
     * Copies the matching rows into a fixed list when called, unlike Realm, whose results stay
     * live and follow later changes to the store.
     */
    public RealmResults<E> findAll() {
        List<E> matches = new ArrayList<>();
        for (E row : Realm.rows(clazz)) {
            if (matches(row)) {
                matches.add(row);
            }
        }
        return new RealmResults<>(matches);
    }

    public E findFirst() {
        RealmResults<E> all = findAll();
        return all.isEmpty() ? null : all.get(0);
    }

    private boolean matches(E row) {
        for (int i = 0; i < fieldNames.size(); i++) {
            Object actual = Realm.value(row, fieldNames.get(i));
            String expected = values.get(i);
            if (actual == null || expected == null) {
                if (actual != expected) {
                    return false;
                }
            } else if (prefixes.get(i) ? !actual.toString().startsWith(expected) : !actual.equals(expected)) {
                return false;
            }
        }
        return true;
    }
}
