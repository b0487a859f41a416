/*
 * Loads an image from a URL into an ImageView through xUtils, building fresh ImageOptions on every
 * call. All three methods center-crop the image. The sized methods convert their dp arguments to
 * pixels with DensityUtil.
 */
package com.telmevik.kuaims.util;

import android.widget.ImageView;

import org.xutils.common.util.DensityUtil;
import org.xutils.image.ImageOptions;
import org.xutils.x;

/**
 * 用 xutils 加载网络图片
 */
public class xUtilsImageUtils {

	/**
	 * 按原样加载图片
	 */
	public static void display(ImageView imageView, String iconUrl) {
		ImageOptions imageOptions = new ImageOptions.Builder()
				.setImageScaleType(ImageView.ScaleType.CENTER_CROP)
				.setCrop(true)
				.build();
		x.image().bind(imageView, iconUrl, imageOptions);
	}

	/**
	 * 加载成指定边长（dp）、指定圆角（dp）的图片，头像等使用
	 */
	public static void display(ImageView imageView, String iconUrl, int size, int radius) {
		// Width and height both come from size, so the result is square, and the radius converts
		// the same way. For example, at density 2.0, size 40 and radius 5 give an 80 by 80 px
		// image with 10 px corners.
		ImageOptions imageOptions = new ImageOptions.Builder()
				.setSize(DensityUtil.dip2px(size), DensityUtil.dip2px(size))
				.setRadius(DensityUtil.dip2px(radius))
				.setImageScaleType(ImageView.ScaleType.CENTER_CROP)
				.setCrop(true)
				.build();
		x.image().bind(imageView, iconUrl, imageOptions);
	}

	/**
	 * 同上，加载中和加载失败（包括地址为空）时显示 defaultResId
	 */
	public static void display2(ImageView imageView, String iconUrl, int defaultResId, int size, int radius) {
		ImageOptions imageOptions = new ImageOptions.Builder()
				.setSize(DensityUtil.dip2px(size), DensityUtil.dip2px(size))
				.setRadius(DensityUtil.dip2px(radius))
				.setImageScaleType(ImageView.ScaleType.CENTER_CROP)
				.setCrop(true)
				.setLoadingDrawableId(defaultResId)
				.setFailureDrawableId(defaultResId)
				.build();
		x.image().bind(imageView, iconUrl, imageOptions);
	}
}
