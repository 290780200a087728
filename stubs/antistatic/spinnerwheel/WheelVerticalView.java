// Stand-in for android-spinnerwheel (antistatic.spinnerwheel): the vertical wheel for layouts. It
// shows visibleItems rows with the picked one in the middle; a drag moves the pick by whole rows
// and a tap on a row picks it.
package antistatic.spinnerwheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;

public class WheelVerticalView extends AbstractWheel {

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private float downY;
    private int downItem;
    private boolean moved;

    public WheelVerticalView(Context context) {
        this(context, null);
    }

    public WheelVerticalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.LTGRAY);
        linePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    private float textSizePx() {
        int sp = viewAdapter == null ? 18 : viewAdapter.getTextSize();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
    }

    private float rowHeight() {
        return textSizePx() * 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (rowHeight() * visibleItems) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        float row = rowHeight();
        float middle = getHeight() / 2f;
        textPaint.setTextSize(textSizePx());
        int half = visibleItems / 2 + 1;
        for (int offset = -half; offset <= half; offset++) {
            int index = currentItem + offset;
            if (cyclic) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            textPaint.setColor(offset == 0 ? Color.BLACK : Color.GRAY);
            float baseline = middle + offset * row - (textPaint.descent() + textPaint.ascent()) / 2;
            canvas.drawText(viewAdapter.getItemText(index).toString(), getWidth() / 2f, baseline, textPaint);
        }
        canvas.drawLine(0, middle - row / 2, getWidth(), middle - row / 2, linePaint);
        canvas.drawLine(0, middle + row / 2, getWidth(), middle + row / 2, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getItemsCount() == 0) {
            return false;
        }
        float row = rowHeight();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                downItem = currentItem;
                moved = false;
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - downY;
                if (Math.abs(dy) > row / 4) {
                    moved = true;
                }
                // Dragging up brings the following items to the middle.
                setCurrentItem(downItem - Math.round(dy / row));
                return true;
            // Lifting the finger ends the move at once in this stub, unlike android-spinnerwheel,
            // whose scroller flings the wheel on after a fast drag and settles it by animation.
            case MotionEvent.ACTION_UP:
                if (!moved) {
                    setCurrentItem(currentItem + Math.round((event.getY() - getHeight() / 2f) / row));
                    performClick();
                }
                return true;
            default:
                return true;
        }
    }
}
