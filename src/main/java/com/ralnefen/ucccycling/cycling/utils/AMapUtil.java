package com.ralnefen.ucccycling.cycling.utils;

/**
 * Helpers for the AMap search screens.
 */
public class AMapUtil {

    /** True for null, empty text, or the text "null". */
    public static boolean IsEmptyOrNullString(String s) {
        return s == null || s.trim().length() == 0 || "null".equalsIgnoreCase(s.trim());
    }
}
