// Stand-in replacement of the LeanCloud SDK: works in-process on this machine.
package com.avos.avoscloud;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

public class AVObject implements Serializable {
    final String className;
    String objectId;
    Date createdAt;
    Date updatedAt;
    final Map<String, Object> data = new LinkedHashMap<>();

    public AVObject(String className) {
        this.className = className;
    }

    static AVObject create(String className) {
        return "_User".equals(className) ? new AVUser() : new AVObject(className);
    }

    public static AVObject createWithoutData(String className, String objectId) {
        AVObject object = create(className);
        object.objectId = objectId;
        return object;
    }

    public static void saveAllInBackground(List<? extends AVObject> objects, final SaveCallback callback) {
        AVException error = null;
        try {
            // Each object is saved in turn on the caller's thread, and the first failure stops the
            // rest; LeanCloud does the batch save in the background.
            for (AVObject object : objects) {
                object.save();
            }
        } catch (AVException e) {
            error = e;
        }
        deliver(callback, error);
    }

    public void put(String key, Object value) {
        data.put(key, value);
    }

    public Object get(String key) {
        switch (key) {
            case "objectId":
                return objectId;
            case "createdAt":
                return createdAt;
            case "updatedAt":
                return updatedAt;
            default:
                return data.get(key);
        }
    }

    public String getString(String key) {
        Object value = get(key);
        if (value instanceof Date) {
            return Store.iso((Date) value);
        }
        return value instanceof String ? (String) value : null;
    }

    public int getInt(String key) {
        Number number = getNumber(key);
        return number == null ? 0 : number.intValue();
    }

    public double getDouble(String key) {
        Number number = getNumber(key);
        return number == null ? 0 : number.doubleValue();
    }

    public boolean getBoolean(String key) {
        return Boolean.TRUE.equals(get(key));
    }

    public Number getNumber(String key) {
        Object value = get(key);
        return value instanceof Number ? (Number) value : null;
    }

    public Date getDate(String key) {
        Object value = get(key);
        return value instanceof Date ? (Date) value : null;
    }

    public List getList(String key) {
        Object value = get(key);
        return value instanceof List ? (List) value : null;
    }

    public JSONArray getJSONArray(String key) {
        Object value = json(get(key));
        return value instanceof JSONArray ? (JSONArray) value : null;
    }

    /** On an object value this gives its className, objectId and fields under "serverData". */
    public JSONObject getJSONObject(String key) throws JSONException {
        Object value = get(key);
        if (value instanceof AVObject) {
            AVObject object = (AVObject) value;
            JSONObject json = new JSONObject();
            json.put("className", object.className);
            json.put("objectId", object.objectId);
            json.put("serverData", object.fields());
            return json;
        }
        if (value instanceof String) {
            return new JSONObject((String) value);
        }
        Object json = json(value);
        if (json instanceof JSONObject) {
            return (JSONObject) json;
        }
        throw new JSONException("No JSON object at " + key);
    }

    public AVFile getAVFile(String key) {
        Object value = get(key);
        return value instanceof AVFile ? (AVFile) value : null;
    }

    public AVGeoPoint getAVGeoPoint(String key) {
        Object value = get(key);
        return value instanceof AVGeoPoint ? (AVGeoPoint) value : null;
    }

    @SuppressWarnings("unchecked")
    public <T extends AVObject> T getAVObject(String key) {
        Object value = get(key);
        return value instanceof AVObject ? (T) value : null;
    }

