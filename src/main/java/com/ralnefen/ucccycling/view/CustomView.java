/*
 * View that sizes itself as a square and fills it with a blue circle. onMeasure picks one size for
 * both sides. onDraw draws a circle whose diameter is the measured width, centred so it touches
 * the top and left edges.
 */
package com.ralnefen.ucccycling.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

public class CustomView extends View {


    public CustomView(Context context) {
        super(context);
    }

    public CustomView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CustomView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    //重写onMeasure方法,为控件设置大小
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The mode is read from the width spec but the size from the height spec. UNSPECIFIED
        // replaces the size with 100 px, and EXACTLY and AT_MOST keep the height size as it is.
        int wMode = MeasureSpec.getMode(widthMeasureSpec);
        int size = MeasureSpec.getSize(heightMeasureSpec);
        switch (wMode) {
            case MeasureSpec.UNSPECIFIED://父元素没有给出限制，子元素可以大到指定的大小
                size = 100;
                break;
            case MeasureSpec.EXACTLY://父元素决定子元素准确大小
            case MeasureSpec.AT_MOST://子元素最大的尺寸
                break;
            default:
                size = 0;
                break;
        }
        // MeasureSpec sizes are never negative, so this branch only guards against a negative size.
        if (size < 0)
            size = 0;
        setMeasuredDimension(size, size);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Integer halving drops an odd pixel: a measured width of 101 gives radius 50, centred at
        // (50, 50).
        int width = getMeasuredWidth() / 2;
        int radius = width;//半径
        //以控件自身左上角为原点
        int x = 0;
        int y = 0;
        x += width;
        y += radius;

        Paint paint = new Paint();
        paint.setColor(Color.BLUE);//设置颜色
        canvas.drawCircle(x, y, radius, paint);
    }
}
