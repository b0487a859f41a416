/*
 * Loads a font from the app's assets and writes it into one of Typeface's static fields through
 * reflection. Only code that reads that field after the call gets the new font.
 */
package com.telmevik.kuaims.util;

import android.content.Context;
import android.graphics.Typeface;

import java.lang.reflect.Field;

/**
 * 全局字体替换：用 assets 里的字体替换 Typeface 的静态字段（DEFAULT、MONOSPACE 等）
 */
public class FontsOverride {

	/**
	 * @param context                  上下文
	 * @param staticTypefaceFieldName  Typeface 里的静态字段名，例如 "DEFAULT"
	 * @param fontAssetName            assets 里的字体文件，例如 "fonts/fangzheng.TTF"
	 */
	public static void setDefaultFont(Context context, String staticTypefaceFieldName, String fontAssetName) {
		final Typeface regular = Typeface.createFromAsset(context.getAssets(), fontAssetName);
		replaceFont(staticTypefaceFieldName, regular);
	}

	/**
	 * 字段不存在或不允许修改时保持原字体
	 */
	protected static void replaceFont(String staticTypefaceFieldName, final Typeface newTypeface) {
		try {
			// The name must match a field declared on Typeface itself, e.g. "DEFAULT" or
			// "MONOSPACE". For an unknown name the stack trace is printed and nothing changes.
			final Field staticField = Typeface.class.getDeclaredField(staticTypefaceFieldName);
			staticField.setAccessible(true);
			// The target object is null because the field is static.
			staticField.set(null, newTypeface);
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
	}
}
