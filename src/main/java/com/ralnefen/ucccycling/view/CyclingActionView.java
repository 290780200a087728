/*
 * Draws a ride control that starts as a round pause button and, when tapped, widens into a pill
 * showing continue and end images. Touches drive two flags: isDown while a finger rests on the
 * centre circle, and isPressed while the widened layer is shown. enable is cleared for the length
 * of either width animation, so touches are ignored while it runs. Both animators share one update
 * listener that rewrites layerRectF, which onDraw reads after moving the origin to the view
 * centre. Results go out through CyclingActionListener: pause on widening, then continue or stop
 * depending on where the next press began.
 */
package com.ralnefen.ucccycling.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.utils.BitmapUtil;

/**
 * @describe: 骑行中心开始、暂停的控件
 */


public class CyclingActionView extends View {
    private static final String TAG = "CyclingActionView";

    // 动画时长
    private final int defaultAnimatorDuration = 300;
    // 按钮默认直径
    private final int defaultCenterDiameter = 80;//dp
    // 控件默认高度
    private final int defaultHeight = 80;//dp
    // 控件默认宽度
    private final int defaultWidth = 164;//dp
    private Paint mPaint;
    private int mWidth, mHeight;
    private Mode mMode;
    /**
     * Cleared when either animator starts and set back when it ends; while it is false, DOWN and
     * UP are ignored.
     */
    public boolean enable = true;
    public Bitmap centerIconBitmap;
    private boolean isInitComplete;
    /**
     * True while the widened layer with continue and end images is showing. It is cleared only
     * when layerUpAnimator finishes.
     */
    public boolean isPressed = false;
    /**
     * True from a DOWN inside centerRectF until the next UP or CANCEL; onDraw then paints the
     * pressed circle.
     */
    private boolean isDown = false;
    /**
     * X of the last accepted DOWN in view coordinates, not centred. ACTION_UP decides between
     * continue and stop from this value, not from the release point.
     */
    private float mDownX;

    /**
     * Built on the first drawCenterIcon call, so a touch before the first draw never counts as a
     * hit.
     */
    private RectF centerRectF;
    private ValueAnimator layerUpAnimator;
    private ValueAnimator layerDownAnimator;
    /**
     * Created by whichever runs first, the animation listener or drawActionLayerAndBitmap. After
     * that only left and right change, keeping it centred on the origin.
     */
    public RectF layerRectF;
    private Bitmap centerActionLayerBitmap;
    private ValueAnimator.AnimatorUpdateListener layerAnimatorUpdateListener;

    private Bitmap leftBitmap, rightBitmap;

    private CyclingActionListener listener;

    /**
     * Current gradient ends; setMode copies the white or black pair into these.
     */
    private int layerEndColor = 0xFFF2F2F2, layerStartColor = 0xFFEFEFEF;
    private int whiteLayerEndColor = 0xFFF2F2F2, whiteLayerStartColor = 0xFFEFEFEF;
    private int blackLayerEndColor = 0xff020202, blackLayerStartColor = 0xff121212;
    private int actionLayerColor = 0xffffffff;
    /**
     * Display density, read once in init and used for the dp thresholds in onTouchEvent.
     */
    private float density;
    private float ratio;

