package com.ralnefen.ucccycling.utils;

import android.os.Build;

/**
 * The phone's maker, model and Android version, for feedback and ride records.
 */
public class SystemUtil {

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }
}
