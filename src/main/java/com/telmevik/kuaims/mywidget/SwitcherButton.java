/*
 * A two-state switch drawn entirely on the canvas. Each click flips the private flag and asks for
 * a redraw. Nothing outside the view can read the flag or be told when it changes, so a click only
 * changes the look. The preferred size is 50x30dp unless the parent's measure spec says otherwise.
 */
package com.telmevik.kuaims.mywidget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 开关按钮：点一下在开与关之间切换。开时轨道为绿色、圆钮在右，关时轨道为灰色、圆钮在左。
 */
public class SwitcherButton extends View implements View.OnClickListener {

    private static final int COLOR_ON = 0xFF4CAF50;
    private static final int COLOR_OFF = 0xFFCCCCCC;
    private static final int COLOR_THUMB = 0xFFFFFFFF;

    private boolean isOn = false;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public SwitcherButton(Context context) {
        super(context);
        setOnClickListener(this);
    }

    public SwitcherButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        isOn = !isOn;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
        int h = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, getResources().getDisplayMetrics());
        // Under an UNSPECIFIED spec, resolveSize keeps the 50x30dp wish. Under AT_MOST it caps the
        // wish at the given size, and under EXACTLY it takes that size.
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        float w = getWidth();
        // The radius is half the height, so both track ends are full semicircles and the thumb
        // fills the track's height.
        float r = h / 2f;
        rect.set(0, 0, w, h);
        paint.setColor(isOn ? COLOR_ON : COLOR_OFF);
        canvas.drawRoundRect(rect, r, r, paint);
        paint.setColor(COLOR_THUMB);
        // The thumb's centre sits r from the right edge when on and r from the left edge when off.
        // For example, 100x60px gives a centre x of 70 or 30.
        float cx = isOn ? w - r : r;
        // The thumb radius is 2px smaller than r, which leaves a 2px ring of track colour around
        // the thumb.
        canvas.drawCircle(cx, r, r - 2, paint);
    }
}
