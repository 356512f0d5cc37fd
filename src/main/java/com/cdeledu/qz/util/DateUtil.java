package com.cdeledu.qz.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具
 */
public class DateUtil {

	private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";

	public static String getStringDay(Date date) {
		return getStringDay(date, DATE_TIME);
	}

	public static String getStringDay(Date date, String pattern) {
		// A new SimpleDateFormat is made per call because that class is not thread-safe. A null
		// date gives an empty string.
		return date == null ? "" : new SimpleDateFormat(pattern).format(date);
	}

	public static String getToday() {
		return getStringDay(new Date());
	}

	public static String getToday2() {
		return getStringDay(new Date(), "yyyy-MM-dd");
	}

	public static long getTodayLong() {
		return System.currentTimeMillis();
	}

	public static Date stringToDate(String str, String pattern) {
		try {
			return new SimpleDateFormat(pattern).parse(str);
		} catch (ParseException e) {
			// Unparseable text gives null, so callers must check the result.
			return null;
		}
	}

	public static Date getAddSecondDay(Date date, int seconds) {
		// The 1000L keeps the product in long. In int, more than about 2,147,483 seconds would
		// overflow.
		return date == null ? null : new Date(date.getTime() + seconds * 1000L);
	}

	/**
	 * 秒数转为 mm:ss，满一小时为 HH:mm:ss
	 */
	public static String secondsToTime(int seconds) {
		// Example: 3725 gives 01:02:05 and 125 gives 02:05.
		int h = seconds / 3600, m = seconds % 3600 / 60, s = seconds % 60;
		return h > 0 ? String.format("%02d:%02d:%02d", h, m, s) : String.format("%02d:%02d", m, s);
	}

	/**
	 * mongo经gson转出的日期字符串（或sqlite的日期文本）转为日期
	 */
	public static Date transferDate4Mongo(String str) {
		if (str == null) {
			return null;
		}
		// Some JDK locale data put U+202F before AM/PM. Turning it into a plain space lets the en
		// patterns below parse it.
		String s = str.replace('\u202F', ' ');
		// Patterns are tried in order and the first that parses wins. The en entries use Locale.US
		// for month names and AM/PM; the others use the default locale.
		String[][] patterns = { { "MMM d, yyyy, h:mm:ss a", "en" }, { "MMM d, yyyy h:mm:ss a", "en" },
				{ "yyyy-MM-dd HH:mm:ss.SSS", "" }, { DATE_TIME, "" } };
		for (String[] p : patterns) {
			try {
				return new SimpleDateFormat(p[0], p[1].isEmpty() ? Locale.getDefault() : Locale.US).parse(s);
			} catch (ParseException e) {
				// 试下一个格式
			}
		}
		return null;
	}
}
