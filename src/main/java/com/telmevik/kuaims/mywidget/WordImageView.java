/*
 * Draws the view's contentDescription as white text with a black shadow, centred over the image
 * and drawn after it. When the description is null or empty, only the image is drawn.
 */
package com.telmevik.kuaims.mywidget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

/**
 * 图标按钮：在图片上写出它的 contentDescription（如 删除、聊天），
 * 字随按钮一起显示、隐藏，点击仍在按钮本身。
 */
public class WordImageView extends ImageView {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WordImageView(Context context) {
        this(context, null);
    }

    public WordImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setShadowLayer(3, 0, 0, Color.BLACK);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        CharSequence word = getContentDescription();
        if (word == null || word.length() == 0) {
            return;
        }
        // 12sp，按钮太窄时缩小到放得下
        float size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics());
        // The text size is capped at the width divided by the character count. For example, a
        // width of 60px and four characters allow at most 15px.
        paint.setTextSize(Math.min(size, getWidth() / (float) word.length()));
        // This baseline puts the text's vertical middle at the view's middle. Ascent is negative,
        // so the result is the view's midpoint shifted down by half of the text's height.
        float y = (getHeight() - paint.ascent() - paint.descent()) / 2;
        canvas.drawText(word.toString(), getWidth() / 2f, y, paint);
    }
}
