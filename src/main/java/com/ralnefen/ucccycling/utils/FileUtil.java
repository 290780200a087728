package com.ralnefen.ucccycling.utils;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Files on the external storage.
 */
public class FileUtil {

    /**
     * Writes the bytes to a file of that name at the top of the external storage.
     *
     * @return the file's absolute path, or null if it could not be written
     */
    public static String saveContentToSdcard(String fileName, byte[] content) {
        File file = new File(Environment.getExternalStorageDirectory(), fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content);
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** The app's download folder on the external storage, made if missing. */
    public static String createCacheDir() {
        File dir = new File(Environment.getExternalStorageDirectory(), "ucccycling/cache");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
