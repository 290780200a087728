// Stand-in for BadgeView (q.rorbin.badgeview): draws a red badge over its target. bindTarget wraps
// the target in a FrameLayout that also holds the badge. With a drag listener the badge can be
// dragged away: far enough, it hides and reports STATE_SUCCEED; otherwise it goes back.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class QBadgeView extends View implements Badge {

    private final Paint badgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private View targetView;
    private int gravity = Gravity.END | Gravity.TOP;
    private String text = "";
    private float offsetX;
    private float offsetY;
    private OnDragStateChangedListener dragListener;
    private boolean dragging;
    private boolean outOfRange;
    private float dragX;
    private float dragY;

    public QBadgeView(Context context) {
        this(context, null);
    }

    public QBadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        badgePaint.setColor(0xFFE84E40);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(toPx(11, TypedValue.COMPLEX_UNIT_SP));
    }

    @Override
    public Badge bindTarget(View targetView) {
        this.targetView = targetView;
        ViewGroup parent = (ViewGroup) targetView.getParent();
        if (parent instanceof Container) {
            // Bound before: this badge takes the place of the old one.
            for (int i = parent.getChildCount() - 1; i >= 0; i--) {
                if (parent.getChildAt(i) instanceof QBadgeView) {
                    parent.removeViewAt(i);
                }
            }
            parent.addView(this);
            return this;
        }
        ViewGroup.LayoutParams params = targetView.getLayoutParams();
        int index = parent.indexOfChild(targetView);
        parent.removeView(targetView);
        Container container = new Container(getContext());
        container.addView(targetView, new FrameLayout.LayoutParams(params.width, params.height));
        container.addView(this);
        parent.addView(container, index, params);
        return this;
    }

    @Override
    public Badge setBadgeGravity(int gravity) {
        this.gravity = gravity;
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeText(String text) {
        this.text = text == null ? "" : text;
        invalidate();
        return this;
    }

    @Override
    public Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        this.offsetX = isDpValue ? toPx(offsetX, TypedValue.COMPLEX_UNIT_DIP) : offsetX;
        this.offsetY = isDpValue ? toPx(offsetY, TypedValue.COMPLEX_UNIT_DIP) : offsetY;
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeTextSize(float size, boolean isSpValue) {
        textPaint.setTextSize(isSpValue ? toPx(size, TypedValue.COMPLEX_UNIT_SP) : size);
        invalidate();
        return this;
    }

    @Override
    public Badge setOnDragStateChangedListener(OnDragStateChangedListener listener) {
        this.dragListener = listener;
        return this;
    }

    /**
     * Ignores animate and hides at once, unlike BadgeView, which plays its burst animation when
     * animate is true.
     */
    @Override
    public void hide(boolean animate) {
        setVisibility(GONE);
    }

    private float radius() {
        float textWidth = textPaint.measureText(text);
        return Math.max(textWidth, textPaint.getTextSize()) / 2 + toPx(3, TypedValue.COMPLEX_UNIT_DIP);
    }

    private float centerX() {
        float r = radius();
        int horizontal = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        if (horizontal == Gravity.LEFT) {
            return offsetX + r;
        }
        if (horizontal == Gravity.CENTER_HORIZONTAL) {
            return getWidth() / 2f;
        }
        return getWidth() - offsetX - r;
    }

    private float centerY() {
        float r = radius();
        int vertical = gravity & Gravity.VERTICAL_GRAVITY_MASK;
        if (vertical == Gravity.BOTTOM) {
            return getHeight() - offsetY - r;
        }
        if (vertical == Gravity.CENTER_VERTICAL) {
            return getHeight() / 2f;
        }
        return offsetY + r;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float x = dragging ? dragX : centerX();
        float y = dragging ? dragY : centerY();
        canvas.drawCircle(x, y, radius(), badgePaint);
        canvas.drawText(text, x, y - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (dragListener == null) {
            return false;
        }
        float range = toPx(60, TypedValue.COMPLEX_UNIT_DIP);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (Math.hypot(event.getX() - centerX(), event.getY() - centerY()) > radius() * 2) {
                    return false; // Not on the badge: the target gets the touch.
                }
                dragging = true;
                outOfRange = false;
                getParent().requestDisallowInterceptTouchEvent(true);
                dragListener.onDragStateChanged(OnDragStateChangedListener.STATE_START, this, targetView);
                return true;
            case MotionEvent.ACTION_MOVE:
                dragX = event.getX();
                dragY = event.getY();
                outOfRange = Math.hypot(dragX - centerX(), dragY - centerY()) > range;
                dragListener.onDragStateChanged(outOfRange ? OnDragStateChangedListener.STATE_DRAGGING_OUT_OF_RANGE
                        : OnDragStateChangedListener.STATE_DRAGGING, this, targetView);
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                boolean succeed = outOfRange && event.getActionMasked() == MotionEvent.ACTION_UP;
                if (succeed) {
                    hide(false);
                }
                invalidate();
                dragListener.onDragStateChanged(succeed ? OnDragStateChangedListener.STATE_SUCCEED
                        : OnDragStateChangedListener.STATE_CANCELED, this, targetView);
                return true;
            default:
                return true;
        }
    }

    private float toPx(float value, int unit) {
        return TypedValue.applyDimension(unit, value, getResources().getDisplayMetrics());
    }

    /** Holds the target and its badge. */
    private static class Container extends FrameLayout {
        Container(Context context) {
            super(context);
        }
    }
}
