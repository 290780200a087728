// Stand-in replacement of the LeanCloud SDK: works in-process on this machine.
package com.avos.avoscloud;

public class AVUtils {
    public static String toJSON(Object object) {
        return String.valueOf(AVObject.json(object));
    }
}
