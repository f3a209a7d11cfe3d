/*
 * Draws a circular record-and-play button and drives it through a five-state cycle: idle,
 * recording, recorded, playing, paused. Taps seen in onTouchEvent move the state forward and
 * report each change to a CustomProgressListener. A background thread started by the constructor
 * advances the progress arc while recording and stops it after one full circle. That thread and
 * the UI thread share state, mProgress and listener. The drawing assumes the square size that
 * onMeasure sets, and release() must be called to end the thread.
 */
package com.evtazo.evtazo.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.evtazo.evtazo.listener.CustomProgressListener;
import com.solsazo.R;

import java.math.BigDecimal;

public class CustomProgressView extends View {
    private int backColor = Color.argb(1, 241, 142, 180);     //背景色

    private int edgaColor = Color.argb(1, 237, 115, 162);     //默认边框颜色
    private int rippleColor = Color.argb(1, 253, 236, 243);   //内部分割条颜色
    private int nomarlColor = Color.argb(1, 253, 234, 242);
    private int mSecondColor = Color.argb(1, 241, 142, 180);
    /**
     * The three widths stack outward from radius as rings: border, then divider ring, then
     * progress arc; onMeasure adds all three so the outermost ring fits.
     */
    private int edgaWidth = 5;                              //默认边框线的宽度
    private int rippleWidth = 10;                             //内部分割条宽度
    private int secondWidth = 5;
    /**
     * Sweep of the progress arc in degrees, counted up from 0 by the worker thread in steps of 0.6
     * until it passes 360.
     */
    private float mProgress = 0;    //总进度
    private int mSpeed = 1000;//进度条速度
    private int radius = 30;   //半径
    private int centerDrawablePadding = 10;   //中间图片和边框的距离
    /**
     * Taps move 0→1→2→3→4→3…, and reset() returns to 0; onDraw picks the ring and centre bitmap
     * from this value.
     */
    private int state = 0;   //0:开始  1：正在上传  2：结束  3：播放  4：暂停
    private boolean isPlaying = false;  //是否在播放
    /**
     * Set on ACTION_DOWN and compared on ACTION_UP to tell a tap from a long press.
     */
    private long strTime;//按下的时间，用于判断点击
    private Bitmap centerStartDrawable;   //状态1时显示的图片
    private Bitmap centerPlayDrawable;  //状态3时显示的图片
    private Bitmap centerNomarlDrawable; //状态0时显示的图片
    private Bitmap centerEndDrawable;  //状态2、4时显示的图片
    private CustomProgressListener listener;
    /**
     * Checked only on a tap in state 0; when false the listener's onNoCanStartListener is called
     * instead of starting.
     */
    private boolean isCanStart;  //是否允许继续上传

    /**
     * Volatile because the worker thread reads it in its loop while release() clears it from
     * another thread.
     */
    private volatile boolean isThread = true;

    private Paint mPaint;

    public CustomProgressView(Context context) {
        this(context, null);
    }

