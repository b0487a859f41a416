/*
 * Clips everything the ImageView draws to a rounded rectangle. The corner radius is 8dp, converted
 * to pixels once at construction. Each draw rebuilds the clip path from the current size, so the
 * rounding follows any resize.
 */
package com.telmevik.kuaims.mywidget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

/**
 * 圆角图片（聊天里的图片、位置截图）：四角按 8dp 圆角裁掉。
 */
public class RoundImageView extends ImageView {

    private static final int CORNER_DP = 8;
    private final Path clipPath = new Path();
    private final RectF rect = new RectF();
    private float corner;

    public RoundImageView(Context context) {
        super(context);
        init();
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // This is CORNER_DP in pixels for this display. For example, 8dp is 16px at density 2.0.
        // Every draw reuses this value.
        corner = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, CORNER_DP,
                getResources().getDisplayMetrics());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        rect.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        clipPath.addRoundRect(rect, corner, corner, Path.Direction.CW);
        // The save/restore pair limits the clip to the image that super.onDraw draws. Without
        // restore, the rounded clip would stay on the canvas for any drawing after this view.
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
