/*
 * TextView that sets its typeface to the one FontUtil.setFont returns for the context. Every
 * constructor calls init, so views built from layouts and from code get the same font.
 */
package com.ralnefen.ucccycling.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ralnefen.ucccycling.utils.FontUtil;

public class FontAwesomeTextView extends TextView {

    public FontAwesomeTextView(Context context) {
        super(context);
        init(context);
    }

    public FontAwesomeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FontAwesomeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void init(Context context){
        this.setTypeface(FontUtil.setFont(context));
    }
}
