/*
 * Static helpers that convert between Date, Calendar, epoch milliseconds, second-based timestamp
 * strings and display text. The parsers catch ParseException, print it and fall back to null, or 0
 * in parseTimeMillis, so callers must check the result. The relative formatters compare yyyyMMdd
 * renderings of now and the target to choose a bare time, a 昨天 or 前天 prefix, or a full date-time.
 * Day arithmetic relies on the lenient Calendar rolling out-of-range days into neighbouring
 * months.
 */
package com.ralsanex.fj.utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {

	/**
	 * Each weekday has a short and a long name; getWeekdayNames returns both, while
	 * getWeekdayLongName and weekdayOf return only the long one.
	 */
	private static final String weekdaySunShort = "周日";

	private static final String weekdaySunLong = "星期日";

	private static final String weekdayMonShort = "周一";

	private static final String weekdayMonLong = "星期一";

	private static final String weekdayTueShort = "周二";

	private static final String weekdayTueLong = "星期二";

	private static final String weekdayWedShort = "周三";

	private static final String weekdayWedLong = "星期三";

	private static final String weekdayThuShort = "周四";

	private static final String weekdayThuLong = "星期四";

	private static final String weekdayFriShort = "周五";

	private static final String weekdayFriLong = "星期五";

	private static final String weekdaySatShort = "周六";

	private static final String weekdaySatLong = "星期六";
	
	/**
	 * Shared formatters: timeFormat and dateTimeFormat serve formatRelativeDay, and dateFormat
	 * serves getOneYearLaterDate; other methods create their own.
	 */
	public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	
	public static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
	
	public static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
	
	/**
	 * Gives null, after printing the stack trace, when dateStr does not match fmt, so callers must
	 * check before use.
	 */
	public static Date parseDate(DateFormat fmt, String dateStr) {
		Date date = null;
		try {
			date = fmt.parse(dateStr);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date;
	}

	public static String formatDate(DateFormat fmt, Date date) {
		// A null date yields an empty string, which is how convertDateFormat reports an input it
		// could not parse.
		return (date != null) ? fmt.format(date) : "";
	}
	
	public static String formatMillis(long millis, SimpleDateFormat fmt) {
		// The Calendar only wraps the millis; fmt's own time zone decides the text.
		Calendar cld = Calendar.getInstance();
		cld.setTimeInMillis(millis);
		return fmt.format(cld.getTime());
	}
	
	public static String formatTime(long timeInMillis) {
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");  
		return sdf.format(new Date(timeInMillis));
	}
	
	/**
	 * diff is the difference of the yyyyMMdd numbers. 0, 1 and 2 give the time alone, with
	 * "昨天 " or with "前天 "; any other value, as for a date in another month, gives the full
	 * date and time.
	 */
	public static String formatRelativeDay(long timeInMillis) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		Date nowDate = new Date(System.currentTimeMillis());
		Date targetDate = new Date(timeInMillis);
		// An 8-digit yyyyMMdd number fits in an int; a target later than today gives a negative
		// diff, which falls to the full date-time branch.
		int diff = Integer.parseInt(sdf.format(nowDate)) - Integer.parseInt(sdf.format(targetDate));
		switch (diff) {
		case 0: return formatMillis(timeInMillis, timeFormat);
		case 1: return "昨天 " + formatMillis(timeInMillis, timeFormat);
		case 2: return "前天 " + formatMillis(timeInMillis, timeFormat);
		default: return formatMillis(timeInMillis, dateTimeFormat);
		}
		
	}

	/**
	 * 
	 * @param weekday
	 *            星期索引.
	 * <li>0 代表周日</li><li>1 代表周一</li><li>2 代表周二</li><li>3 代表周三</li>
	 * <li>4 代表周四</li><li>5 代表周五</li><li>6 代表周六</li>
	 * @return 星期的简称与全称, 索引无效时为 null
	 */
	public static String[] getWeekdayNames(int weekday) {
		String[] result = null;
		switch (weekday) {
		case 0:
			result = new String[] { weekdaySunShort, weekdaySunLong };
			break;
		case 1:
			result = new String[] { weekdayMonShort, weekdayMonLong };
			break;
		case 2:
			result = new String[] { weekdayTueShort, weekdayTueLong };
			break;
		case 3:
			result = new String[] { weekdayWedShort, weekdayWedLong };
			break;
		case 4:
			result = new String[] { weekdayThuShort, weekdayThuLong };
			break;
		case 5:
			result = new String[] { weekdayFriShort, weekdayFriLong };
			break;
		case 6:
			result = new String[] { weekdaySatShort, weekdaySatLong };
			break;
		default:
			break;
		}
		return result;
	}
	
	private static String getWeekdayLongName(int weekday) {
		String result = null;
		switch (weekday) {
		case 0:
			result = weekdaySunLong;
			break;
		case 1:
			result = weekdayMonLong;
			break;
		case 2:
			result = weekdayTueLong;
			break;
		case 3:
			result = weekdayWedLong;
			break;
		case 4:
			result = weekdayThuLong;
			break;
		case 5:
			result = weekdayFriLong;
			break;
		case 6:
			result = weekdaySatLong;
			break;
		default:
			break;
		}
		return result;
	}
	
	public static String weekdayOf(Date date) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		// DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting 1 gives the 0-6 index
		// getWeekdayLongName expects; the clamp keeps it from going below 0.
		int weekday = cal.get(Calendar.DAY_OF_WEEK) - 1;
		weekday = weekday < 0 ? 0 : weekday;
		return getWeekdayLongName(weekday);
	}
	
	public static Date minusDays(Date date, int days) {
	    Calendar cal = Calendar.getInstance();
	    cal.setTime(date);
	    // The lenient Calendar rolls out-of-range days: day 2 minus 3 gives -1, the second-to-last
	    // day of the previous month; a negative days moves forward instead.
	    cal.set(Calendar.DAY_OF_MONTH, cal.get(Calendar.DAY_OF_MONTH) - days);
	    return cal.getTime();
	}
	
	public static Date plusDays(Date date, int days) {
	    Calendar cal = Calendar.getInstance();
	    cal.setTime(date);
	    // Day 30 plus 5 in a 30-day month gives 35, which the Calendar rolls to day 5 of the next
	    // month.
	    cal.set(Calendar.DAY_OF_MONTH, cal.get(Calendar.DAY_OF_MONTH) + days);
	    return cal.getTime();
	}

	/**
	 * Parses yyyy-MM-dd; on failure it prints only the exception message and returns null.
	 */
	public static Date parseDay(String dateStr) {
		Date date = null;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		try {
			date = sdf.parse(dateStr);
		} catch (ParseException e) {
			System.out.println(e.getMessage());
		}
		return date;
	}

	public static Date parseDateWith(String dateStr, DateFormat fmt) {
		Date date = null;
		try {
			date = fmt.parse(dateStr);
		} catch (ParseException e) {
			System.out.println(e.getMessage());
		}
		return date;
	}
	
	public static long parseTimeMillis(DateFormat fmt, String dateStr) {
		long result = 0;
		try {
			// A failed parse leaves 0, which cannot be told apart from the epoch instant itself.
			result = fmt.parse(dateStr).getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return result;
	}

	public static String formatCalendar(Calendar cld) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

		return sdf.format(cld.getTime());
	}
	
	public static String getOneYearLaterDate() {
		Calendar cld = Calendar.getInstance();
		// One year ahead, then one day back: the result is the day before today's calendar date
		// next year, as yyyy-MM-dd.
		cld.add(Calendar.YEAR, 1);
		cld.add(Calendar.DAY_OF_MONTH, -1);
		return formatDate(dateFormat, cld.getTime());
	}

	public static String formatDuration(int durationRaw) {
		StringBuilder sb = new StringBuilder();
		// Sixty units make one 小时: 125 gives "2小时5分", 60 gives "1小时", and 0 or a negative value
		// gives an empty string.
		if (durationRaw >= 60) {
			sb.append(durationRaw / 60).append("小时");
		}
		int min = durationRaw % 60;
		if (min > 0) {
			sb.append(min).append("分");
		}
		return sb.toString();
	}
	
	public static String formatTimestamp(String timestampStr) {
		// The string holds epoch seconds, multiplied by 1000 below; a non-numeric value throws
		// NumberFormatException.
		long now = Long.parseLong(timestampStr);
		Date dataTime = new Date(); 
		Date targetTime = new Date(now * 1000);
		SimpleDateFormat sdf1 = new SimpleDateFormat("yyyyMMdd");
		SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm");
		String nowStr = sdf1.format(dataTime);
		String targetStr = sdf1.format(targetTime);
		
		Calendar ca = Calendar.getInstance();
		ca.setTime(dataTime);
		// Yesterday comes from Calendar arithmetic, so on the first of a month the last day of the
		// previous month still counts as yesterday.
		ca.add(Calendar.DAY_OF_MONTH, -1);
		String yesterStr = sdf1.format(ca.getTime());
		
		if (targetStr.equals(nowStr)) {
			return sdf2.format(targetTime);
		} else if (targetStr.equals(yesterStr)) {
			return "昨天" + sdf2.format(targetTime);
		}
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(Long.parseLong(timestampStr) * 1000));
	}

    public static String convertDateFormat(String dateStr, String fromFmt, String toFmt) {
		SimpleDateFormat fromFormat = new SimpleDateFormat(fromFmt);
		Date date = null;
		try {
			date = fromFormat.parse(dateStr);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		SimpleDateFormat toFormat = new SimpleDateFormat(toFmt);
		return formatDate(toFormat, date);
	}
}
