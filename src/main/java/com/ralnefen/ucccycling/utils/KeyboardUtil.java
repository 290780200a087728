/*
 * Hides or shows the soft keyboard for a view through the InputMethodManager system service.
 */
package com.ralnefen.ucccycling.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtil {

    /**
     * 收起软键盘函数
     *
     */
    public static void dismissKeyboard(Context context,View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Any view in the window works here, since only its window token is passed.
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 显示软键盘函数
     *
     */
    public static void showKeyboard(Context context,View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Focus moves to the view first because showSoftInput targets the view that currently has
        // input focus.
        view.requestFocus();
        imm.showSoftInput(view,  InputMethodManager.SHOW_FORCED);

    }

}
