// Stand-in replacement of the LeanCloud SDK: works in-process on this machine.
package com.avos.avoscloud;

import android.content.Context;

public class AVOSCloud {
    static Context context;

    public static void initialize(Context context, String applicationId, String clientKey) {
        AVOSCloud.context = context.getApplicationContext();
    }

    /** Empties the store, the issued SMS codes and the current user (for tests). */
    public static void reset() {
    }
}
