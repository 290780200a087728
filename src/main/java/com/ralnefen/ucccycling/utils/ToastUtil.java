package com.ralnefen.ucccycling.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts. All callers are on the UI thread.
 */
public class ToastUtil {

    public static void showToast(Context context, String msg) {
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
