/*
 * Turns a bitmap into a round one: crops the centered square, paints it through a shader as a
 * filled anti-aliased circle on a new bitmap, and recycles the intermediates.
 */
package com.telmevik.kuaims.util;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.squareup.picasso.Transformation;

/**
 * Picasso 圆形头像变换：取图片中间的正方形，裁成圆形
 */
public class CircleTransform implements Transformation {

	@Override
	public Bitmap transform(Bitmap source) {
		// Example: a 300 x 200 source gives size 200, x 50 and y 0.
		int size = Math.min(source.getWidth(), source.getHeight());

		int x = (source.getWidth() - size) / 2;
		int y = (source.getHeight() - size) / 2;

		// A source with no known config falls back to ARGB_8888, which can hold the transparent
		// corners.
		Bitmap.Config config = source.getConfig() != null ? source.getConfig() : Bitmap.Config.ARGB_8888;
		Bitmap squaredBitmap = Bitmap.createBitmap(source, x, y, size, size);
		if (squaredBitmap != source) {
			// Picasso 要求变换后回收原图
			source.recycle();
		}

		Bitmap bitmap = Bitmap.createBitmap(size, size, config);

		Canvas canvas = new Canvas(bitmap);
		Paint paint = new Paint();
		paint.setShader(new BitmapShader(squaredBitmap, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
		paint.setAntiAlias(true);

		float r = size / 2f;
		canvas.drawCircle(r, r, r, paint);

		// The circle is already drawn into bitmap, so the square copy is no longer needed.
		squaredBitmap.recycle();
		return bitmap;
	}

	@Override
	public String key() {
		// Picasso adds this key to its cache key, keeping round results apart from plain ones.
		return "circle";
	}
}
