// Stand-in replacement of the LeanCloud SDK: works in-process on this machine.
// The process-wide in-memory tables that stand for the LeanCloud server.
package com.avos.avoscloud;

import android.os.Handler;
import android.os.Looper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;

/**
 * Stands in for the server's tables. Rows live only in this process's memory and are gone when it
 * ends or clear() runs. Ids are 24 characters cut from a random UUID. Pointer fields are stored as
 * bare pointers, and load hands out copies that expand pointers only on included paths.
 */
final class Store {
    private static final Map<String, Map<String, AVObject>> TABLES = new HashMap<>();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** Callbacks always arrive later, on the main thread. */
    static void post(Runnable runnable) {
        MAIN.post(runnable);
    }

    static String newId() {
        return UUID.randomUUID().toString().replace("-", "").substring(0, 24);
    }

    static String iso(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }

    static synchronized void clear() {
        TABLES.clear();
    }

    static synchronized Map<String, AVObject> table(String className) {
        Map<String, AVObject> table = TABLES.get(className);
        if (table == null) {
            table = new LinkedHashMap<>();
            TABLES.put(className, table);
        }
        return table;
    }

    static synchronized void save(AVObject object) throws AVException {
        Map<String, AVObject> table = table(object.className);
        Date now = new Date();
        AVObject row;
        if (object.objectId == null) {
            row = AVObject.create(object.className);
            row.objectId = newId();
            row.createdAt = now;
            table.put(row.objectId, row);
        } else {
            row = table.get(object.objectId);
            if (row == null) {
                throw new AVException(AVException.OBJECT_NOT_FOUND, "Object not found: " + object.className + " " + object.objectId);
            }
        }
        for (Map.Entry<String, Object> entry : object.data.entrySet()) {
            row.data.put(entry.getKey(), storedValue(entry.getValue()));
        }
        row.updatedAt = now;
        object.objectId = row.objectId;
        object.createdAt = row.createdAt;
        object.updatedAt = now;
    }

    /** Puts back a row that was kept outside the store (the current user after a restart). */
    static synchronized void restore(AVObject object) {
        if (!table(object.className).containsKey(object.objectId)) {
            AVObject row = AVObject.create(object.className);
            row.objectId = object.objectId;
            row.createdAt = object.createdAt;
            row.updatedAt = object.updatedAt;
            for (Map.Entry<String, Object> entry : object.data.entrySet()) {
                row.data.put(entry.getKey(), storedValue(entry.getValue()));
            }
            table(object.className).put(row.objectId, row);
        }
    }

    static synchronized void delete(AVObject object) {
        table(object.className).remove(object.objectId);
    }

    static synchronized List<AVObject> rows(String className) {
        return new ArrayList<>(table(className).values());
    }

    static synchronized AVObject row(String className, String objectId) {
        return table(className).get(objectId);
    }

    /** A fresh copy of a row for the caller; pointers on an included path come as full objects. */
    static synchronized AVObject load(AVObject row, String path, Set<String> includes) {
        AVObject object = AVObject.create(row.className);
        object.objectId = row.objectId;
        object.createdAt = row.createdAt;
        object.updatedAt = row.updatedAt;
        for (Map.Entry<String, Object> entry : row.data.entrySet()) {
            String keyPath = path.isEmpty() ? entry.getKey() : path + "." + entry.getKey();
            object.data.put(entry.getKey(), loadedValue(entry.getValue(), keyPath, includes));
        }
        return object;
    }

    private static Object loadedValue(Object value, String path, Set<String> includes) {
        if (value instanceof AVObject) {
            AVObject pointer = (AVObject) value;
            AVObject target = included(path, includes) ? row(pointer.className, pointer.objectId) : null;
            return target != null ? load(target, path, includes)
                    : AVObject.createWithoutData(pointer.className, pointer.objectId);
        }
        if (value instanceof List) {
            List<Object> list = new ArrayList<>();
            for (Object element : (List<?>) value) {
                list.add(loadedValue(element, path, includes));
            }
            return list;
        }
        return value;
    }

    private static boolean included(String path, Set<String> includes) {
        for (String include : includes) {
            if (include.equals(path) || include.startsWith(path + ".")) {
                return true;
            }
        }
        return false;
    }

    /** Objects are kept as pointers, so each row holds only its own fields. */
    private static Object storedValue(Object value) {
        if (value instanceof AVObject) {
            AVObject object = (AVObject) value;
            return AVObject.createWithoutData(object.className, object.objectId);
        }
        if (value instanceof List) {
            List<Object> list = new ArrayList<>();
            for (Object element : (List<?>) value) {
                list.add(storedValue(element));
            }
            return list;
        }
        return value;
    }
}
