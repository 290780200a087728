// Stand-in replacement of the LeanCloud SDK: works in-process on this machine.
package com.avos.avoscloud;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class AVObject implements Serializable {
    final String className;
    String objectId;

    public AVObject(String className) {
        this.className = className;
    }

    public static AVObject createWithoutData(String className, String objectId) {
        return null;
    }

    public static void saveAllInBackground(List<? extends AVObject> objects, SaveCallback callback) {
    }

    public void put(String key, Object value) {
    }

    public Object get(String key) {
        return null;
    }

    public String getString(String key) {
        return null;
    }

    public int getInt(String key) {
        return 0;
    }

    public double getDouble(String key) {
        return 0;
    }

    public boolean getBoolean(String key) {
        return false;
    }

    public Number getNumber(String key) {
        return null;
    }

    public Date getDate(String key) {
        return null;
    }

    public List getList(String key) {
        return null;
    }

    public JSONArray getJSONArray(String key) {
        return null;
    }

    public JSONObject getJSONObject(String key) throws JSONException {
        return null;
    }

    public AVFile getAVFile(String key) {
        return null;
    }

    public AVGeoPoint getAVGeoPoint(String key) {
        return null;
    }

    public <T extends AVObject> T getAVObject(String key) {
        return null;
    }

    public String getObjectId() {
        return objectId;
    }

    public Date getCreatedAt() {
        return null;
    }

    public Date getUpdatedAt() {
        return null;
    }

    public boolean containsKey(String key) {
        return false;
    }

    public JSONObject toJSONObject() {
        return null;
    }

    public void saveInBackground() {
    }

    public void saveInBackground(SaveCallback callback) {
    }

    public void deleteInBackground() {
    }

    public <T extends AVObject> void fetchInBackground(GetCallback<T> callback) {
    }
}
