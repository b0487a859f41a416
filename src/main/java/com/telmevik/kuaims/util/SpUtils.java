/*
 * Saves values of the common types into the "sp" preferences file and reads booleans and ints back
 * with false or 0 as the default. Every call opens the file again through the given Context.
 */
package com.telmevik.kuaims.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 按类型存取 SharedPreferences 的简便方法。
 * 与 SharedPreferencesUtil 的 changeSp/getSpVal 使用同一个 "sp" 文件。
 */
public class SpUtils {

	private static final String FILE_NAME = "sp";

	private static SharedPreferences getSp(Context context) {
		return context.getSharedPreferences(FILE_NAME, Context.MODE_MULTI_PROCESS);
	}

	/**
	 * 按值的类型保存：String、Integer、Boolean、Float、Long，其他类型存为 toString()
	 */
	public static void put(Context context, String key, Object value) {
		SharedPreferences.Editor editor = getSp(context).edit();
		if (value instanceof String) {
			editor.putString(key, (String) value);
		} else if (value instanceof Integer) {
			editor.putInt(key, (Integer) value);
		} else if (value instanceof Boolean) {
			editor.putBoolean(key, (Boolean) value);
		} else if (value instanceof Float) {
			editor.putFloat(key, (Float) value);
		} else if (value instanceof Long) {
			editor.putLong(key, (Long) value);
		} else {
			// null and every other type are stored as text through String.valueOf. For example,
			// null becomes "null" and the Double 1.5 becomes "1.5".
			editor.putString(key, String.valueOf(value));
		}
		// commit writes before returning and blocks the calling thread while it does.
		editor.commit();
	}

	/**
	 * 读取布尔值，没有保存过时为 false
	 */
	public static boolean getBoolean(Context context, String key) {
		// Reading a key that was stored as another type, e.g. a Long read through getInt, throws
		// ClassCastException instead of returning the default.
		return getSp(context).getBoolean(key, false);
	}

	/**
	 * 读取整数值，没有保存过时为 0
	 */
	public static int getInt(Context context, String key) {
		return getSp(context).getInt(key, 0);
	}
}
