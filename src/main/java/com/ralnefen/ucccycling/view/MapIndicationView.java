/*
 * Custom ImageView for a riding screen that shows one of three faces: the ImageView's own image, a
 * speed ring with a number, or a compass. onDraw picks the face from mFunctionMode.
 * setFunctionMode switches faces and listens to the orientation sensor only for the compass; each
 * reading from onSensorChanged updates orientationDegree. setSpeed animates speedDegree through
 * getDegreeBySpeed, and drawRing uses it as the arc sweep. setMode swaps the day and night bitmaps
 * and paint colours, and stop() or detaching from the window ends sensor listening.
 */
package com.ralnefen.ucccycling.view;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;

import com.ralnefen.ucccycling.R;

public class MapIndicationView extends ImageView implements SensorEventListener {
    private static final String TAG = "MapIndicationView";

    private Paint mTextPaint;
    private Paint mPaint;
    private Paint mStrokePaint;
    private Paint mBgPaint;
    private String mText;

    /** 传感器相关 **/
    private SensorManager mSensorManager;

    /**
     * Set false at the start of init and true at its end, so onDraw draws nothing until the paints
     * and bitmaps exist.
     */
    private boolean isInit = false;
    /**
     * Sweep angle of the speed arc in degrees, as produced by getDegreeBySpeed: 1 at zero speed,
     * up to 280.
     */
    public float speedDegree = 1f;
    private SweepGradient mSweepGradient;
    private RectF ringOval;
    private float density;
    private RectF strokeOval;

    private int sensorMode = SensorManager.SENSOR_DELAY_NORMAL;
    private Bitmap mIndicatorBitmap;
    private Bitmap mMapBitmap;
    /**
     * Rounded azimuth in degrees from the last sensor event; drawCompass rotates the indicator by
     * its negative.
     */
    private float orientationDegree;
    private Mode mSkinMode;
    private ValueAnimator speedAnimator;

    private int mFunctionMode;
    public static final int MODE_ICON = 0;
    public static final int MODE_TEXT = 1;
    public static final int MODE_COMPASS = 2;

    private static final int BG_DAY = 0xffffffff;
    private static final int BG_NIGHT = 0x80666666;
    private static final int offset = 3;
    private float currentSpeed;

    public MapIndicationView(Context context) {
        this(context, null);
    }

    public MapIndicationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapIndicationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        isInit = false;
        density = getResources().getDisplayMetrics().density;

        mSkinMode = Mode.DAY;

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(2 * density);

        mStrokePaint = new Paint();
        mStrokePaint.setAntiAlias(true);
        mStrokePaint.setStyle(Paint.Style.STROKE);
        mStrokePaint.setStrokeWidth(2 * density);

        mBgPaint = new Paint();
        mBgPaint.setAntiAlias(true);
        mBgPaint.setStyle(Paint.Style.FILL);

        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setStyle(Paint.Style.FILL);
        mTextPaint.setTextSize(14 * density);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        // Needs mPaint, mStrokePaint, mBgPaint and mTextPaint already created, because it sets
        // their shader and colours.
        setPaintMode();
        mFunctionMode = MODE_ICON;

