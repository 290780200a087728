/*
 * Shakes a view sideways for half a second by moving it along x.
 */
package com.ralnefen.ucccycling.utils;

import android.view.View;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

/**
 * Shakes a form row that holds an invalid value.
 */
public class WarningUtil {

    public static void showWarningAnimation(View view) {
        TranslateAnimation shake = new TranslateAnimation(0, 10, 0, 0);
        shake.setDuration(500);
        // Four sine periods, so the view swings between -10 and +10 px four times.
        shake.setInterpolator(new CycleInterpolator(4));
        view.startAnimation(shake);
    }
}
