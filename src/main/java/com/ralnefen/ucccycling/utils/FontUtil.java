/*
 * Loads a font from the app's assets once and returns that same Typeface on every later call.
 */
package com.ralnefen.ucccycling.utils;

import android.content.Context;
import android.graphics.Typeface;

public class FontUtil {

    private static final String FONTICONURL = "fonts/mttfont-20181113shoptalk.otf";

    /**
     * The font is cached across calls, so only the first caller's context is used to load it.
     */
    private static Typeface fontTf;

    public static Typeface setFont(Context mContext){
        if(fontTf == null){
            fontTf = Typeface.createFromAsset(mContext.getAssets(),FONTICONURL);
        }
        return fontTf;
    }

}
