/*
 * GridView that is measured with an almost unlimited AT_MOST height, so it takes the full height
 * of all its rows instead of scrolling within a fixed window.
 */
package com.ralnefen.ucccycling.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class SoduckGridView extends GridView {

	public SoduckGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public SoduckGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SoduckGridView(Context context) {
		super(context);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The >> 2 keeps the size inside the 30 bits that MeasureSpec uses for size; the top two
		// bits hold the mode.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}

}
