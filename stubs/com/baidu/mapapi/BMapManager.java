// Stand-in of the Baidu map engine: hands out the application, found through Android's
// ActivityThread since the app never passes a Context in.
package com.baidu.mapapi;

import android.content.Context;

public class BMapManager {
    public static Context getContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No application", e);
        }
    }
}
