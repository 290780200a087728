// Replacement of Realm (no native store here): the rows a query found, as a read-only list.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RealmResults<E> extends AbstractList<E> {
    private final List<E> rows;

    RealmResults(List<E> rows) {
        this.rows = rows;
    }

    @Override
    public E get(int index) {
        return rows.get(index);
    }

    @Override
    public int size() {
        return rows.size();
    }

    public RealmResults<E> sort(String fieldName) {
        return sort(fieldName, Sort.ASCENDING);
    }

    /**
     * Null values come first in ascending order.
     */
    public RealmResults<E> sort(final String fieldName, Sort sortOrder) {
        List<E> sorted = new ArrayList<>(rows);
        Comparator<E> comparator = new Comparator<E>() {
            @SuppressWarnings("unchecked")
            @Override
            public int compare(E a, E b) {
                Comparable<Object> x = (Comparable<Object>) Realm.value(a, fieldName);
                Object y = Realm.value(b, fieldName);
                if (x == null || y == null) {
                    return x == null ? (y == null ? 0 : -1) : 1;
                }
                return x.compareTo(y);
            }
        };
        Collections.sort(sorted, sortOrder == Sort.DESCENDING ? Collections.reverseOrder(comparator) : comparator);
        return new RealmResults<>(sorted);
    }

    /**
     * Deletes with no check for an open write transaction, unlike Realm, which throws
     * IllegalStateException outside one.
     */
    public boolean deleteAllFromRealm() {
        Realm.delete(rows);
        boolean deleted = !rows.isEmpty();
        rows.clear();
        return deleted;
    }
}
