/*
 * Reads the screen size and density from the context's display metrics, and the version name from
 * the package manager.
 */
package com.ralnefen.ucccycling.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Screen size, dp conversion and the app's version name.
 */
public class BaseUtil {

    public static int getWindowWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getWindowHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dip2px(Context context, float dpValue) {
        // Adds 0.5 before truncating so the result rounds: 3 dp at density 1.5 gives 4.5 + 0.5, so
        // 5 px.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** versionName from the manifest, e.g. "1.0". */
    public static String getVerName(Context context) {
        try {
            // Flags 0 suffice because only versionName is read.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
