// Stand-in replacement of the LeanCloud SDK: works in-process on this machine.
// Analytics do nothing here.
package com.avos.avoscloud;

import android.content.Context;

public class AVAnalytics {
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