        // default mIndicatorBitmap
        mIndicatorBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.riding_action_right_indicator_white);
        mMapBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.riding_action_right_bg_white);


        // A zero-length placeholder, so setSpeed can call isRunning() on its first call without a
        // null check.
        speedAnimator = ValueAnimator.ofFloat(0, 0);
        isInit = true;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (isInit) {
            if (mFunctionMode == MODE_ICON) {
                super.onDraw(canvas);
            } else if (mFunctionMode == MODE_TEXT) {
                // Moves the origin to the view centre; the ring, gradient and text are all drawn
                // around (0, 0).
                canvas.translate(canvas.getWidth() / 2, canvas.getHeight() / 2);
                drawRing(canvas);
                drawText(canvas);
            } else if (mFunctionMode == MODE_COMPASS) {
                canvas.translate(canvas.getWidth() / 2, canvas.getHeight() / 2);
                drawCompass(canvas);
            }
        }
    }

    private void drawText(Canvas canvas) {
        canvas.save();
        // The y of the font metrics' bottom places the baseline a little below centre, so the
        // glyphs sit roughly centred; null text shows as "0.0".
        canvas.drawText(mText == null ? "0.0" : mText, 0,
                mTextPaint.getFontMetricsInt().bottom, mTextPaint);
        canvas.restore();
    }

    private void drawRing(Canvas canvas) {
        canvas.save();
        // Both ovals are built once from the first canvas size and then reused, inset by 3dp for
        // the arc and 1.7dp for the outer stroke.
        if (ringOval == null) {
            ringOval = new RectF(canvas.getWidth() / -2
                    + 3 * density, canvas.getHeight() / -2 + 3 * density,
                    canvas.getWidth() / 2 - 3 * density, canvas.getHeight() / 2 - 3 * density);
        }
        if (strokeOval == null) {
            strokeOval = new RectF(canvas.getWidth() / -2
                    + 1.7f * density, canvas.getHeight() / -2 + 1.7f * density,
                    canvas.getWidth() / 2 - 1.7f * density, canvas.getHeight() / 2 - 1.7f * density);
        }
        // 画stroke
        canvas.drawArc(strokeOval, 0, 360f, false, mStrokePaint);
        // 画背景
        canvas.drawCircle(0, 0, ringOval.width() / 2, mBgPaint);
        // 画arc
        canvas.drawArc(ringOval, 130f, speedDegree, false, mPaint);
        // The arc starts at 130°, measured clockwise from 3 o'clock, so a full 280° sweep ends at
        // 410°, which is 50°, leaving a gap at the bottom.
        canvas.restore();
    }

    private void drawCompass(Canvas canvas) {
        canvas.save();

        // The background is drawn before any rotation, so only the indicator turns.
        canvas.drawBitmap(mMapBitmap, mMapBitmap.getWidth() / -2f,
                mMapBitmap.getHeight() / -2f, null);
        try {
            // getRotation returns 0 to 3 for 0°, 90°, 180° and 270°; rotating back by that amount
            // keeps the needle aligned with the device rather than the screen.
            int rotation = ((Activity) getContext()).getWindowManager().getDefaultDisplay().getRotation();
            if (rotation == 1) {
                canvas.rotate(-90);
            } else if (rotation == 2) {
                canvas.rotate(-180);
            } else if (rotation == 3) {
                canvas.rotate(-270);
            }
        } catch (ClassCastException e) {
            // A non-Activity context skips only the display-rotation step; the finally block still
            // draws the indicator.
            Log.e(TAG, "MapIndicationView的Context不是一个Activity!\n指南针功能需要一个Activity Context");
        } finally {
            // Example: azimuth 90 rotates the canvas by -90°, turning the indicator a quarter turn
            // anticlockwise.
            canvas.rotate(orientationDegree * -1);
            canvas.drawBitmap(mIndicatorBitmap, mIndicatorBitmap.getWidth() / -2f,
                    mIndicatorBitmap.getHeight() / -2f, null);
            canvas.restore();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Releases the sensor listener when the view leaves the window, so events stop arriving.
        stop();
    }

    /** <------------------------------------------- 公开方法区 -------------------------------------------> **/

    public String getText() {
        return mText == null ? "0.0" : mText;
    }

    public void setText(String speed) {
        mText = speed;
        // Redraws only the text; the arc keeps the last speedDegree.
        invalidate();
    }

    public void setSensorMode(int sensorMode) {
        this.sensorMode = sensorMode;
        // Takes effect immediately only in compass mode; in other modes the stored rate is used on
        // the next registration.
        if (mFunctionMode == MODE_COMPASS) {
            unregisterSensor();
            registerSensor();
        }
    }


    public void stop() {
        unregisterSensor();
    }

    public void start() {
        if (mFunctionMode == MODE_COMPASS) {
            registerSensor();
        }
    }

    public void setFunctionMode(int functionMode) {
        // Any value other than the three MODE constants throws, and the current mode is left
        // unchanged.
        if (functionMode == MODE_TEXT || functionMode == MODE_COMPASS || functionMode == MODE_ICON) {
            this.mFunctionMode = functionMode;
            if (mFunctionMode == MODE_COMPASS) {
                registerSensor();
            } else if (mFunctionMode == MODE_TEXT) {
                unregisterSensor();
                // Replays the stored speed over 700 ms, animating from currentSpeed to itself, so
                // the arc matches the last speed when the ring appears.
                setSpeed(currentSpeed, 700);
            } else if (mFunctionMode == MODE_ICON) {
                unregisterSensor();
            }
            invalidate();
        } else {
            throw new IllegalStateException("模式必须是MapIndicationView中定义好的");
        }

    }

    public enum Mode {DAY, NIGHT,}

    private void setPaintMode() {
        if (mSkinMode == Mode.DAY) {
            // 渐变色
            mSweepGradient = new SweepGradient(0, 0, new int[]{0xfff34949,
                    0xfff34949, 0xffdddddd, 0xffdddddd, 0xffdddddd, 0xffe89595, 0xfff34949, 0xfff34949, 0xfff34949}, new float[]{0.00f, 0.125f,
                    0.25f, 0.375f, 0.50f, 0.625f, 0.75f, 0.875f, 1.00f});
            mPaint.setShader(mSweepGradient);

            // 颜色
            mStrokePaint.setColor(0x80dddddd);
            mBgPaint.setColor(BG_DAY);
            mTextPaint.setColor(0xff999999);
        } else if (mSkinMode == Mode.NIGHT) {
            // 渐变色
            mSweepGradient = new SweepGradient(0, 0, new int[]{0xfff34949,
                    0xfff34949, 0xff666666, 0xff666666, 0xff666666, 0xffee5858, 0xfff34949, 0xfff34949, 0xfff34949}, new float[]{0.00f, 0.125f,
                    0.25f, 0.375f, 0.50f, 0.625f, 0.75f, 0.875f, 1.00f});
            mPaint.setShader(mSweepGradient);

            // 颜色
            mStrokePaint.setColor(0x20909090);
            mBgPaint.setColor(BG_NIGHT);
            mTextPaint.setColor(0xffffffff);
        }

    }
    public void setMode(Mode skinMode) {
        // Repeated calls with the same mode do nothing, so the bitmaps are not decoded again.
        if (mSkinMode != skinMode) {
            this.mSkinMode = skinMode;

            if (mSkinMode == Mode.NIGHT) {
                mIndicatorBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.riding_action_right_indicator_black);
                mMapBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.riding_action_right_bg_black);
            } else if (mSkinMode == Mode.DAY) {
                mIndicatorBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.riding_action_right_indicator_white);
                mMapBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.riding_action_right_bg_white);
            }

            setPaintMode();

            invalidate();
        }
    }



    public Mode getMode() {
        return mSkinMode;
    }

    public void setSpeed(float speed, long duration) {
        if (speedAnimator.isRunning()) {
            // end() jumps the running animation to its final value before the new one starts, so
            // the arc never goes back to an older value.
            speedAnimator.end();
            clearAnimation();
        }
        // Starts from the last requested target rather than the value on screen.
        speedAnimator = ValueAnimator.ofFloat(currentSpeed, speed);
        speedAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        speedAnimator.setDuration(duration);
        speedAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float value = (Float) animation.getAnimatedValue();
                speedDegree = getDegreeBySpeed(value);
                // postInvalidate is used because it is valid from any thread.
                postInvalidate();
            }
        });
        speedAnimator.start();
        // currentSpeed and mText change at once, before the animation finishes; for example, a
        // speed of 12.5 gives the text "12.5".
        currentSpeed = speed;
        mText = Float.toString(currentSpeed);
    }

    /** <------------------------------------------- 传感器操作区 -------------------------------------------> **/

    private void registerSensor() {
        mSensorManager = (SensorManager) getContext().getSystemService(Context.SENSOR_SERVICE);
        // The sensor is looked up again on each registration; sensorMode sets the delivery rate.
        mSensorManager.registerListener(this, mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION), sensorMode);
    }

    private void unregisterSensor() {
        if (mSensorManager != null) {
            mSensorManager.unregisterListener(this);
            // Cleared so that a second unregister call does nothing.
            mSensorManager = null;
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // values[0] is the azimuth in degrees; rounding it to whole degrees avoids redraws for
        // sub-degree jitter in the rotation.
        orientationDegree = Math.round(event.values[0]);
        postInvalidate();
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /** <------------------------------------------- 套方法支撑区 -------------------------------------------> **/

    /**
     * 根据速度计算角度.
     *
     * @param speed
     *            速度
     * @return 角度
     */
    public float getDegreeBySpeed(float speed) {
        float value;
        // Piecewise linear and continuous: 20 gives 140, 40 gives 224, and 60 gives 280. For
        // example, 10 gives 70, 30 gives 140 + 4.2·10 = 182, and 50 gives 224 + 28 = 252.
        if (speed <= 20) {
            if (speed > 0) {
                value = 7 * speed;
            } else {
                // Zero or negative speed still gives a 1° sweep, so a short arc stays visible.
                value = 1f;
            }
        } else if (speed > 20 && speed <= 40) {
            value = 140 + 4.2f * (speed - 20);
        } else if (!(speed <= 40) && !(speed > 60)) {
            value = 224 + 2.8f * (speed - 40);
        } else {
            // Speeds above 60 are clamped to the 280° maximum.
            value = 280;
        }
        return value;
    }
}
