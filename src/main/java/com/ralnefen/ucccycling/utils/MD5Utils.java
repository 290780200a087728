/*
 * Hashes a string with MD5 and returns the 16-byte digest as a 32-character lowercase hex string.
 */
package com.ralnefen.ucccycling.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5加密
 *
 */
public class MD5Utils {

    public static String digestPassWord(String string) {

        StringBuilder stringBuilder = new StringBuilder();

        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");

            // getBytes uses the platform default charset, so the same text can hash differently
            // where that charset differs.
            byte[] result = digest.digest(string.getBytes());

            for (int i = 0; i < result.length; i++) {

                //进行运算
                int number = result[i] & 0xff;
                // The 0xff mask above makes negative bytes print as two hex digits instead of a
                // sign-extended int. Single digits get a leading zero, so 0x0a becomes "0a".
                String numStr = Integer.toHexString(number);
                if (numStr.length() < 2) {
                    stringBuilder.append("0");
                }
                stringBuilder.append(numStr);
            }
            return stringBuilder.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Reached only when MD5 is unavailable, and callers then get null.
        return null;


    }

}
