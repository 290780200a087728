package com.ralnefen.ucccycling.utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Gson parsing. Lists come back as ArrayList, since callers cast them.
 */
public class JsonUtil {

    public static <T> List parseJsonToList(String json, Type type) {
        List<T> list = new Gson().fromJson(json, type);
        return list == null ? null : new ArrayList<>(list);
    }

    public static <T> T parseJsonToBean(String json, Class<T> cls) {
        return new Gson().fromJson(json, cls);
    }
}
