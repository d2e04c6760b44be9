/*
 * Orders opening-time rows by the weekday number that DateHelper parses from each row's weekday
 * text, ascending.
 */
package de.tormetix.android.utils.openingtimes;

import de.tormetix.android.detail.opening_times.OpeningTimeRow;
import de.tormetix.android.utils.date.DateHelper;

import java.util.Comparator;

class OpeningTimeRowComparator implements Comparator<OpeningTimeRow>
{
	/**
	 * Two rows with the same weekday text compare equal.
	 */
	@Override
	public int compare(OpeningTimeRow firstRow, OpeningTimeRow secondRow)
	{
		Integer firstWeekdayNumber = DateHelper.parseDayOfWeek(firstRow.getWeekDay());
		Integer secondWeekdayNumber = DateHelper.parseDayOfWeek(secondRow.getWeekDay());
		return firstWeekdayNumber.compareTo(secondWeekdayNumber);
	}
}
