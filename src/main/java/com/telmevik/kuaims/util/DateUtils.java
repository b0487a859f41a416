/*
 * Converts between Date values, millisecond timestamps and strings, and turns a full "yyyy-MM-dd
 * HH:mm:ss" string into the short label used by the chat list. Every method builds a new
 * SimpleDateFormat for each call, so no formatter is shared between callers or threads. All
 * parsing and formatting use the device's default time zone and locale.
 */
package com.telmevik.kuaims.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期工具类
 */
public class DateUtils {

	/**
	 * 聊天时间等使用的完整格式
	 */
	private static final String FULL_PATTERN = "yyyy-MM-dd HH:mm:ss";

	/**
	 * 服务器的年月格式，例如 "2015-09"
	 */
	private static final String MONTH_PATTERN = "yyyy-MM";

	/**
	 * 按格式把日期转成字符串，例如 formatDateBy(date, "yyyy-MM-dd") -> "2017-03-08"
	 */
	public static String formatDateBy(Date date, String pattern) {
		return new SimpleDateFormat(pattern).format(date);
	}

	/**
	 * 按格式把字符串解析成日期，例如 formatDateBy("2017-03-08", "yyyy-MM-dd")
	 */
	public static Date formatDateBy(String dateStr, String pattern) throws ParseException {
		return new SimpleDateFormat(pattern).parse(dateStr);
	}

	/**
	 * 把服务器的年月字符串转成显示格式，例如 formatDateStrBy("2015-09", "yyyy年MM月") -> "2015年09月"
	 */
	public static String formatDateStrBy(String dateStr, String pattern) throws ParseException {
		// The input is always read as year and month, whatever the output pattern is, so the
		// parsed date falls on the 1st of that month at midnight.
		Date date = new SimpleDateFormat(MONTH_PATTERN).parse(dateStr);
		return new SimpleDateFormat(pattern).format(date);
	}

	/**
	 * 当前时间，格式 yyyy-MM-dd HH:mm:ss
	 */
	public static String getCurrentDate() {
		return new SimpleDateFormat(FULL_PATTERN).format(new Date());
	}

	/**
	 * 毫秒时间戳转成 yyyy-MM-dd HH:mm:ss
	 */
	public static String TimeStamp2Date(long timestamp) {
		return new SimpleDateFormat(FULL_PATTERN).format(new Date(timestamp));
	}

	/**
	 * 聊天列表的时间显示：今天显示 "HH:mm"，昨天显示 "昨天 HH:mm"，
	 * 今年内显示 "MM-dd HH:mm"，更早显示 "yyyy-MM-dd"。
	 * 不是 yyyy-MM-dd HH:mm:ss 格式的字符串原样返回。
	 */
	public static String showChatDate(String dateStr) {
		Date date;
		try {
			// Any exception from parsing is caught, so text that does not match the full pattern
			// is shown unchanged instead of failing.
			date = new SimpleDateFormat(FULL_PATTERN).parse(dateStr);
		} catch (Exception e) {
			return dateStr;
		}
		Calendar target = Calendar.getInstance();
		target.setTime(date);
		Calendar today = Calendar.getInstance();
		Calendar yesterday = Calendar.getInstance();
		// Subtracting one DAY_OF_YEAR rolls back across the year end, so on January 1 this is
		// December 31 of the previous year.
		yesterday.add(Calendar.DAY_OF_YEAR, -1);

		if (isSameDay(target, today)) {
			return new SimpleDateFormat("HH:mm").format(date);
		} else if (isSameDay(target, yesterday)) {
			return "昨天 " + new SimpleDateFormat("HH:mm").format(date);
		} else if (target.get(Calendar.YEAR) == today.get(Calendar.YEAR)) {
			return new SimpleDateFormat("MM-dd HH:mm").format(date);
		}
		return new SimpleDateFormat("yyyy-MM-dd").format(date);
	}

	/**
	 * Both fields are compared because DAY_OF_YEAR repeats every year.
	 */
	private static boolean isSameDay(Calendar c1, Calendar c2) {
		return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
				&& c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
	}
}
