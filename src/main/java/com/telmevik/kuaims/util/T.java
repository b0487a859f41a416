/*
 * Shows a new Toast on every call, with a short or long duration, from either text or a string
 * resource id. Toast.makeText needs a thread with a Looper, normally the main thread.
 */
package com.telmevik.kuaims.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast 提示的简写：T.showShort(context, "文字") 或 T.showShort(context, R.string.xxx)
 */
public class T {

	/**
	 * 短时间显示
	 */
	public static void showShort(Context context, CharSequence message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 短时间显示（字符串资源）
	 */
	public static void showShort(Context context, int message) {
		// An int is always treated as a resource id, so a number meant to be shown as text must
		// first be turned into a String.
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 长时间显示
	 */
	public static void showLong(Context context, CharSequence message) {
		Toast.makeText(context, message, Toast.LENGTH_LONG).show();
	}

	/**
	 * 长时间显示（字符串资源）
	 */
	public static void showLong(Context context, int message) {
		Toast.makeText(context, message, Toast.LENGTH_LONG).show();
	}
}
