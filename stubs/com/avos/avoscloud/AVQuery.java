// Stand-in replacement of the LeanCloud SDK: works in-process on this machine.
package com.avos.avoscloud;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.function.IntPredicate;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AVQuery<T extends AVObject> {
    private static final Pattern DELETE = Pattern.compile("delete\\s+from\\s+(\\w+)\\s+where\\s+(.+)", Pattern.CASE_INSENSITIVE);
    private static final Pattern EQUALS = Pattern.compile("(\\w+)\\s*=\\s*\\?");

    final String className;
    private final List<Predicate<AVObject>> conditions = new ArrayList<>();
    private final Set<String> includes = new HashSet<>();
    private Set<String> selectedKeys;
    private String orderKey;
    private boolean descending;
    private int limit = 100;
    private int skip;
    private AVGeoPoint nearPoint;
    private String nearKey;

    public AVQuery(String className) {
        this.className = className;
    }

    public static <T extends AVObject> AVQuery<T> and(List<AVQuery<T>> queries) {
        AVQuery<T> query = new AVQuery<>(queries.get(0).className);
        for (AVQuery<T> each : queries) {
            query.conditions.addAll(each.conditions);
        }
        return query;
    }

    /** Runs "delete from Class where key=? [and key=? ...]" with the parameters bound in order. */
    public static void doCloudQueryInBackground(String cql, final CloudQueryCallback<AVCloudQueryResult> callback, Object... params) {
        AVException error = null;
        // Only delete statements whose terms are all key=? are understood; any other CQL, which
        // LeanCloud runs on its server, fails here with code 300.
        Matcher delete = DELETE.matcher(cql.trim());
        if (delete.matches()) {
            AVQuery<AVObject> query = new AVQuery<>(delete.group(1));
            String[] terms = delete.group(2).trim().split("(?i)\\s+and\\s+");
            for (int i = 0; i < terms.length && error == null; i++) {
                Matcher term = EQUALS.matcher(terms[i].trim());
                if (term.matches() && i < params.length) {
                    query.whereEqualTo(term.group(1), params[i]);
                } else {
                    error = new AVException(300, "CQL syntax error: " + cql);
                }
            }
            if (error == null) {
                for (AVObject row : query.limit(Integer.MAX_VALUE).find()) {
                    Store.delete(row);
                }
            }
        } else {
            error = new AVException(300, "CQL not supported here: " + cql);
        }
        final AVException e = error;
        Store.post(() -> callback.done(e == null ? new AVCloudQueryResult() : null, e));
    }

    private AVQuery<T> where(final String key, final Predicate<Object> test) {
        conditions.add(row -> test.test(row.get(key)));
        return this;
    }

    public AVQuery<T> whereEqualTo(String key, final Object value) {
        return where(key, v -> same(v, value));
    }

    public AVQuery<T> whereNotEqualTo(String key, final Object value) {
        return where(key, v -> !same(v, value));
    }

    public AVQuery<T> whereGreaterThanOrEqualTo(String key, Object value) {
        return whereCompared(key, value, c -> c >= 0);
    }

    public AVQuery<T> whereLessThan(String key, Object value) {
        return whereCompared(key, value, c -> c < 0);
    }

    public AVQuery<T> whereLessThanOrEqualTo(String key, Object value) {
        return whereCompared(key, value, c -> c <= 0);
    }

    private AVQuery<T> whereCompared(String key, final Object value, final IntPredicate test) {
        return where(key, v -> {
            Integer c = compare(v, value);
            return c != null && test.test(c);
        });
    }

    public AVQuery<T> whereContains(String key, final String substring) {
        return where(key, v -> v instanceof String && ((String) v).contains(substring));
    }

    public AVQuery<T> whereStartsWith(String key, final String prefix) {
        return where(key, v -> v instanceof String && ((String) v).startsWith(prefix));
    }

    public AVQuery<T> whereContainedIn(String key, final Collection<?> values) {
        return where(key, v -> values.stream().anyMatch(value -> same(v, value)));
    }

    public AVQuery<T> whereNotContainedIn(String key, final Collection<?> values) {
        return where(key, v -> values.stream().noneMatch(value -> same(v, value)));
    }

    /** Matches a pointer to an object that the inner query finds (its limit and skip aside). */
    public AVQuery<T> whereMatchesQuery(String key, final AVQuery<?> query) {
        return where(key, v -> {
            AVObject row = v instanceof AVObject && ((AVObject) v).className.equals(query.className)
                    ? Store.row(query.className, ((AVObject) v).objectId) : null;
            return row != null && query.matches(row);
        });
    }

    /** Keeps rows that have a point under the key, nearest first. */
    public AVQuery<T> whereNear(String key, AVGeoPoint point) {
        nearKey = key;
        nearPoint = point;
        return where(key, v -> v instanceof AVGeoPoint);
    }

    public AVQuery<T> include(String key) {
        includes.add(key);
        return this;
    }

    public AVQuery<T> selectKeys(Collection<String> keys) {
        selectedKeys = new HashSet<>(keys);
        return this;
    }

    public AVQuery<T> orderByAscending(String key) {
        orderKey = key;
        descending = false;
        return this;
    }

    public AVQuery<T> orderByDescending(String key) {
        orderKey = key;
        descending = true;
        return this;
    }

    public AVQuery<T> limit(int limit) {
        this.limit = limit;
        return this;
    }

    public AVQuery<T> skip(int skip) {
        this.skip = Math.max(skip, 0);
        return this;
    }

    public void findInBackground(final FindCallback<T> callback) {
        // The query runs on the caller's thread and only the callback is posted, always with a
        // null error; LeanCloud's findInBackground queries in the background.
        final List<T> list = find();
        Store.post(() -> callback.done(list, null));
    }

    public void getFirstInBackground(final GetCallback<T> callback) {
        final List<T> list = limit(1).find();
        Store.post(() -> callback.done(list.isEmpty() ? null : list.get(0), null));
    }

    public void getInBackground(String objectId, final GetCallback<T> callback) {
        final List<T> list = whereEqualTo("objectId", objectId).limit(1).find();
        final AVException error = list.isEmpty()
                ? new AVException(AVException.OBJECT_NOT_FOUND, "Object not found: " + className + " " + objectId) : null;
        Store.post(() -> callback.done(list.isEmpty() ? null : list.get(0), error));
    }

    public void countInBackground(final CountCallback callback) {
        // Counted on the caller's thread, and the error passed on is always null, unlike
        // LeanCloud, which counts in the background.
        final int count = matching().size();
        Store.post(() -> callback.done(count, null));
    }

    public void deleteAllInBackground(final DeleteCallback callback) {
        // Matching rows are deleted at once on the caller's thread; the find keeps the default
        // limit of 100 unless limit() was called, and the callback always gets a null error.
        for (AVObject row : find()) {
            Store.delete(row);
        }
        Store.post(() -> callback.done(null));
    }

    boolean matches(AVObject row) {
        for (Predicate<AVObject> condition : conditions) {
            if (!condition.test(row)) {
                return false;
            }
        }
        return true;
    }

    private List<AVObject> matching() {
        synchronized (Store.class) {
            List<AVObject> rows = new ArrayList<>();
            for (AVObject row : Store.rows(className)) {
                if (matches(row)) {
                    rows.add(row);
                }
            }
            return rows;
        }
    }

    @SuppressWarnings("unchecked")
    public List<T> find() {
        synchronized (Store.class) {
            List<AVObject> rows = matching();
            if (nearPoint != null) {
                rows.sort(Comparator.comparingDouble(row -> distance(row.getAVGeoPoint(nearKey), nearPoint)));
            } else if (orderKey != null) {
                Comparator<AVObject> order = (a, b) -> {
                    Object x = a.get(orderKey);
                    Object y = b.get(orderKey);
                    if (x == null || y == null) {
                        return x == null ? (y == null ? 0 : -1) : 1;
                    }
                    Integer c = compare(x, y);
                    return c == null ? 0 : c;
                };
                rows.sort(descending ? order.reversed() : order);
            }
            List<T> result = new ArrayList<>();
            for (int i = skip; i < rows.size() && result.size() < limit; i++) {
                AVObject object = Store.load(rows.get(i), "", includes);
                if (selectedKeys != null) {
                    object.data.keySet().retainAll(selectedKeys);
                }
                result.add((T) object);
            }
            return result;
        }
    }

    static boolean same(Object stored, Object value) {
        if (stored instanceof AVObject && value instanceof AVObject) {
            return ((AVObject) stored).className.equals(((AVObject) value).className)
                    && Objects.equals(((AVObject) stored).objectId, ((AVObject) value).objectId);
        }
        if (stored instanceof Number && value instanceof Number) {
            return ((Number) stored).doubleValue() == ((Number) value).doubleValue();
        }
        if (stored instanceof List && !(value instanceof List)) {
            return ((List<?>) stored).stream().anyMatch(element -> same(element, value));
        }
        return Objects.equals(stored, value);
    }

    /** Numbers, dates and strings compare among their own kind; otherwise null. */
    @SuppressWarnings("unchecked")
    static Integer compare(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        if (a instanceof Date && b instanceof Date || a instanceof String && b instanceof String) {
            return ((Comparable<Object>) a).compareTo(b);
        }
        return null;
    }

    /** Great-circle distance in kilometres. */
    static double distance(AVGeoPoint a, AVGeoPoint b) {
        double lat1 = Math.toRadians(a.getLatitude());
        double lat2 = Math.toRadians(b.getLatitude());
        double h = Math.pow(Math.sin((lat2 - lat1) / 2), 2) + Math.cos(lat1) * Math.cos(lat2)
                * Math.pow(Math.sin(Math.toRadians(b.getLongitude() - a.getLongitude()) / 2), 2);
        return 12742 * Math.asin(Math.sqrt(h));
    }
}
