/*
 * Static conversions between app values and strings: dates in fixed German-locale patterns, CSV
 * joins of filter ids and strings, hour and minute extraction from time strings, and distance
 * labels in m or km. The methods share no state, and each date method creates its own
 * SimpleDateFormat, so no formatter is shared between threads.
 */
package de.cyrilin.localtops.tools;

import com.google.common.base.Joiner;
import com.google.common.base.Strings;
import com.google.common.collect.Iterables;

import de.cyrilin.app.androidlog.Log;
import de.cyrilin.localtops.client.model.FixedFilter;
import de.cyrilin.localtops.client.model.FromTo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class LtStringFormats {

    private static final String TAG = LtStringFormats.class.getSimpleName();

	public static String convertDateToString(Date date) {
		final SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss", Locale.GERMAN);
		return simpleDateFormat.format(date);
	}

	/* to csv */
	public static String convertFiltersToCSV(List<FixedFilter> fixedFilters) {
		// Null or an empty list yields null, not "".
		if (fixedFilters == null || fixedFilters.size() == 0)
			return null;

		return Joiner.on(",").join(Iterables.transform(fixedFilters, FixedFilter::getId));
	}

	public static String convertFromToToString(FromTo pricerange) {
		// String is always like -> from-to
		return (pricerange.getFrom() + "-" + pricerange.getTo());
	}

	public static String convertStringListToCSV(List<String> stringlist) {
		return ((stringlist == null) || (stringlist.size() == 0))
				? null
				: Joiner.on(",").join(stringlist);
	}

	/* from date */
	public static Date convertStringToDate(String dateString) {
		// Null, empty or whitespace-only input returns null without trying any pattern.
		if (Strings.nullToEmpty(dateString).trim().isEmpty()) {
			return null;
		}

		// Test Date-Formats///////////////////////////////////
		try {
			// The full pattern is tried before the date-only one because parse accepts a matching
			// prefix, so "yyyy-MM-dd" would succeed on a timestamp and drop its time.
			final SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss", Locale.GERMAN); // e.g. "2015-04-01 13:00:00"
			return simpleDateFormat.parse(dateString);
		} catch (ParseException ex) {
		}

		try {
			final SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
					"yyyy-MM-dd", Locale.GERMAN); // e.g. "2015-04-01"
			return simpleDateFormat.parse(dateString);
		} catch (ParseException ex) {
		}

		try {
			final SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
					"dd.MM.yyyy HH:mm:ss", Locale.GERMAN);  // e.g. "14.02.2015 13:00:00"
			return simpleDateFormat.parse(dateString);
		} catch (ParseException ex) {
			// Only when all three patterns fail is the error logged and null returned.
			Log.error(TAG, "failed to convert:{} to date", dateString);
			ex.printStackTrace();
			return null;
		}

	}

	//Time format hh:mm:ss
	public static int convertTimeStringExtractHours(String time) {
		// "08:30:00" gives 8; input without a colon or with a non-numeric hour gives 0.
		String[] parts = time.split(":");
		if (parts.length < 2) {
			return 0;
		}
		try {
			return Integer.parseInt(parts[0]);
		} catch (final NumberFormatException e) {
			Log.error(TAG, "failed to parse time: {}", time);
			return 0;
		}
	}

	//Time format hh:mm:ss
	public static int convertTimeStringExtractMinutes(String time) {
		// "08:30:00" gives 30; the same 0 fallbacks as the hour method apply.
		String[] parts = time.split(":");
		if (parts.length < 2) {
			return 0;
		}
		try {
			return Integer.parseInt(parts[1]);
		} catch (final NumberFormatException e) {
			Log.error(TAG, "failed to parse time: {}", time);
			return 0;
		}
	}

	private static String distanceInMetersOrKilometers(int distanceinmeters) {
		// 0 yields an empty label, which also covers unparseable input from the String overload.
		if (distanceinmeters == 0) {
			return "";
		}

		String d;
		if (distanceinmeters >= 1000) {
			// Keeps four characters: 1500 gives "1.5 km", 12345 gives "12.345", which becomes
			// "12.3 km", and 123456 becomes "123. km", which the next step turns into "123 km".
			d = Double.toString(distanceinmeters/ 1000.0);
			if (d.length() > 3) {
				d = d.substring(0, 4) + " km";
			}
			else {
				d += " km";
			}

			if (d.endsWith(", km") || d.endsWith(". km")) {
				d = d.replace(",", "").replace(".", "");
			}
		}
		else {
			// Values below 1000, negatives included, are shown in metres, e.g. 250 gives "250 m".
			d = distanceinmeters + " m";
		}

		return d;
	}

	public static String distanceInMetersOrKilometers(String distanceinmeter) {
		if (Strings.nullToEmpty(distanceinmeter).trim().isEmpty()) {
			return "";
		}

		int distanceinmeters = 0;
		try {
			// A non-numeric string is logged and treated as 0, so it yields "".
			distanceinmeters = Integer.parseInt(distanceinmeter);
		}
		catch (NumberFormatException e) {
			Log.error(TAG, "distance is no number: {}", distanceinmeter);
		}

		return distanceInMetersOrKilometers(distanceinmeters);
	}

    public static boolean nonemptyAndEqual(String str1, String str2) {
        // A blank first string is never equal, even to an identical second string.
        if (str1 == null || str1.trim().length() == 0)
            return false;
        return str1.equals(str2);
    }

    public static String numberPadToTwoDigits(int i) {
        // Example: 5 gives "05" and 12 gives "12".
        if (i < 10)
            return "0" + i;
        else
            return String.valueOf(i);
    }
}
