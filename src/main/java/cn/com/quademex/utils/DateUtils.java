/*
 * Converts between Date objects, epoch milliseconds and strings in a few fixed patterns, and
 * builds Chinese labels for weekdays, relative days and durations. The public SimpleDateFormat
 * constants are handed to the generic parse and format helpers, while several other methods build
 * a fresh formatter on each call. The relative-day labels compare yyyyMMdd renderings of the
 * current time and the given instant, both in the default time zone. The date-parsing helpers do
 * not throw on bad input: they return null, or 0 for parseMillis.
 */
package cn.com.quademex.utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {

	private static final String WEEK_SUNDAY_SHORT = "周日";
	private static final String WEEK_SUNDAY_LONG = "星期日";
	private static final String WEEK_MONDAY_SHORT = "周一";
	private static final String WEEK_MONDAY_LONG = "星期一";
	private static final String WEEK_TUESDAY_SHORT = "周二";
	private static final String WEEK_TUESDAY_LONG = "星期二";
	private static final String WEEK_WEDNESDAY_SHORT = "周三";
	private static final String WEEK_WEDNESDAY_LONG = "星期三";
	private static final String WEEK_THURSDAY_SHORT = "周四";
	private static final String WEEK_THURSDAY_LONG = "星期四";
	private static final String WEEK_FRIDAY_SHORT = "周五";
	private static final String WEEK_FRIDAY_LONG = "星期五";
	private static final String WEEK_SATURDAY_SHORT = "周六";
	private static final String WEEK_SATURDAY_LONG = "星期六";
	
	/**
	 * These four formatter instances are static and shared by every caller that passes them in,
	 * and by formatRelativeDay and getDefaultEndDate here.
	 */
	public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat(
			"yyyy-MM-dd");

	public static final SimpleDateFormat SLASH_DATE_FORMAT = new SimpleDateFormat(
			"yyyy/MM/dd");

	public static final SimpleDateFormat DATE_TIME_FORMAT = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm");

	public static final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat(
			"HH:mm");

	/**
	 * Returns null when the text does not match the format, so callers must null-check the result.
	 */
	public static Date parseDate(DateFormat format, String dateString) {
		Date date;
		try {
			date = format.parse(dateString);
		} catch (ParseException e) {
			e.printStackTrace();
			date = null;
		}
		return date;
	}

	public static String formatDate(DateFormat format, Date date) {
		// A null date gives an empty string rather than an exception.
		return date != null ? format.format(date) : "";
	}

	public static String formatMillis(long millis, SimpleDateFormat format) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(millis);
		return format.format(calendar.getTime());
	}

	public static String formatTimeOfDay(long millis) {
		SimpleDateFormat format = new SimpleDateFormat("HH:mm");
		return format.format(new Date(millis));
	}

	/**
	 * The yyyyMMdd numbers are subtracted. The 15th minus the 14th of the same month gives 1
	 * (yesterday); a date in another month or year gets the full date and time.
	 */
	public static String formatRelativeDay(long millis) {
		SimpleDateFormat internalFormat = new SimpleDateFormat("yyyyMMdd");
		Date today = new Date(System.currentTimeMillis());
		Date date = new Date(millis);
		String dateString;

		// 按yyyyMMdd之差区分今天、昨天、前天
		switch (Integer.parseInt(internalFormat.format(today))
				- Integer.parseInt(internalFormat.format(date))) {
		case 0:// 今天
			dateString = formatMillis(millis, TIME_FORMAT);
			break;
		case 1:// 昨天
			dateString = "昨天 " + formatMillis(millis, TIME_FORMAT);
			break;
		case 2:// 前天
			dateString = "前天 " + formatMillis(millis, TIME_FORMAT);
			break;
		// A future instant gives a negative difference and also lands here, as does any difference
		// other than 0, 1 or 2.
		default:
			dateString = formatMillis(millis, DATE_TIME_FORMAT);
			break;
		}
		return dateString;
	}

	/**
	 * Index 0 is Sunday and 1 to 6 are Monday to Saturday; the array holds the short name and then
	 * the long name. Any other index returns null.
	 */
	public static String[] getWeekNames(int i) {
		switch (i) {
		case 1:
			return new String[] { WEEK_MONDAY_SHORT, WEEK_MONDAY_LONG };
		case 2:
			return new String[] { WEEK_TUESDAY_SHORT, WEEK_TUESDAY_LONG };
		case 3:
			return new String[] { WEEK_WEDNESDAY_SHORT, WEEK_WEDNESDAY_LONG };
		case 4:
			return new String[] { WEEK_THURSDAY_SHORT, WEEK_THURSDAY_LONG };
		case 5:
			return new String[] { WEEK_FRIDAY_SHORT, WEEK_FRIDAY_LONG };
		case 6:
			return new String[] { WEEK_SATURDAY_SHORT, WEEK_SATURDAY_LONG };
		case 0:
			return new String[] { WEEK_SUNDAY_SHORT, WEEK_SUNDAY_LONG };
		default:
			return null;
		}
	}

	private static String getWeekLongName(int dayOfWeek) {
		switch (dayOfWeek) {
		case 1:
			return WEEK_MONDAY_LONG;
		case 2:
			return WEEK_TUESDAY_LONG;
		case 3:
			return WEEK_WEDNESDAY_LONG;
		case 4:
			return WEEK_THURSDAY_LONG;
		case 5:
			return WEEK_FRIDAY_LONG;
		case 6:
			return WEEK_SATURDAY_LONG;
		case 0:
			return WEEK_SUNDAY_LONG;
		default:
			return null;
		}
	}

	public static String getWeekdayName(Date date) {

		Calendar c = Calendar.getInstance();
		c.setTime(date);

		// Calendar numbers days 1 (Sunday) to 7 (Saturday), so subtracting 1 gives the 0 to 6
		// range that getWeekLongName expects.
		int weekday = c.get(Calendar.DAY_OF_WEEK) - 1;

		if (weekday < 0) {
			weekday = 0;
		}

		return getWeekLongName(weekday);
	}

	public static Date minusDays(Date date, int numberOfDays) {

		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);

		int day = calendar.get(Calendar.DAY_OF_MONTH);
		// The default lenient Calendar rolls an out-of-range day into the adjacent month: the 3rd
		// of March minus 5 gives day -2, which becomes the 26th of February in a non-leap year.
		calendar.set(Calendar.DAY_OF_MONTH, day - numberOfDays);

		return calendar.getTime();
	}

	public static Date plusDays(Date date, int numberOfDays) {

		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);

		int day = calendar.get(Calendar.DAY_OF_MONTH);
		// As in minusDays, overflow rolls forward: the 30th of a 30-day month plus 5 gives the 5th
		// of the next month.
		calendar.set(Calendar.DAY_OF_MONTH, day + numberOfDays);

		return calendar.getTime();
	}

	public static Date parseDateString(String dString) {
		Date d = null;
		String pattern = "yyyy-MM-dd";

		// The pattern is fixed here; a parse failure prints only the message and returns null.
		SimpleDateFormat sdf = new SimpleDateFormat(pattern);

		try {
			d = sdf.parse(dString);
		} catch (ParseException e) {
			System.out.println(e.getMessage());
		}

		return d;
	}

	public static Date parseDateWithFormat(String dString, DateFormat format) {
		Date d = null;
		try {
			d = format.parse(dString);
		} catch (ParseException e) {
			System.out.println(e.getMessage());
		}

		return d;
	}

	public static long parseMillis(DateFormat format, String dateString) {
		// Stays 0 when parsing fails, so a failure returns the same value as the epoch instant
		// itself.
		long timeInMilli = 0;
		try {
			Date date = format.parse(dateString);
			timeInMilli = date.getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return timeInMilli;
	}

	public static String formatCalendarDate(Calendar calendar) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		return format.format(calendar.getTime());
	}

	public static String getDefaultEndDate() {
		Calendar calendar = Calendar.getInstance();
		// Adding one year and then subtracting one day gives the day before the same date next
		// year, e.g. from the 10th of a month it returns the 9th of that month a year later.
		calendar.add(Calendar.YEAR, 1);
		calendar.add(Calendar.DAY_OF_MONTH, -1);
		return formatDate(DATE_FORMAT, calendar.getTime());
	}

	/**
	 * 135 gives "2小时15分", 60 gives "1小时" and 45 gives "45分"; 0 and negative values give an empty
	 * string.
	 */
	public static String formatMinutesAsHours(int minutes) {
		StringBuilder time = new StringBuilder();
		if (minutes >= 60) {
			int hours = minutes / 60;
			time.append(hours).append("小时");
		}

		int actualMinutes = minutes % 60;
		if (actualMinutes > 0) {
			time.append(actualMinutes).append("分");
		}
		return time.toString();
	}
	
	/**
	 * 格式化以秒为单位的时间戳：今天只显示时间，昨天加"昨天"前缀，其余显示完整日期时间。
	 * @param date 精确到秒的时间戳
	 * @return 格式化后的时间
	 */
	public static String formatTimestamp(String date) {
		// The input is in seconds, so it is scaled by 1000 for Date; non-numeric text throws
		// NumberFormatException.
		long seconds = Long.parseLong(date);
		Date now = new Date();
		Date time = new Date(seconds*1000);
		String dFormat = "yyyyMMdd";
		String today = new SimpleDateFormat(dFormat).format(now);// 今天
		String otherDay = new SimpleDateFormat(dFormat).format(time);
		Calendar cal = Calendar.getInstance();// 昨天
		cal.setTime(now);
		// Calendar.add carries across month and year boundaries, so on the first of a month
		// yesterday is the last day of the previous month.
		cal.add(Calendar.DATE, -1);
		String yesterday = new SimpleDateFormat(dFormat).format(cal.getTime());
		if (otherDay.equals(today)) {// 如果时间是今天
			SimpleDateFormat sdf3 = new SimpleDateFormat("HH:mm");
			return sdf3.format(time);
		} else if (otherDay.equals(yesterday)) {// 如果时间是昨天
			SimpleDateFormat sdf3 = new SimpleDateFormat("HH:mm");
			// Unlike formatRelativeDay, no space separates the prefix from the time.
			return "昨天" + sdf3.format(time);
		} else {
			SimpleDateFormat sdf3 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			return sdf3.format(new Date(Long.parseLong(date) * 1000));
		}
	}
}
