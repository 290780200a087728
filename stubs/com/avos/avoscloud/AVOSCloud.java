// Stand-in replacement of the LeanCloud SDK: works in-process on this machine.
package com.avos.avoscloud;

import android.content.Context;

import java.io.File;

public class AVOSCloud {
    static Context context;

    /** The keys are not needed here; the context gives the app's own files. */
    public static void initialize(Context context, String applicationId, String clientKey) {
        AVOSCloud.context = context.getApplicationContext();
        AVUser.current = null;
        AVUser.loaded = false;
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
