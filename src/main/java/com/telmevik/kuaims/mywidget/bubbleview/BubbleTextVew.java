/*
 * Draws a filled chat bubble behind the TextView's own text: a rounded rectangle plus a small
 * triangle on the left or right side. Attributes are read once at construction. The arrow side
 * gets extra padding so the text stays inside the rectangle. Each draw rebuilds the path from the
 * current size.
 */
package com.telmevik.kuaims.mywidget.bubbleview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.telmevik.kuaims.R;

/**
 * 聊天气泡文字：在文字后面画一个圆角气泡，靠近头像的一侧有一个小三角。
 * 三角的方向(arrowLocation: left/right)和气泡颜色(bubbleColor)在布局里设置。
 */
public class BubbleTextVew extends TextView {

    /**
     * Any arrowLocation value other than 0 puts the arrow on the right.
     */
    private static final int LOCATION_LEFT = 0;

    private int arrowLocation = LOCATION_LEFT;
    private int bubbleColor = 0xFFFFFFFF;
    private float arrowWidth;
    private float arrowHeight;
    private float arrowTop;
    private float corner;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF rect = new RectF();

    public BubbleTextVew(Context context) {
        super(context);
        init(null);
    }

    public BubbleTextVew(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public BubbleTextVew(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.BubbleTextVew);
            arrowLocation = a.getInt(R.styleable.BubbleTextVew_arrowLocation, LOCATION_LEFT);
            bubbleColor = a.getColor(R.styleable.BubbleTextVew_bubbleColor, bubbleColor);
            a.recycle();
        }
        arrowWidth = dp(6);
        arrowHeight = dp(10);
        arrowTop = dp(12);
        corner = dp(6);
        // The paint colour is fixed here, from the attribute or the default white.
        paint.setColor(bubbleColor);
        // 给三角留出位置
        if (arrowLocation == LOCATION_LEFT) {
            // arrowWidth (6dp, for example 12px at density 2.0) is added to the existing padding
            // on the arrow side, so the text starts past the triangle. Padding set later replaces
            // this adjustment.
            setPadding(getPaddingLeft() + (int) arrowWidth, getPaddingTop(), getPaddingRight(), getPaddingBottom());
        } else {
            setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight() + (int) arrowWidth, getPaddingBottom());
        }
    }

    private float dp(int value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        path.reset();
        if (arrowLocation == LOCATION_LEFT) {
            // The rectangle starts at arrowWidth. The triangle's tip is at x 0, and its base runs
            // from arrowTop to arrowTop + arrowHeight, which is 12dp to 22dp with the tip at 17dp.
            rect.set(arrowWidth, 0, w, h);
            path.addRoundRect(rect, corner, corner, Path.Direction.CW);
            path.moveTo(arrowWidth, arrowTop);
            path.lineTo(0, arrowTop + arrowHeight / 2);
            path.lineTo(arrowWidth, arrowTop + arrowHeight);
            path.close();
        } else {
            // This mirrors the left case: the rectangle stops arrowWidth short of the right edge,
            // and the tip touches x = w.
            rect.set(0, 0, w - arrowWidth, h);
            path.addRoundRect(rect, corner, corner, Path.Direction.CW);
            path.moveTo(w - arrowWidth, arrowTop);
            path.lineTo(w, arrowTop + arrowHeight / 2);
            path.lineTo(w - arrowWidth, arrowTop + arrowHeight);
            path.close();
        }
        // The bubble is drawn first so the text from super.onDraw lands on top of it.
        canvas.drawPath(path, paint);
        super.onDraw(canvas);
    }
}
