package de.tormetix.android.utils.date;

import android.content.Context;

import de.tormetix.android.R;

import java.util.Calendar;
import java.util.Date;

public enum RecentDate {

	TODAY(R.string.today),
	YESTERDAY(R.string.yesterday),
	LAST_WEEK(R.string.last_week),
	LAST_MONTH(R.string.last_month),
	OLDER(R.string.older);

	private final int resId;

	private RecentDate(final int resId) {
		this.resId = resId;
	}

	/**
	 * The checks run in order and the first match wins. A bucket matches only when the date is in
	 * the same calendar year as its cut-off day, or for the week and month buckets in a later one.
	 * Example: if today is day 100, day 98 is LAST_WEEK, day 93 is LAST_MONTH, and day 70 is OLDER.
	 * The date must not be null.
	 */
	public static RecentDate createRecentDate(Date date) {
		// counter
		Calendar counterToday = Calendar.getInstance();
		Calendar counterYesterday = Calendar.getInstance();
		counterYesterday.add(Calendar.DAY_OF_YEAR, -1);
		Calendar counterLastWeek = Calendar.getInstance();
		counterLastWeek.add(Calendar.DAY_OF_YEAR, -7);
		Calendar counterLastMonth = Calendar.getInstance();
		counterLastMonth.add(Calendar.DAY_OF_YEAR, -30);
		// date
		Calendar dateCal = Calendar.getInstance();
		dateCal.setTime(date);

		if (counterToday.get(Calendar.YEAR) == dateCal.get(Calendar.YEAR)) {
			if (counterToday.get(Calendar.DAY_OF_YEAR) == dateCal.get(Calendar.DAY_OF_YEAR)) {
				return TODAY;
			}
		}

		if (counterYesterday.get(Calendar.YEAR) == dateCal.get(Calendar.YEAR)) {
			if (counterYesterday.get(Calendar.DAY_OF_YEAR) == dateCal.get(Calendar.DAY_OF_YEAR)) {
				return YESTERDAY;
			}
		}

		// The comparison is strict, so a date exactly 7 days back falls through to the month
		// check. Likewise a date 30 days back falls through to OLDER.
		if (counterLastWeek.get(Calendar.YEAR) <= dateCal.get(Calendar.YEAR)) {
			// last week is everything within the last 7 days
			if (counterLastWeek.get(Calendar.YEAR) < dateCal.get(Calendar.YEAR) || dateCal.get(Calendar.DAY_OF_YEAR) > counterLastWeek.get(Calendar.DAY_OF_YEAR)) {
				return LAST_WEEK;
			}
		}

		if (counterLastMonth.get(Calendar.YEAR) <= dateCal.get(Calendar.YEAR)) {
			// last month is everything within the last 30 days
			if (counterLastMonth.get(Calendar.YEAR) < dateCal.get(Calendar.YEAR) || dateCal.get(Calendar.DAY_OF_YEAR) > counterLastMonth.get(Calendar.DAY_OF_YEAR)) {
				return LAST_MONTH;
			}
		}

		// If all cases above are not fit, the entry is very old
		return OLDER;
	}

	public String getString(Context context) {
		// The label is resolved through the context, so it follows the app's current resources.
		return context.getString(resId);
	}
}
