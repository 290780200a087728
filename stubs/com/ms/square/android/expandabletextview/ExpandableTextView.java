// Stand-in for ExpandableTextView (com.ms.square.android.expandabletextview): a LinearLayout with
// a text that shows a few lines and a toggle below it that opens or closes the rest.
package com.ms.square.android.expandabletextview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ExpandableTextView extends LinearLayout {

    /**
     * Fixed at four lines, whereas the library reads maxCollapsedLines from the layout attributes
     * and defaults to eight.
     */
    private static final int COLLAPSED_LINES = 4;

    private final TextView textView;
    private final TextView toggle;
    private boolean expanded;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        textView = new TextView(context);
        textView.setMaxLines(COLLAPSED_LINES);
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        toggle = new TextView(context);
        toggle.setGravity(Gravity.END);
        toggle.setTextColor(Color.GRAY);
        toggle.setVisibility(GONE);
        addView(toggle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        toggle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                expanded = !expanded;
                // The change is immediate, with none of the height animation the library runs.
                textView.setMaxLines(expanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
                toggle.setText(expanded ? "收起" : "展开");
            }
        });
    }

    public void setText(CharSequence text) {
        expanded = false;
        textView.setMaxLines(COLLAPSED_LINES);
        textView.setText(text);
        toggle.setText("展开");
        // The toggle shows only when the whole text needs more lines than the collapsed view.
        textView.post(new Runnable() {
            @Override
            public void run() {
                boolean cut = textView.getLayout() != null
                        && textView.getLayout().getLineCount() > COLLAPSED_LINES;
                toggle.setVisibility(cut ? VISIBLE : GONE);
            }
        });
    }
}