    /**
     * isInitComplete stays false until bitmaps and animators exist, so onDraw draws nothing before
     * then.
     */
    private void init(Context context, AttributeSet attrs) {
        density = getResources().getDisplayMetrics().density;
        isInitComplete = false;
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true);
        mPaint.setFilterBitmap(true);
        initBitmap();
        initAnimators();
        mMode = Mode.DAY;
        isInitComplete = true;
    }

    private void initBitmap() {
        centerIconBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.img_riding_pause);
        centerActionLayerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_riding_layer);
        leftBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_riding_continue);
        rightBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_riding_end);
    }


    private void initAnimators() {
        // Shared by both animators. The animated value is the layer width in pixels, split evenly
        // about the origin: 240 at density 3 gives left -120 and right 120.
        layerAnimatorUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (layerRectF == null) {
                    layerRectF = new RectF(
                            centerIconBitmap.getWidth() / -2.0f,
                            (int) (mHeight * -0.5),
                            centerIconBitmap.getWidth() / 2.0f,
                            mHeight / 2
                    );
                }
                float width = (float) animation.getAnimatedValue();
                layerRectF.left = -1 * width / 2;
                layerRectF.right = width / 2;
                postInvalidate();
            }
        };

        //pause -> continue
        layerDownAnimator = ValueAnimator.ofFloat(80 * density, 164 * density).setDuration(defaultAnimatorDuration);
        // Widens from the button diameter to the full default width, 80 dp to 164 dp, over 300 ms.
        layerDownAnimator.addUpdateListener(layerAnimatorUpdateListener);
        layerDownAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                enable = false;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Leaves isPressed alone; the code that starts this animator sets it right after
                // start.
                enable = true;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        //continue -> pause
        layerUpAnimator = ValueAnimator.ofFloat(164 * density, 80 * density).setDuration(defaultAnimatorDuration);
        layerUpAnimator.addUpdateListener(layerAnimatorUpdateListener);
        layerUpAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                enable = false;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The only place isPressed is cleared, so the centre button returns only after the
                // shrink has finished.
                isPressed = false;
                enable = true;

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    private void setIsPressed(boolean b) {
        isPressed = b;
    }

    private void setIsDown(boolean b) {
        isDown = b;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (isInitComplete) {
            canvas.save();
            // Moves the origin to the view centre; the draw helpers and centerRectF all work in
            // these centred coordinates.
            canvas.translate(canvas.getWidth() / 2, canvas.getHeight() / 2);
            if (!isPressed) {
                // 普通按钮
                if (!isDown) {
                    // 恢复最初状态
                    drawCenterIcon(canvas, false);
                } else {
                    // 点击按钮
                    drawCenterIcon(canvas, true);
                }
            }
            // While pressed, only the layer and side images are drawn and the centre icon is
            // skipped.
            if (isPressed) {
                drawActionLayerAndBitmap(canvas);
            }
            canvas.restore();
        }
    }

    private void drawCenterIcon(Canvas canvas, boolean isDown) {
        canvas.save();
        float density = getResources().getDisplayMetrics().density;
        // Half of the 80 dp diameter, e.g. 120 px at density 3. Drawing the bitmap at minus this
        // value on both axes centres an icon of that size.
        float defaultCenterDiameterPX = (float) (defaultCenterDiameter * density / 2.0d);
        if (centerRectF == null) {
            centerRectF = new RectF(
                    -1 * defaultCenterDiameterPX,
                    -1 * defaultCenterDiameterPX,
                    -1 * defaultCenterDiameterPX + defaultCenterDiameter * density,
                    -1 * defaultCenterDiameterPX + defaultCenterDiameter * density
            );
        }
        if (!isDown) {
            // 直接画位图
            canvas.drawBitmap(centerIconBitmap, -1 * defaultCenterDiameterPX, -1 * defaultCenterDiameterPX, mPaint);
        } else {
            // Pressed feedback replaces the bitmap with a filled light circle whose radius is 5 px
            // less than half the icon width.
            mPaint.setColor(0xffEFEFEF);
            canvas.drawCircle(
                    0,
                    0,
                    (centerIconBitmap.getWidth() / 2) - 5,
                    mPaint
            );
        }
        canvas.restore();
    }


    // 按下状态下绘制背景层及左右按钮
    private void drawActionLayerAndBitmap(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;

        canvas.save();
        mPaint.setColor(actionLayerColor);
        if (layerRectF == null) {
            layerRectF = new RectF(
                    centerIconBitmap.getWidth() / -2.0f,
                    (int) (mHeight * -0.5),
                    centerIconBitmap.getWidth() / 2.0f,
                    mHeight / 2
            );
        }
        // 设置渐变
        mPaint.setShader(new LinearGradient(
                0,
                (int) (canvas.getHeight() * -0.5),
                0,
                canvas.getHeight() / 2,
                layerStartColor,
                layerEndColor,
                Shader.TileMode.CLAMP));

        // Within 10 px of the layer bitmap width the layer counts as round and that bitmap is
        // drawn. Any other width, such as during the animation, draws a gradient rounded rect with
        // a corner radius of half the canvas height.
        if (Math.abs(layerRectF.width() - centerActionLayerBitmap.getWidth()) > 10) {
            // 如果不处于(初始时的)圆形时
            canvas.drawRoundRect(
                    layerRectF,
                    canvas.getHeight() / 2,
                    canvas.getHeight() / 2,
                    mPaint
            );
        } else {
            canvas.drawBitmap(
                    centerActionLayerBitmap,
                    (float) (centerActionLayerBitmap.getWidth() * -1 / 2d),
                    (float) (centerActionLayerBitmap.getHeight() * -1 / 2d),
                    null
            );
        }
        // 关闭渐变
        mPaint.setShader(null);

        // Side images show only once the layer is wider than 140 dp, that is near the end of
        // widening toward 164 dp and early in shrinking.
        if (layerRectF.width() > 140 * getResources().getDisplayMetrics().density) {
            canvas.drawBitmap(
                    leftBitmap,
                    (float) (centerActionLayerBitmap.getWidth() * -1 / 2d),
                    (float) (centerActionLayerBitmap.getHeight() * -1 / 2d),
                    mPaint
            );
            // The continue image sits at the layer bitmap's left edge, and the end image 80 dp
            // left of its right edge.
            canvas.drawBitmap(
                    rightBitmap,
                    (float) (centerActionLayerBitmap.getWidth() / 2d) - 80 * density,
                    (float) (centerActionLayerBitmap.getHeight() * -1 / 2d),
                    mPaint
            );
        }

        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // A DOWN starts a centre press only when not widened and inside centerRectF.
                // mDownX is recorded either way, for the widened case.
                if (enable) {
                    // 未按下,可以按下
                    if (!isPressed && getTouchArea(event.getX(), event.getY())) {
                        setIsDown(true);
                    }
                    mDownX = event.getX();
                    invalidate();
                }
            }
            break;
            case MotionEvent.ACTION_UP: {
                if (enable) {
                    // With isDown set, this release completes a centre tap. Otherwise it is
                    // handled only when the layer is widened.
                    if (!isDown) {
                        if (isPressed) {
                            // In the widened state the press start decides the action. At density
                            // 3, 210 px or less continues and shrinks, 270 px or more stops, and
                            // anything in between does nothing.
                            if (mDownX > 70 * density) {
                                if (mDownX >= 90 * density) {
                                    if (listener != null) {
                                        // Stopping starts no animation and leaves isPressed set.
                                        listener.stopRecord();
                                    }
                                }
                            } else {
                                if (listener != null) {
                                    listener.continueRecord();
                                }
                                // 恢复原状
                                layerUpAnimator.start();
                            }
                        }
                    } else {
                        // 挤压
                        layerDownAnimator.start();
                        if (listener != null) {
                           listener.pauseRecord();
                        }
                        // Switching from isDown to isPressed makes the next DOWN count as a side
                        // choice rather than a centre press.
                        setIsDown(false);
                        setIsPressed(true);
                    }
                }
            }
            break;
            case MotionEvent.ACTION_CANCEL: {
                // Cancel clears only the centre press; a widened layer stays.
                setIsDown(false);
                invalidate();
            }
            break;
        }
        // Returns true for every action, so this view keeps receiving the rest of the gesture.
        return true;
    }

    private boolean getTouchArea(float x, float y) {
        if (centerRectF != null) {
            // Converts view coordinates to the centred ones that centerRectF uses.
            return centerRectF.contains(translateX(x), translateY(y));
        }
        return false;
    }

    private float translateX(float x) {
        return x - mWidth / 2;
    }

    private float translateY(float y) {
        return y - mHeight / 2;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // EXACTLY takes the given size, and AT_MOST uses the 164 x 80 dp defaults, e.g. 492 x 240
        // px at density 3. UNSPECIFIED leaves the previous mWidth or mHeight, which start at 0.
        int widthMode = MeasureSpec.getMode(widthMeasureSpec),
                widthSize = MeasureSpec.getSize(widthMeasureSpec),
                heightMode = MeasureSpec.getMode(heightMeasureSpec),
                heightSize = MeasureSpec.getSize(heightMeasureSpec);

        if (widthMode == MeasureSpec.EXACTLY) {
            mWidth = widthSize;
        }
        if (widthMode == MeasureSpec.AT_MOST) {
            mWidth = (int) (defaultWidth * getContext().getResources().getDisplayMetrics().density);
        }
        if (heightMode == MeasureSpec.EXACTLY) {
            mHeight = heightSize;
        }
        if (heightMode == MeasureSpec.AT_MOST) {
            mHeight = (int) (defaultHeight * getContext().getResources().getDisplayMetrics().density);
        }

        setMeasuredDimension(mWidth, mHeight);
    }

    public void setCenterIcon(int resId) {
        setCenterIcon(BitmapFactory.decodeResource(getResources(), resId));
    }

    public void setCenterIcon(Bitmap bitmap) {
        // Only the drawn image changes; centerRectF keeps its 80 dp hit area.
        centerIconBitmap = BitmapUtil.toRoundBitmap(bitmap);
        invalidate();
    }

    public void setActionListener(CyclingActionListener listener) {
        this.listener = listener;
    }

    /**
     * Called from onTouchEvent; the listener may be null, and every call site checks for that.
     */
    public interface CyclingActionListener {
        void stopRecord();

        void continueRecord();

        void pauseRecord();
    }

    public CyclingActionView(Context context) {
        super(context);
        init(context, null);
    }

    public CyclingActionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CyclingActionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public Mode getMode() {
        return mMode;
    }

    public void setMode(Mode mode) {
        // mMode starts as DAY, so a first call with DAY returns here and keeps the images loaded
        // by initBitmap.
        if (mode == mMode) {
            return;
        }
        mMode = mode;
        if (mMode == Mode.DAY) {
            centerIconBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.riding_action_center_button_stop_white);
            centerActionLayerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.riding_action_layer_bg_white);
            layerStartColor = whiteLayerStartColor;
            layerEndColor = whiteLayerEndColor;
            actionLayerColor = 0xffffffff;
        } else if (mMode == Mode.NIGHT) {
            centerIconBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.riding_action_center_button_stop_black);
            centerActionLayerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.riding_action_layer_bg_black);
            layerStartColor = blackLayerStartColor;
            layerEndColor = blackLayerEndColor;
            actionLayerColor = 0xff000000;
        }
        invalidate();
    }

    public enum Mode {
        DAY, NIGHT
    }

    public void onExpand(){
        // Widens from code without calling pauseRecord, and does nothing when already widened.
        if (!isPressed) {
            layerDownAnimator.start();
            setIsPressed(true);
        }
    }

    public void onShrink(){
        // Starts the shrink even when not widened; isPressed is cleared when it ends.
        layerUpAnimator.start();
    }
}
