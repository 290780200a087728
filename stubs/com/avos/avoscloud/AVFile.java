// Stand-in replacement of the LeanCloud SDK: works in-process on this machine.
package com.avos.avoscloud;

import java.io.FileNotFoundException;
import java.io.Serializable;
import java.util.Map;

public class AVFile implements Serializable {
    private final String name;
    private String url;
    private transient byte[] data;

    public AVFile(String name, byte[] data) {
        this.name = name;
        this.data = data;
    }

    public AVFile(String name, String url, Map<String, Object> metaData) {
        this.name = name;
        this.url = url;
    }

    public static AVFile withAbsoluteLocalPath(String name, String absoluteLocalPath) throws FileNotFoundException {
        return null;
    }

    public String getUrl() {
        return url;
    }

    public String getThumbnailUrl(boolean scaleToFit, int width, int height) {
        return url;
    }

    public String getOriginalName() {
        return name;
    }

    public void getDataInBackground(GetDataCallback callback) {
    }

    public void getDataInBackground(GetDataCallback callback, ProgressCallback progressCallback) {
    }

    public void saveInBackground(SaveCallback callback) {
    }
}