    public String getObjectId() {
        return objectId;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public Date getUpdatedAt() {
        return updatedAt;
    }

    public boolean containsKey(String key) {
        return data.containsKey(key);
    }

    /** The fields plus objectId and the dates; fetched (included) objects nest as whole objects. */
    public JSONObject toJSONObject() {
        JSONObject json = fields();
        try {
            json.put("objectId", objectId);
            if (createdAt != null) {
                json.put("createdAt", Store.iso(createdAt));
                json.put("updatedAt", Store.iso(updatedAt));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json;
    }

    private JSONObject fields() {
        JSONObject json = new JSONObject();
        try {
            for (Map.Entry<String, Object> entry : data.entrySet()) {
                json.put(entry.getKey(), json(entry.getValue()));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json;
    }

    static Object json(Object value) {
        try {
            if (value instanceof AVObject) {
                AVObject object = (AVObject) value;
                if (object.createdAt != null) {
                    return object.toJSONObject();
                }
                return new JSONObject().put("__type", "Pointer").put("className", object.className)
                        .put("objectId", object.objectId);
            }
            if (value instanceof AVFile) {
                AVFile file = (AVFile) value;
                return new JSONObject().put("__type", "File").put("name", file.getOriginalName())
                        .put("url", file.getUrl());
            }
            if (value instanceof AVGeoPoint) {
                AVGeoPoint point = (AVGeoPoint) value;
                return new JSONObject().put("__type", "GeoPoint").put("latitude", point.getLatitude())
                        .put("longitude", point.getLongitude());
            }
            if (value instanceof Date) {
                return Store.iso((Date) value);
            }
            if (value instanceof Collection) {
                JSONArray array = new JSONArray();
                for (Object element : (Collection<?>) value) {
                    array.put(json(element));
                }
                return array;
            }
            if (value instanceof Map) {
                JSONObject object = new JSONObject();
                for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                    object.put(String.valueOf(entry.getKey()), json(entry.getValue()));
                }
                return object;
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return value;
    }

    /** Files and new objects that are put in are saved first. */
    public void save() throws AVException {
        synchronized (Store.class) {
            for (Object value : data.values()) {
                if (value instanceof AVFile) {
                    ((AVFile) value).save();
                } else if (value instanceof AVObject && ((AVObject) value).objectId == null) {
                    ((AVObject) value).save();
                }
            }
            if ("shop_OrderProduct".equals(className) && !data.containsKey("orderNo")) {
                // The backend's save hook numbers each new order.
                data.put("orderNo", new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US).format(new Date())
                        + (100 + new Random().nextInt(900)));
            }
            boolean isNew = objectId == null;
            Store.save(this);
            if (isNew && "shop_DealerSell".equals(className)) {
                // The backend's save hook takes each new sale out of the dealer's stock of that variant.
                for (AVObject kept : new AVQuery<>("shop_CuserStock").whereEqualTo("shop_Cuser", get("shop_CUser"))
                        .whereEqualTo("shop_stock", get("shop_stock")).find()) {
                    kept.put("stock", kept.getInt("stock") - getInt("count"));
                    kept.save();
                }
            }
            if (this == AVUser.current) {
                AVUser.keepCurrent();
            }
        }
    }

    public void saveInBackground() {
        saveInBackground(null);
    }

    public void saveInBackground(SaveCallback callback) {
        AVException error = null;
        try {
            // In this stub save() runs on the caller's thread before this returns, and only the
            // callback is posted; LeanCloud's saveInBackground does the save itself in the
            // background.
            save();
        } catch (AVException e) {
            error = e;
        }
        deliver(callback, error);
    }

    public void deleteInBackground() {
        // The row is removed at once on the calling thread, whereas LeanCloud deletes in the
        // background.
        Store.delete(this);
    }

    @SuppressWarnings("unchecked")
    public <T extends AVObject> void fetchInBackground(final GetCallback<T> callback) {
        AVException error = null;
        synchronized (Store.class) {
            // The row is read on the caller's thread here, unlike LeanCloud, which fetches in the
            // background.
            AVObject row = Store.row(className, objectId);
            if (row == null) {
                error = new AVException(AVException.OBJECT_NOT_FOUND, "Object not found: " + className + " " + objectId);
            } else {
                AVObject fetched = Store.load(row, "", Collections.<String>emptySet());
                data.clear();
                data.putAll(fetched.data);
                createdAt = fetched.createdAt;
                updatedAt = fetched.updatedAt;
            }
        }
        final AVException e = error;
        Store.post(() -> callback.done(e == null ? (T) this : null, e));
    }

    static void deliver(final SaveCallback callback, final AVException error) {
        if (callback != null) {
            Store.post(() -> callback.done(error));
        }
    }
}
