// Stand-in replacement of the LeanCloud SDK: works in-process on this machine.
// Saved bytes go to a file in the app's own files folder and are reached by a file:// URL.
package com.avos.avoscloud;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.net.URL;
import java.util.Map;

public class AVFile implements Serializable {
    private final String name;
    private String url;
    private transient byte[] data;

    public AVFile(String name, byte[] data) {
        this.name = name;
        this.data = data;
    }

    /** A file that already lives at a URL; saving it stores nothing. */
    public AVFile(String name, String url, Map<String, Object> metaData) {
        // The metaData argument is dropped in this stub, whereas LeanCloud keeps it with the file.
        this.name = name;
        this.url = url;
    }

    public static AVFile withAbsoluteLocalPath(String name, String absoluteLocalPath) throws FileNotFoundException {
        try (InputStream in = new FileInputStream(absoluteLocalPath)) {
            return new AVFile(name, readAll(in));
        } catch (FileNotFoundException e) {
            throw e;
        } catch (IOException e) {
            throw new FileNotFoundException(absoluteLocalPath + ": " + e.getMessage());
        }
    }

    public String getUrl() {
        return url;
    }

    /** The image itself: callers scale it when they show it. */
    public String getThumbnailUrl(boolean scaleToFit, int width, int height) {
        // The scaleToFit, width and height arguments are ignored here; the LeanCloud SDK builds a
        // URL that asks its server for a scaled thumbnail.
        return url;
    }

    public String getOriginalName() {
        return name;
    }

    public void getDataInBackground(GetDataCallback callback) {
        getDataInBackground(callback, null);
    }

    public void getDataInBackground(final GetDataCallback callback, final ProgressCallback progressCallback) {
        AVException error = null;
        byte[] bytes = data;
        if (bytes == null) {
            // This stub reads the URL on the caller's thread before the method returns, unlike
            // LeanCloud, which downloads in the background.
            try (InputStream in = new URL(url).openStream()) {
                bytes = readAll(in);
            } catch (IOException e) {
                error = new AVException(-1, "Cannot read " + url + ": " + e.getMessage());
            }
        }
        final byte[] result = bytes;
        final AVException e = error;
        if (progressCallback != null && e == null) {
            Store.post(() -> progressCallback.done(100));
        }
        Store.post(() -> callback.done(result, e));
    }

    public void saveInBackground(SaveCallback callback) {
        AVException error = null;
        try {
            save();
        } catch (AVException e) {
            error = e;
        }
        AVObject.deliver(callback, error);
    }

    void save() throws AVException {
        if (url != null) {
            return;
        }
        File folder = new File(AVOSCloud.filesDir(), "avfiles");
        File file = new File(folder, Store.newId());
        folder.mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(data);
        } catch (IOException e) {
            throw new AVException(-1, "Cannot store " + name + ": " + e.getMessage());
        }
        url = "file://" + file.getAbsolutePath();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
