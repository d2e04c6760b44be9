package de.tormetix.android.utils.date;

import android.annotation.SuppressLint;
import android.content.Context;

import de.tormetix.android.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

public class DateHelper {

	/**
	 * 86,400,000 ms fits in an int. Callers widen it to long before multiplying so that larger day
	 * counts don't overflow.
	 */
	private final static int MS_PER_DAY = 24 * 60 * 60 * 1000;

	/**
	 * Get the current Day of the week.
	 */
	public static String getCurrentDay() {
		// This returns the full German weekday name. getNextSixDays matches it against
		// R.array.weekdays, so those entries must be spelled the same way.
		SimpleDateFormat sdf = new SimpleDateFormat("EEEE", Locale.GERMANY);
		Calendar calendar = Calendar.getInstance();
		Date currentDate = calendar.getTime();

		return sdf.format(currentDate);
	}

	/**
	 * Get a List with the following 6 days.
	 * @param context can be null. No weekday will be added.
	 */
	public static List<String> getNextSixDays(Context context) {
		List<String> followingDays = new ArrayList<String>();

		if (context == null) {
			return followingDays;
		}

		// Example: with a seven-entry array and today at index 2, the result holds indexes 3 to 6
		// followed by 0 and 1. If today's name isn't in the array, the list stays empty.
		String[] weekDays = context.getResources().getStringArray(R.array.weekdays);
		String currentDay = getCurrentDay();

		for (int i = 0; i < weekDays.length; i++) {
			if (weekDays[i].equals(currentDay)) {
				// add everything AFTER current day
				followingDays.addAll(Arrays.asList(weekDays).subList(i + 1, weekDays.length));
				// add everything BEFORE current day
				followingDays.addAll(Arrays.asList(weekDays).subList(0, i));

				break;
			}
		}

		return followingDays;
	}

	/**
	 * Get current day of week as int
	 * @return 2 = Monday to 1 = Sunday
	 */
	public static int getDayOfWeek() {
		// These are Calendar constants, from SUNDAY = 1 to SATURDAY = 7.
		return Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
	}

	/**
	 * Get weekday as int
	 * @param weekday "Mo"
	 * @return int
	 */
	public static int parseDayOfWeek(String weekday) {
		// The short German weekday is parsed into a date where only the weekday matters. It
		// returns 0 when parsing fails.
		SimpleDateFormat format = new SimpleDateFormat("E", Locale.GERMANY);
		int weekdayNumber = 0;

		Date date;
		try {
			date = format.parse(weekday);
			Calendar cal = Calendar.getInstance();
			cal.setTime(date);
			weekdayNumber = cal.get(Calendar.DAY_OF_WEEK);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return weekdayNumber;
	}

	/**
	 * Get the current date.
	 */
	public static String getDateFormatted() {
		SimpleDateFormat sdf = new SimpleDateFormat("dd. MMMM yyyy", Locale.GERMANY);
		Calendar calendar = Calendar.getInstance();
		Date currentDate = calendar.getTime();

		return sdf.format(currentDate);
	}

	public static Date getCurrentDate() {
		return new Date();
	}

	public static String getFormattedDate(Date date) {
		// A null date yields an empty string, never an exception.
		if (date == null) {
			return "";
		}

		SimpleDateFormat sdf = new SimpleDateFormat("dd. MMMM yyyy", Locale.GERMANY);
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);

		return sdf.format(calendar.getTime());
	}

	public static boolean isMonthBeforeChristmas() {
		Date today = new Date();
		// Months are zero-based, so 10 and 11 are the eleventh and twelfth months. Both bounds are
		// exclusive and the year is the current one.
		int year = Calendar.getInstance().get(Calendar.YEAR);
		Date christmas = new GregorianCalendar(year, 11, 25).getTime();
		Date startDate = new GregorianCalendar(year, 10, 25).getTime();
		return today.before(christmas) && today.after(startDate);
	}

	@SuppressLint("SimpleDateFormat")
	public static String getCurrentDateFormatted() {
		Date date = new Date();
		DateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy");
		return dateFormat.format(date).toString();
	}

	@SuppressLint("SimpleDateFormat")
	public static String getDateFromFollowingDays(int inDays) {
		// The cast to long keeps the product from overflowing: 30 days is 2,592,000,000 ms, which
		// is more than an int can hold.
		Date date = new Date(System.currentTimeMillis() + ((long) MS_PER_DAY * inDays));
		DateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy");
		return dateFormat.format(date).toString();
	}

}
