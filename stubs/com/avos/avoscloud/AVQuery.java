// Stand-in replacement of the LeanCloud SDK: works in-process on this machine.
package com.avos.avoscloud;

import java.util.Collection;
import java.util.List;

public class AVQuery<T extends AVObject> {
    final String className;

    public AVQuery(String className) {
        this.className = className;
    }

    public static <T extends AVObject> AVQuery<T> and(List<AVQuery<T>> queries) {
        return null;
    }

    public static void doCloudQueryInBackground(String cql, CloudQueryCallback<AVCloudQueryResult> callback, Object... params) {
    }

    public AVQuery<T> whereEqualTo(String key, Object value) {
        return this;
    }

    public AVQuery<T> whereNotEqualTo(String key, Object value) {
        return this;
    }

    public AVQuery<T> whereGreaterThanOrEqualTo(String key, Object value) {
        return this;
    }

    public AVQuery<T> whereLessThan(String key, Object value) {
        return this;
    }

    public AVQuery<T> whereLessThanOrEqualTo(String key, Object value) {
        return this;
    }

    public AVQuery<T> whereContains(String key, String substring) {
        return this;
    }

    public AVQuery<T> whereStartsWith(String key, String prefix) {
        return this;
    }

    public AVQuery<T> whereContainedIn(String key, Collection<?> values) {
        return this;
    }

    public AVQuery<T> whereNotContainedIn(String key, Collection<?> values) {
        return this;
    }

    public AVQuery<T> whereMatchesQuery(String key, AVQuery<?> query) {
        return this;
    }

    public AVQuery<T> whereNear(String key, AVGeoPoint point) {
        return this;
    }

    public AVQuery<T> include(String key) {
        return this;
    }

    public AVQuery<T> selectKeys(Collection<String> keys) {
        return this;
    }

    public AVQuery<T> orderByAscending(String key) {
        return this;
    }

    public AVQuery<T> orderByDescending(String key) {
        return this;
    }

    public AVQuery<T> limit(int limit) {
        return this;
    }

    public AVQuery<T> skip(int skip) {
        return this;
    }

    public void findInBackground(FindCallback<T> callback) {
    }

    public void getFirstInBackground(GetCallback<T> callback) {
    }

    public void getInBackground(String objectId, GetCallback<T> callback) {
    }

    public void countInBackground(CountCallback callback) {
    }

    public void deleteAllInBackground(DeleteCallback callback) {
    }
}
