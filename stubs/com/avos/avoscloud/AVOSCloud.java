// Stand-in replacement of the LeanCloud SDK: works in-process on this machine.
package com.avos.avoscloud;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.Scanner;

public class AVOSCloud {
    static Context context;

    /** The keys are not needed here; the context gives the app's own files. */
    public static void initialize(Context context, String applicationId, String clientKey) {
        AVOSCloud.context = context.getApplicationContext();
        AVUser.current = null;
        AVUser.loaded = false;
        seed();
    }

    /** Puts in each empty table the rows that the app's backend holds from the start (backend.json here). */
    private static void seed() {
        try (InputStream in = AVOSCloud.class.getResourceAsStream("backend.json")) {
            JSONObject tables = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            for (Iterator<String> names = tables.keys(); names.hasNext(); ) {
                String name = names.next();
                if (!Store.table(name).isEmpty()) {
                    continue;
                }
                JSONArray rows = tables.getJSONArray(name);
                for (int i = 0; i < rows.length(); i++) {
                    AVObject row = new AVObject(name);
                    JSONObject fields = rows.getJSONObject(i);
                    for (Iterator<String> keys = fields.keys(); keys.hasNext(); ) {
                        String key = keys.next();
                        row.put(key, fields.get(key));
                    }
                    Store.save(row);
                }
            }
        } catch (IOException | JSONException | AVException e) {
            throw new IllegalStateException("backend.json", e);
        }
    }

    /** Empties the store and the issued SMS codes, and logs the current user out (for tests). */
    public static void reset() {
        Store.clear();
        AVSMS.clear();
        AVUser.logOut();
    }

    static File filesDir() {
        return context != null ? context.getFilesDir() : new File(System.getProperty("java.io.tmpdir"));
    }
}
