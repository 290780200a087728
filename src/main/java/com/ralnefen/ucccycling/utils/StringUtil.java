package com.ralnefen.ucccycling.utils;

/**
 * Text checks for the password rule: a password made only of letters, or only of digits, is
 * refused.
 */
public class StringUtil {

    /** True if the text is all letters. */
    public static boolean isLetter(String str) {
        return str.matches("[a-zA-Z]+");
    }

    /** True if the text is all digits. */
    public static boolean isNumeric(String str) {
        return str.matches("[0-9]+");
    }
}
