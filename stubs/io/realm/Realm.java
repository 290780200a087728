// Replacement of Realm (no native store here): an in-process store of the bean instances
// themselves, one list per class. A transaction remembers the lists and every stored field value
// at its start; close() without commitTransaction() puts them back. Main thread only, as the app
// uses it.
package io.realm;

import android.content.Context;

import java.io.Closeable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public class Realm implements Closeable {
    private static final Map<Class<?>, List<Object>> STORE = new HashMap<>();
    private static Context application;
    private static RealmConfiguration defaultConfiguration;

    private Map<Class<?>, List<Object>> savedLists;
    private Map<Object, Object[]> savedValues;
    private boolean closed;

    private Realm() {
    }

    public static synchronized void init(Context context) {
        open(context.getApplicationContext());
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        // The configuration is kept but never read, so its schema version, migration and file name
        // have no effect here.
        defaultConfiguration = configuration;
    }

    public static synchronized Realm getDefaultInstance() {
        try {
            // The current application is found here without init, where Realm throws if init was
            // not called first; a changed application empties the store.
            open((Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return new Realm();
    }

    /**
     * A new application is a new process of the app, so it starts with an empty store.
     */
    private static void open(Context app) {
        if (app != application) {
            application = app;
            STORE.clear();
        }
    }

    public <E> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(clazz);
    }

    public void beginTransaction() {
        if (savedLists != null) {
            throw new IllegalStateException("The Realm is already in a write transaction");
        }
        synchronized (Realm.class) {
            savedLists = new HashMap<>();
            savedValues = new IdentityHashMap<>();
            for (Map.Entry<Class<?>, List<Object>> entry : STORE.entrySet()) {
                savedLists.put(entry.getKey(), new ArrayList<>(entry.getValue()));
                for (Object row : entry.getValue()) {
                    List<Field> fields = fields(row.getClass());
                    Object[] values = new Object[fields.size()];
                    for (int i = 0; i < values.length; i++) {
                        values[i] = read(row, fields.get(i));
                    }
                    savedValues.put(row, values);
                }
            }
        }
    }

    public void commitTransaction() {
        if (savedLists == null) {
            throw new IllegalStateException("Not in a write transaction");
        }
        savedLists = null;
        savedValues = null;
    }

    /**
     * Rolls back a transaction that was begun and not committed. Closing twice is harmless.
     */
    @Override
    public void close() {
        if (closed) {
            return;
        }
        closed = true;
        if (savedLists == null) {
            return;
        }
        synchronized (Realm.class) {
            STORE.clear();
            STORE.putAll(savedLists);
            for (Map.Entry<Object, Object[]> entry : savedValues.entrySet()) {
                List<Field> fields = fields(entry.getKey().getClass());
                for (int i = 0; i < fields.size(); i++) {
                    try {
                        fields.get(i).set(entry.getKey(), entry.getValue()[i]);
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
        savedLists = null;
        savedValues = null;
    }

    /**
     * A new instance holding the stored row's field values, not tied to the store.
     */
    @SuppressWarnings("unchecked")
    public <E extends RealmObject> E copyFromRealm(E row) {
        try {
            E copy = (E) row.getClass().getDeclaredConstructor().newInstance();
            for (Field field : fields(row.getClass())) {
                // The copy is shallow, so a linked object or list stays shared with the stored
                // row, whereas Realm copies the whole object graph.
                field.set(copy, read(row, field));
            }
            return copy;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * This works outside a transaction too, where Realm throws, and rows made outside one are
     * never rolled back.
     */
    public <E extends RealmObject> E createObject(Class<E> clazz) {
        E row;
        try {
            row = clazz.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot create " + clazz.getName(), e);
        }
        synchronized (Realm.class) {
            List<Object> table = STORE.get(clazz);
            if (table == null) {
                table = new ArrayList<>();
                STORE.put(clazz, table);
            }
            table.add(row);
        }
        return row;
    }

    static synchronized <E> List<E> rows(Class<E> clazz) {
        List<E> rows = new ArrayList<>();
        List<Object> table = STORE.get(clazz);
        if (table != null) {
            for (Object row : table) {
                rows.add(clazz.cast(row));
            }
        }
        return rows;
    }

    static synchronized void delete(List<?> rows) {
        for (Object row : rows) {
            List<Object> table = STORE.get(row.getClass());
            if (table != null) {
                table.remove(row);
            }
        }
    }

    static Object value(Object row, String fieldName) {
        for (Field field : fields(row.getClass())) {
            if (field.getName().equals(fieldName)) {
                return read(row, field);
            }
        }
        throw new IllegalArgumentException("Field '" + fieldName + "' not found in " + row.getClass().getName());
    }

    private static Object read(Object row, Field field) {
        try {
            return field.get(row);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static List<Field> fields(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = clazz; c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }
}