    public CustomProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.CustomProgressView, defStyleAttr, 0);
        // Only attributes actually set in XML are visited, so any left unset keep the field
        // initialisers above; the fallback sizes are raw pixel values, since COMPLEX_UNIT_PX does
        // no scaling.
        int n = a.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = a.getIndex(i);
            // 按 R.styleable.CustomProgressView 中属性的下标
            switch (attr) {
                case 0:
                    backColor = a.getColor(attr, Color.argb(1, 241, 142, 180));
                    break;
                case 1:
                    centerDrawablePadding = a.getDimensionPixelSize(attr, (int) TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_PX, 10f, getResources().getDisplayMetrics()));
                    break;
                case 2:
                    centerEndDrawable = BitmapFactory.decodeResource(getResources(), a.getResourceId(attr, R.mipmap.ic_launcher));
                    break;
                case 3:
                    centerNomarlDrawable = BitmapFactory.decodeResource(getResources(), a.getResourceId(attr, R.mipmap.ic_launcher));
                    break;
                case 4:
                    centerPlayDrawable = BitmapFactory.decodeResource(getResources(), a.getResourceId(attr, R.mipmap.ic_launcher));
                    break;
                case 5:
                    centerStartDrawable = BitmapFactory.decodeResource(getResources(), a.getResourceId(attr, R.mipmap.ic_launcher));
                    break;
                case 6:
                    edgaColor = a.getColor(attr, Color.argb(1, 237, 115, 162));
                    break;
                case 7:
                    edgaWidth = a.getDimensionPixelSize(attr, (int) TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_PX, 5f, getResources().getDisplayMetrics()));
                    break;
                case 8:
                    nomarlColor = a.getColor(attr, Color.argb(1, 253, 234, 242));
                    break;
                case 9:
                    radius = a.getDimensionPixelSize(attr, (int) TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_PX, 30f, getResources().getDisplayMetrics()));
                    break;
                case 10:
                    rippleColor = a.getColor(attr, Color.argb(1, 253, 236, 243));
                    break;
                case 11:
                    rippleWidth = a.getDimensionPixelSize(attr, (int) TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_PX, 10f, getResources().getDisplayMetrics()));
                    break;
                case 12:
                    mSecondColor = a.getColor(attr, Color.argb(1, 241, 142, 180));
                    break;
                case 13:
                    secondWidth = a.getDimensionPixelSize(attr, (int) TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_PX, 5f, getResources().getDisplayMetrics()));
                    break;
                case 14:
                    mSpeed = a.getInt(attr, 1000);
                    break;
                default:
                    break;
            }
        }
        a.recycle();
        mPaint = new Paint();
        // The worker thread starts at construction and keeps running until release() is called.
        thread();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The width is used for both centre coordinates, which holds because onMeasure always
        // makes the view square.
        int mCenterPosition = getWidth() / 2;
        mPaint.setAntiAlias(true);
        //实心圆背景
        mPaint.setStyle(Paint.Style.FILL); //设置画笔为填充
        mPaint.setColor(backColor);
        canvas.drawCircle(mCenterPosition, mCenterPosition, radius, mPaint);
        //边界空心圆
        mPaint.setStrokeWidth(edgaWidth);//设置画笔的宽度
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
        RectF rect = new RectF(mCenterPosition - radius, mCenterPosition - radius, mCenterPosition + radius, mCenterPosition + radius);
        mPaint.setColor(edgaColor);
        canvas.drawArc(rect, 0, 360, false, mPaint);  //画出边框
        //分割选段
        mPaint.setStrokeWidth(rippleWidth);//设置画笔的宽度
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(rippleColor);
        // The divider ring is drawn edgaWidth further out than the border circle so the two rings
        // sit side by side.
        RectF mRectF = new RectF(mCenterPosition - radius - edgaWidth, mCenterPosition - radius - edgaWidth,
                mCenterPosition + radius + edgaWidth, mCenterPosition + radius + edgaWidth);
        canvas.drawArc(mRectF, 0, 360, false, mPaint);
        // 按状态绘制
        if (state == 0) {
            // State 0 pins the progress at zero on every draw, so a new recording always begins
            // from an empty arc.
            mProgress = 0;
            //中间图片
            mPaint.setStyle(Paint.Style.FILL); //设置画笔为填充
            canvas.drawBitmap(centerNomarlDrawable, null,
                    getDrawableRect(mCenterPosition, centerNomarlDrawable), mPaint);
        } else if (state == 1) {
            mPaint.setStrokeWidth(secondWidth);
            mPaint.setAntiAlias(true);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(nomarlColor);
            //控制进度的地方
            RectF oval = new RectF();
            // The arc sits at radius + edgaWidth + rippleWidth - 1 from the centre; with the
            // defaults that is 30 + 5 + 10 - 1 = 44 pixels.
            oval.left = mCenterPosition - radius - edgaWidth - rippleWidth + 1;
            oval.top = mCenterPosition - radius - edgaWidth - rippleWidth + 1;
            oval.right = mCenterPosition + radius + edgaWidth + rippleWidth - 1;
            oval.bottom = mCenterPosition + radius + edgaWidth + rippleWidth - 1;
            canvas.drawArc(oval, 0, 360, false, mPaint);
            mPaint.setColor(mSecondColor);
            if (mProgress >= 0) {
                // A start of -90 degrees is twelve o'clock, and the arc sweeps clockwise by
                // mProgress, so 180 draws the right half.
                canvas.drawArc(oval, -90, mProgress, false, mPaint);
            }
            //中间图片
            mPaint.setStyle(Paint.Style.FILL); //设置画笔为填充
            canvas.drawBitmap(centerStartDrawable, null,
                    getDrawableRect(mCenterPosition, centerStartDrawable), mPaint);
        } else if (state == 2 || state == 4) {
            //中间图片
            mPaint.setStyle(Paint.Style.FILL); //设置画笔为填充
            canvas.drawBitmap(centerEndDrawable, null,
                    getDrawableRect(mCenterPosition, centerEndDrawable), mPaint);
        } else if (state == 3) {
            //中间图片
            mPaint.setStyle(Paint.Style.FILL); //设置画笔为填充
            canvas.drawBitmap(centerPlayDrawable, null,
                    getDrawableRect(mCenterPosition, centerPlayDrawable), mPaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The incoming specs are ignored and the view is always square; with the defaults the side
        // is (30 + 5 + 10 + 5) * 2 = 100 pixels.
        int square = (radius + edgaWidth + rippleWidth + secondWidth) * 2;
        setMeasuredDimension(square, square);
    }

    /**
     * 监听事件
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true for every event keeps this view the target of the gesture, so ACTION_UP
        // arrives after ACTION_DOWN.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                strTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_UP:
                // Only a press released within 200 ms counts as a tap; longer presses change
                // nothing.
                if (System.currentTimeMillis() - strTime < 200) { //判断为点击事件
                    if (state == 0) {
                        //开始录制音频
                        if (isCanStart) {
                            start();
                        } else {
                            if (listener != null) listener.onNoCanStartListener();
                        }
                    } else if (state == 1) {
                        state = 2;
                        invalidate();
                        if (listener != null) listener.onStopListener();
                    } else if (state == 2 || state == 4) {
                        isPlaying = true;
                        if(listener != null){
                            // The state is still 2 or 4 here, which is what picks start versus
                            // resume; it is set to 3 only afterwards.
                            if(state == 2){
                                listener.onStartPlay();
                            }else if(state == 4){
                                listener.onResumePlay();
                            }
                        }
                        state = 3;
                        invalidate();
                    } else if (state == 3) {
                        state = 4;
                        invalidate();
                        isPlaying = false;
                        if(listener != null){
                            listener.onPausePlay();
                        }
                    }
                }
                break;
        }
        return true;
    }

    /**
     * 更新图片大小
     *
     * @param x      中心点坐标
     * @param bitmap 图片源文件
     * @return 图片绘制区域
     */
    private Rect getDrawableRect(int x, Bitmap bitmap) {
        Rect mZoomRect = new Rect();
        int drawableWeidth = bitmap.getWidth();
        int drawableHeight = bitmap.getHeight();
        int mZoomWidth = drawableWeidth;
        int mZoomHeight = drawableHeight;
        // The longer side is capped at the inner diameter minus padding on both sides and the
        // other side is scaled to keep the aspect ratio; smaller bitmaps are never enlarged.
        if (drawableWeidth >= drawableHeight) {
            mZoomWidth = drawableWeidth > radius * 2 - centerDrawablePadding * 2 ?
                    radius * 2 - centerDrawablePadding * 2 : drawableWeidth;
            // With radius 30 and padding 10 the cap is 40, so an 80x40 bitmap becomes width 40 and
            // height 40 / 2.0 + 0.5 = 20.5, truncated to 20.
            mZoomHeight = (int) (mZoomWidth / ((float) drawableWeidth / drawableHeight) + 0.5);
        } else {
            mZoomHeight = drawableHeight > radius * 2 - centerDrawablePadding * 2 ?
                    radius * 2 - centerDrawablePadding * 2 : drawableHeight;
            mZoomWidth = (int) (mZoomHeight / ((float) drawableHeight / drawableWeidth) + 0.5);
        }
        // Halving with integer division drops a pixel for odd sizes, and x serves as both the
        // horizontal and the vertical centre.
        mZoomRect.left = x - mZoomWidth / 2;
        mZoomRect.right = x + mZoomWidth / 2;
        mZoomRect.top = x - mZoomHeight / 2;
        mZoomRect.bottom = x + mZoomHeight / 2;
        return mZoomRect;
    }

    /**
     * 开始录制音频
     */
    private void start() {
        // The worker thread sees state 1 on its next pass and starts advancing the arc.
        state = 1;
        if (listener != null) listener.onStartListener();
    }

    private void thread() {
        new Thread() {
            @Override
            public void run() {
                // Each pass sleeps 100 ms, so 0.6 degrees per step gives 6 degrees per second and
                // a full circle in about 60 seconds.
                while (isThread) {
                    if (state == 1) {
                        float progress = (float) (mProgress + 0.6);
                        BigDecimal bigDecimal = new BigDecimal(progress);
                        // Rounding to one decimal place through BigDecimal keeps repeated 0.6
                        // additions from drifting, so whole multiples of 6 come out exact.
                        mProgress = bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
                        // Fires once per second of recording: at 6 degrees it reports 1, and at
                        // 360 it reports 60.
                        if (mProgress % (float) (360f / 60f) == 0f && listener != null) {
                            listener.OnProgress((int) (mProgress / (float) (360f / 60f)));
                        }
                        // 360.6 is the first step past a full circle, so recording ends one tick
                        // after the 60-second report.
                        if ((int) (mProgress  * 10) == 3606) { //因为不能直接判断浮点数的值，所以这样处理
                            stopProgress();
                        }
                        // postInvalidate is used because this code runs off the UI thread, where
                        // invalidate() cannot be called.
                        postInvalidate();
                    }
                    try {
                        // The loop sleeps in every state, so the thread keeps polling even when
                        // idle.
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.start();
    }

    /**
     * 停止并刷新页面
     */
    private void stopProgress() {
        // Moves to the recorded state just as a tap during recording does, and notifies the
        // listener the same way.
        state = 2;
        if (listener != null) {
            listener.onStopListener();
            mProgress = 0;
        }
    }

    /**
     * Returns the view to the idle state with an empty arc, so the next tap can start a new
     * recording.
     */
    public void reset() {
        state = 0;
        mProgress = 0;
        invalidate();
    }

    /**
     * 释放资源
     */
    public void release() {
        // The worker loop exits at its next check, so the thread ends within about one 100 ms
        // sleep.
        isThread = false;
    }

    /**
     * 暂停播放
     */
    public void stopPlay() {
        // Does the same as a tap in state 3, but from code and from whatever state the view is in.
        state = 4;
        invalidate();
        isPlaying = false;
        if(listener != null){
            listener.onPausePlay();
        }
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public void setIsCanStart(boolean isCanStart) {
        this.isCanStart = isCanStart;
    }

    public void setProgressListener(CustomProgressListener listener) {
        this.listener = listener;
    }
}
