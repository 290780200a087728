/*
 * Draws a two-state toggle switch on a canvas: a capsule background, a white inner area that
 * scales away when on, and a shadowed knob that slides and stretches. A tap on a settled ON or OFF
 * switch moves it to the matching intermediate state (OFF2 or ON2), stretches the knob and
 * notifies the listener. The switch then stays there, ignoring taps, until toggleSwitch or
 * setOpened moves it to ON or OFF. onSizeChanged computes all geometry for the current size.
 * onDraw steps the sAnim and bAnim counters down and redraws itself until both reach zero, and
 * reads state and lastState to place the knob.
 */
package com.ralnefen.ucccycling.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

public class SwitchView extends View {

    /**
     * Settled off; also the starting state.
     */
    public static final int STATE_SWITCH_OFF = 1;

    // Off, knob stretched while waiting for the switch to be confirmed
    public static final int STATE_SWITCH_OFF2 = 2;

    // On, knob stretched while waiting for the switch to be confirmed
    public static final int STATE_SWITCH_ON2 = 3;

    /**
     * Settled on; only this state and STATE_SWITCH_OFF accept taps.
     */
    public static final int STATE_SWITCH_ON = 4;

    /**
     * One Paint for every draw step; onDraw resets it at the end so the shader and stroke settings
     * never carry into the next frame.
     */
    private final Paint paint = new Paint();

    // Outline of the switch background
    private final Path sPath = new Path();

    // Shadow under the knob
    private RadialGradient shadowGradient;

    // Outline of the knob
    private final Path bPath = new Path();

    /**
     * onSizeChanged sets top and bottom, inset by half the stroke; calcBPath overwrites only left
     * and right for each arc.
     */
    private final RectF bRectF = new RectF();

    /**
     * With factor 2 the output is t squared, so the counter values 1, 0.9, 0.8 map to 1, 0.81,
     * 0.64, and steps get smaller near the end.
     */
    private final AccelerateInterpolator aInterpolator = new AccelerateInterpolator(2);

    private int mWidth;

    private int mHeight;

    // Space below the background reserved for the knob shadow
    private float shadowHeight;

    private float sCenterX;

    private float sCenterY;

    private float sLeft;
    private float sTop;
    private float sRight;
    private float sBottom;

    private float sWidth;

    private float sHeight;

    // Scale of the white inner area when fully shown
    private float sScale;

    private float bTop;
    private float bLeft;
    private float bRight;
    private float bBottom;

    private float bWidth;

    private float bRadius;

    // How far the knob stretches in the intermediate states
    private float bOffset;

    private float bStrokeWidth;

    // Knob left edge in each state
    private float bOnLeftX;

    private float bOn2LeftX;

    private float bOff2LeftX;

    private float bOffLeftX;

    // Remaining background animation, from 1 down to 0
    private float sAnim;

    // Remaining knob animation, from 1 down to 0
    private float bAnim;
    /**
     * lastState is where the knob slides from and state is where it slides to; isOpened changes
     * only on reaching ON or OFF.
     */
    private int state = STATE_SWITCH_OFF;
    private int lastState = state;
    private boolean isOpened = false;

