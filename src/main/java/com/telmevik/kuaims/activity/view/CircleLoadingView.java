/*
 * Draws a spinning, breathing arc on an ImageView. A java.util.Timer thread updates the start and
 * sweep angles every 20 ms and calls postInvalidate. The size comes only from two styled dimension
 * attributes read in the two-argument constructor, and onMeasure forces that size. start and stop
 * control the timer; detaching cancels the timer while keeping isRunning set, so reattaching
 * restarts the animation.
 */
package com.telmevik.kuaims.activity.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.telmevik.kuaims.R;

import java.util.Timer;
import java.util.TimerTask;

public class CircleLoadingView extends ImageView {

    private static final int ROTATION_ANGLE = 4;
    /**
     * Timer period in milliseconds, so about 50 frames a second.
     */
    private static final int EACH_FRAME_TIME = 20;
    Paint paint;
    private boolean isRunning;
    private Timer timer;
    private int color;
    private RectF oval;
    private int sweepAngle = 0;
    private int startAngle = 0;
    /**
     * Sweep direction flag: false while the arc grows and true while it shrinks.
     */
    boolean reduce = false;
    /**
     * These stay 0 in the one- and three-argument constructors, so the view measures 0x0 and the
     * oval is empty there.
     */
    private int VIEW_WIDTH;
    private int VIEW_HEIGHT;
    private int RADIUS_L;
    private int RADIUS_M ;

    public CircleLoadingView(Context context) {
        super(context);
        init(context);
    }

    public CircleLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LoadingView);
        try {
            // Indices 0 and 1 of R.styleable.LoadingView supply the width and height; an absent
            // attribute gives 0.
            int defaultWidth = a.getDimensionPixelOffset(0, 0);
            int defaultHeight = a.getDimensionPixelOffset(1, 0);
            VIEW_WIDTH = defaultWidth;
            VIEW_HEIGHT = defaultHeight;
            RADIUS_L = VIEW_WIDTH/2;
            // The arc radius is three quarters of half the width. For example, width 80 gives
            // RADIUS_L 40, RADIUS_M 30 and an inset of 10.
            RADIUS_M = RADIUS_L * 3/4;
        }finally{
            a.recycle();
        }
        init(context);
    }

    public CircleLoadingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(context.getResources().getColor(R.color.theme_main));
        paint.setStrokeWidth(12);
        paint.setStyle(Paint.Style.STROKE);
        color = context.getResources().getColor(R.color.transparent);
        oval = new RectF();
        // Insets the oval by RADIUS_L - RADIUS_M on each side. For example, with 80x80 it spans
        // 10..70, which leaves room for the 12-pixel stroke.
        oval = new RectF(RADIUS_L - RADIUS_M, RADIUS_L - RADIUS_M, VIEW_WIDTH- (RADIUS_L - RADIUS_M),
                VIEW_HEIGHT - (RADIUS_L - RADIUS_M));
    }


    public void stop() {
        isRunning = false;
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // Only startAngle is reset here; sweepAngle and reduce keep their last values for the next
        // start.
        startAngle = 0;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes the animation after onDetachedFromWindow cancelled the timer while isRunning
        // stayed true.
        if (isRunning && timer == null) {
            start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's measure specs and always uses the attribute size.
        setMeasuredDimension(VIEW_WIDTH,VIEW_HEIGHT);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(color);
        canvas.drawArc(oval, startAngle, sweepAngle, false, paint);
    }

    public void start() {
        isRunning = true;
        // Cancels any running timer first, so repeated start calls never leave two timers
        // animating.
        if(timer!=null){
            timer.cancel();
            timer = null;
        }
        startAngle=0;
        if (timer == null) {
            timer = new Timer();
            final TimerTask timerTastk = new TimerTask() {
                        @Override
                        public void run() {
                            // Every tick adds 8 degrees of rotation. For example, 356 becomes 364,
                            // which wraps to 4.
                            startAngle = startAngle + 8;
                            if (startAngle > 360) {
                                startAngle = startAngle % 360;
                            }
                            if(!reduce){
                                sweepAngle = sweepAngle + 8;
                            }
                            // Growth passes 300 and turns the shrink phase on in the same tick.
                            // For example, 304 flips reduce and drops back to 296.
                            if(sweepAngle  > 300){
                                reduce =true;
                            }
                            if(reduce){
                                sweepAngle=sweepAngle -8;
                                // While shrinking, the start moves 2 more degrees per tick, so the
                                // arc's tail catches up with its head.
                                startAngle = startAngle+ (8-6);
                            }
                            // Below 40 the arc switches back to growing and gets 8 degrees at
                            // once, so it never fully disappears.
                            if(sweepAngle < 40){
                                reduce = false;
                                sweepAngle = sweepAngle + 8;
                            }
                            // Runs on the timer thread, so the redraw is requested with
                            // postInvalidate rather than invalidate.
                            postInvalidate();
                        }
                    };
                    timer.schedule(timerTastk, 0, EACH_FRAME_TIME);
                }
    }

    public boolean isRunning() {
        return isRunning;
    }

}
