// Stand-in replacement of the LeanCloud SDK: works in-process on this machine.
package com.avos.avoscloud;

import java.util.Map;

public class AVCloud {
    public static <T> void callFunctionInBackground(String name, Map<String, ?> params, FunctionCallback<T> callback) {
    }
}