    public SwitchView(Context context) {
        this(context, null);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Draws through a software layer instead of hardware acceleration.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    /**
     * Ignores the measure modes and the height spec: height is always 0.65 of the width, e.g. 200
     * px wide gives 130 px high.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        float ratio = 0.65f;
        setMeasuredDimension(width, (int) (width * ratio));
    }

    /**
     * For 200 by 130 px: sBottom 118.3, shadowHeight 11.7, bRadius 56.19, bOffset 11.24,
     * bStrokeWidth 5.92, knob width 118.3, bOnLeftX 81.7, bOn2LeftX 70.46 and sScale 0.95.
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.mWidth = w;
        this.mHeight = h;
        float sBottomRatio = 0.91f;

        sTop = 0;
        sLeft = 0;
        sRight = mWidth;
        sBottom = mHeight * sBottomRatio;
        sWidth = sRight - sLeft;
        sHeight = sBottom - sTop;
        sCenterX = (sRight + sLeft) / 2;
        sCenterY = (sBottom + sTop) / 2;
        shadowHeight = mHeight - sBottom;

        bTop = 0;
        bLeft = 0;
        bBottom = sBottom;
        // The knob box is a square as wide as the background is high.
        bRight = sBottom;
        bWidth = bRight - bLeft;
        bRadius = sHeight / 2 * 0.95f;
        bOffset = bRadius * 0.2f;
        bStrokeWidth = (sHeight / 2 - bRadius) * 2;
        bOnLeftX = sWidth - bWidth;
        // ON2 moves the knob left by bOffset so that, fully stretched, its right edge stays at
        // sWidth; OFF2 keeps the left edge at 0 and stretches right.
        bOn2LeftX = bOnLeftX - bOffset;
        bOffLeftX = 0;
        bOff2LeftX = 0;

        sScale = 1 - bStrokeWidth / sHeight;

        // Background capsule: left half circle, then right half circle
        sPath.reset();
        // A square at each end: the left arc sweeps from bottom through left to top, the right arc
        // from top through right to bottom, and arcTo joins them with straight edges.
        RectF sRectF = new RectF(sLeft, sTop, sBottom, sBottom);
        sPath.arcTo(sRectF, 90, 180);
        sRectF.left = sRight - sBottom;
        sRectF.right = sRight;
        sPath.arcTo(sRectF, 270, 180);
        sPath.close();

        bRectF.left = bLeft;
        bRectF.right = bRight;
        bRectF.top = bTop + bStrokeWidth / 2;
        bRectF.bottom = bBottom - bStrokeWidth / 2;
        // Centred on the knob in its own coordinates, fading from opaque black to transparent at
        // the knob radius; onDraw translates the canvas so the shadow moves with the knob.
        shadowGradient = new RadialGradient(bWidth / 2, bWidth / 2, bWidth / 2,
                0xFF000000, 0x00000000, Shader.TileMode.CLAMP);
    }

    // Builds the knob outline, stretched to the right by progress * bOffset
    private void calcBPath(float progress) {
        // Progress 0 gives a circle one stroke narrower than the knob box; progress 1 moves the
        // right half circle 11.24 px right in the 200 px example.
        bPath.reset();
        bRectF.left = bLeft + bStrokeWidth / 2;
        bRectF.right = bRight - bStrokeWidth / 2;
        bPath.arcTo(bRectF, 90, 180);
        bRectF.left = bLeft + bOffset * progress + bStrokeWidth / 2;
        bRectF.right = bRight + bOffset * progress - bStrokeWidth / 2;
        bPath.arcTo(bRectF, 270, 180);
        bPath.close();
    }

    // Knob x offset between its position in the last state and in the current state
    private float calcBTranslate(float progress) {
        // bAnim counts down, so progress 1 puts the knob at lastState and 0 at state; from OFF2 to
        // ON with progress 0.64 this gives 81.7 - 81.7 × 0.64 = 29.4.
        float fromX = knobLeftX(lastState);
        float toX = knobLeftX(state);
        return toX + (fromX - toX) * progress;
    }

    private float knobLeftX(int state) {
        switch (state) {
            case STATE_SWITCH_ON:
                return bOnLeftX;
            case STATE_SWITCH_ON2:
                return bOn2LeftX;
            case STATE_SWITCH_OFF2:
                return bOff2LeftX;
            // Covers STATE_SWITCH_OFF, STATE_SWITCH_OFF2's twin value, and any other number.
            default:
                return bOffLeftX;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setAntiAlias(true);
        // ON2 counts as on, so the colour changes only when a settled state is reached, never
        // during the stretch.
        boolean isStateOn = state == STATE_SWITCH_ON || state == STATE_SWITCH_ON2;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(isStateOn ? 0xFF55A0EA : 0xFFE3E3E3);
        canvas.drawPath(sPath, paint);
        // Each frame takes 0.1 off and stops at 0, so an animation lasts about ten frames.
        sAnim = sAnim - 0.1f > 0 ? sAnim - 0.1f : 0;
        bAnim = bAnim - 0.1f > 0 ? bAnim - 0.1f : 0;
        float animSValue = aInterpolator.getInterpolation(sAnim);
        float animBValue = aInterpolator.getInterpolation(bAnim);
        // Settled on gives 0, hiding the white area; settled off gives 1, so the white area scales
        // to sScale (0.95) and leaves a coloured rim.
        float animDecSValue = isStateOn ? animSValue : (1 - animSValue);
        float animIncSValue = 1 - animDecSValue;
        // White inner area shrinks towards the knob when switching on and grows back when switching off
        float sScaleFactor = sScale * animDecSValue;
        // Moves the scale pivot from the centre toward the knob's centre in the ON position as the
        // white area shrinks.
        float sDeltaX = (bOnLeftX + bRadius - sCenterX) * animIncSValue;
        canvas.save();
        canvas.scale(sScaleFactor, sScaleFactor, sCenterX + sDeltaX, sCenterY);
        paint.setColor(0xFFFFFFFF);
        canvas.drawPath(sPath, paint);
        canvas.restore();
        canvas.save();
        float bDeltaX = calcBTranslate(animBValue);
        float bDeltaY = bTop + shadowHeight;
        canvas.translate(bDeltaX, bDeltaY);
        // Intermediate states stretch the knob, the final states release it
        float animDecBValue = state == STATE_SWITCH_OFF2 || state == STATE_SWITCH_ON2 ? 1 - animBValue : animBValue;
        calcBPath(animDecBValue);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFF333333);
        paint.setShader(shadowGradient);
        canvas.drawPath(bPath, paint);
        paint.setShader(null);
        canvas.translate(0, -shadowHeight);
        float bCyX = bWidth / 2;
        // Shrinks the body 2% around the centre of the unstretched knob so a thin ring of shadow
        // shows around it.
        canvas.scale(0.98f, 0.98f, bCyX, bCyX);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFFFFFFFF);
        canvas.drawPath(bPath, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(bStrokeWidth * 0.5f);
        paint.setColor(0xFFBFBFBF);
        canvas.drawPath(bPath, paint);
        canvas.restore();
        // reset also clears anti-aliasing, which is why it is set again at the start of each draw.
        paint.reset();
        // Keeps requesting frames while either counter is above zero.
        if (sAnim > 0 || bAnim > 0) {
            invalidate();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Taps count only in a settled state and while at least one counter is zero.
        if ((state == STATE_SWITCH_ON || state == STATE_SWITCH_OFF) && sAnim * bAnim == 0) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Claiming ACTION_DOWN is what lets ACTION_UP reach this view.
                    return true;
                case MotionEvent.ACTION_UP:
                    lastState = state;
                    if (state == STATE_SWITCH_OFF) {
                        refreshState(STATE_SWITCH_OFF2);
                    } else if (state == STATE_SWITCH_ON) {
                        refreshState(SwitchView.STATE_SWITCH_ON2);
                    }
                    // Only the knob animates here; sAnim is left alone, so the background keeps
                    // its colour until a settled state is set.
                    bAnim = 1;
                    invalidate();
                    // The listener hears the direction the user asked for, so it must be set
                    // before the first tap.
                    if (state == STATE_SWITCH_OFF2) {
                        listener.toggleToOn(this);
                    } else if (state == STATE_SWITCH_ON2) {
                        listener.toggleToOff(this);
                    }
                    break;
            }
        }
        // Events outside the handled cases, and all events in intermediate states, go to the View
        // default.
        return super.onTouchEvent(event);
    }

    /**
     * postInvalidate lets this run from any thread; an intermediate state leaves isOpened
     * unchanged.
     */
    private void refreshState(int state) {
        if (!isOpened && state == STATE_SWITCH_ON) {
            isOpened = true;
        } else if (isOpened && state == STATE_SWITCH_OFF) {
            isOpened = false;
        }
        this.lastState = this.state;
        this.state = state;
        postInvalidate();
    }

    public boolean isOpened() {
        return isOpened;
    }

    /**
     * Sets no counters, so the change shows on the next frame without sliding, unless an animation
     * is still running.
     */
    public void setOpened(boolean opened) {
        refreshState(opened ? STATE_SWITCH_ON : STATE_SWITCH_OFF);
    }

    // Animates the switch into one of the final states
    public synchronized void toggleSwitch(final int state) {
        if (state == STATE_SWITCH_ON || state == STATE_SWITCH_OFF) {
            boolean wasOn = this.state == STATE_SWITCH_ON || this.state == STATE_SWITCH_ON2;
            if ((state == STATE_SWITCH_ON) != wasOn) {
                sAnim = 1;
            }
            bAnim = 1;
            refreshState(state);
        }
    }

    private OnStateChangedListener listener;

    /**
     * A null listener throws instead of being stored.
     */
    public void setOnStateChangedListener(OnStateChangedListener listener) {
        if (listener == null) {
            throw new IllegalArgumentException("empty listener");
        }
        this.listener = listener;
    }

    /**
     * toggleToOn is called for a tap while off, toggleToOff for a tap while on.
     */
    public interface OnStateChangedListener {

        void toggleToOn(View view);

        void toggleToOff(View view);
    }
}
