/*
 * Converts between Date objects, epoch milliseconds and date strings using SimpleDateFormat
 * patterns supplied by the caller. Each method builds its own formatter on every call, so no
 * formatter state is shared between calls. Some methods pin the formatter to UTC while others use
 * the device's default time zone, so the same instant can print differently depending on the
 * method used. Parse failures become a null, false or unchanged-string result, except in
 * isDateExpired, which throws.
 */
package com.pelnelio.enstar.application.Utility;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * This class provides all utility methods related with DateUtils.
 * 
 */

public class DateUtils {

	private static final String TAG = "DateUtils";

	/**
	 * Formats in the default time zone with the US locale, so month and AM/PM names do not vary
	 * with the device language.
	 */
	public static String convertDateToString(Date date, String stringFormat) {
		SimpleDateFormat simpledateformat1 = new SimpleDateFormat(stringFormat, Locale.US);
		String str = simpledateformat1.format(date);
		return str;
	}

	public static String convertIntoSpecificDateFormat(String date, String fromfor, String toFormat) {
		try {
			SimpleDateFormat simpledateformat = new SimpleDateFormat(fromfor, Locale.US);
			Date d = simpledateformat.parse(date);

			SimpleDateFormat simpledateformat1 = new SimpleDateFormat(toFormat, Locale.US);
			String str = simpledateformat1.format(d);
			return str;
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached when parsing or formatting fails, so the caller gets the original text back
		// rather than null.
		return date;
	}

	public static String convertMilitoGivenDateFormat(long milliseconds, String givenformat) {
		SimpleDateFormat sdf = new SimpleDateFormat(givenformat, Locale.US);
		// UTC is set so a given millisecond value prints the same on every device; for example, 0
		// with "yyyy-MM-dd" gives 1970-01-01.
		sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(milliseconds);
		return sdf.format(calendar.getTime());
	}

	public static Date convertStringToGivenDateFormat(String stringDate, String oldFormat, String newFormat) {
		SimpleDateFormat format1 = new SimpleDateFormat(oldFormat, Locale.US);
		Date date = null;
		Date parsedDate = null;
		try {
			parsedDate = format1.parse(stringDate);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		if (parsedDate == null) {
			return null;
		}
		// Formatting with newFormat and parsing the result back drops fields the pattern lacks;
		// for example, newFormat "yyyy-MM-dd" turns 14:30 into midnight of the same day.
		SimpleDateFormat format2 = new SimpleDateFormat(newFormat, Locale.US);
		String reformattedStr = format2.format(parsedDate);
		try {
			// A failure here leaves date null, and that null is returned.
			date = format2.parse(reformattedStr);
		} catch (ParseException e) {
		}
		return date;
	}

	public static String getCureentDateInGivenFormat(String dateformat) {
		Date d = new Date();
		SimpleDateFormat simpledateformat1 = new SimpleDateFormat(dateformat, Locale.US);
		simpledateformat1.setTimeZone(TimeZone.getTimeZone("UTC"));
		String str = simpledateformat1.format(d);
		return str;
	}
	/**
	 * It returns a string with current time in GMT.
	 **/
	public static String getCurrenttimeInGmt() {
		SimpleDateFormat df = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.US);
		df.setTimeZone(TimeZone.getTimeZone("Etc/UTC"));
		SLog.d(TAG, "current time in gmt ->" + df.format(new Date()));
		return df.format(new Date());
	}

	/******* get the date object from string ****/

	public static Date getDatefromStringFormatter(String stringDate, String stringFormat) {
		// No locale is given, so the device's default locale decides how month or AM/PM names are
		// parsed.
		SimpleDateFormat format1 = new SimpleDateFormat(stringFormat);
		Date parsedData = null;
		try {
			parsedData = format1.parse(stringDate);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return parsedData;
	}

	public static String getNewFeatureTimeStamp() {
		Date date = new Date();
		SLog.d(TAG, "date is>>>>>>>" + date);
		SimpleDateFormat simpledateformat1 = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss aa", Locale.US);
		simpledateformat1.setTimeZone(TimeZone.getTimeZone("UTC"));
		return simpledateformat1.format(date);

	}

	/**
	 * Returns true when the parsed date is on the current calendar day or at any later moment, and
	 * false when it is earlier. An unparseable string throws ParseException to the caller.
	 */
	public static boolean isDateExpired(String stringDate, String givenDateFormat) throws ParseException {
		DateFormat formatter;
		Date date;
		formatter = new SimpleDateFormat(givenDateFormat);
		date = formatter.parse(stringDate);
		Calendar selectedDate = Calendar.getInstance();
		selectedDate.setTime(date);
		Calendar systemDate = Calendar.getInstance();
		systemDate.setTime(new Date());
		if (selectedDate.get(Calendar.YEAR) == systemDate.get(Calendar.YEAR)
				&& selectedDate.get(Calendar.MONTH) == systemDate.get(Calendar.MONTH)
				&& selectedDate.get(Calendar.DATE) == systemDate.get(Calendar.DATE)) {
			return true;
		}
		if (selectedDate.after(systemDate)) {
			return true;
		}

		return false;

	}

	public static boolean isGivenDatePassed(String stringDate, String givenDateFormat) {
		try {

			SimpleDateFormat sdf = new SimpleDateFormat(givenDateFormat);
			Date date = null;
			try {
				date = sdf.parse(stringDate);
			} catch (ParseException e) {
				e.printStackTrace();
			}

			// If parsing failed, date is still null, and the exception raised here is caught
			// below, so the method returns false.
			if (date.before(new Date())) {
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}

	}

	public static String getCurrentDate() {
		return getCureentDateInGivenFormat("MM/dd/yyyy hh:mm:ss");
	}
}
