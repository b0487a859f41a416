/*
 * Overlays upload progress on an image. Below 100, a translucent black mask covers the top of the
 * view in proportion to what remains, and the percentage is centred on top. Values are set through
 * setProgress.
 */
package com.telmevik.kuaims.mywidget.multigridview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

/**
 * 显示上传进度的图片：进度小于 100 时，图片上未完成的部分盖一层半透明黑色，中间写百分比；
 * 到 100 时正常显示图片。
 */
public class ProcessImageView extends ImageView {

    /**
     * Starts at 100, so a new view shows the plain image.
     */
    private int progress = 100;
    private final Paint maskPaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect textBounds = new Rect();

    public ProcessImageView(Context context) {
        super(context);
        init();
    }

    public ProcessImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ProcessImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        maskPaint.setColor(Color.parseColor("#99000000"));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                getResources().getDisplayMetrics()));
    }

    /**
     * 设置上传进度(0-100)
     */
    public void setProgress(int progress) {
        this.progress = progress;
        // postInvalidate lets a worker thread report progress without switching threads itself.
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (progress >= 100) {
            return;
        }
        // This is the height already uploaded, in whole pixels. For example, a height of 200 and
        // progress 30 give 60, so the mask covers the top 140. Negative progress counts as 0,
        // which masks the whole view.
        int done = getHeight() * Math.max(progress, 0) / 100;
        // 从上往下盖住未上传的部分
        canvas.drawRect(0, 0, getWidth(), getHeight() - done, maskPaint);
        String text = progress + "%";
        textPaint.getTextBounds(text, 0, text.length(), textBounds);
        // x centres the measured text width. The baseline sits half the text's bounds height below
        // the middle; for example, a height of 200 and a text height of 20 give y 110.
        canvas.drawText(text, (getWidth() - textBounds.width()) / 2f,
                (getHeight() + textBounds.height()) / 2f, textPaint);
    }
}
