package de.tormetix.android.utils.openingtimes;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import de.tormetix.android.R;
import de.tormetix.android.detail.opening_times.OpeningTimeRow;
import de.tormetix.android.utils.date.DateHelper;
import de.tormetix.restview2.dto.teilnehmer.OeffnungszeitenDTO;
import de.tormetix.restview2.dto.teilnehmer.OeffnungszeitenEintragDTO;
import de.tormetix.restview2.dto.teilnehmer.OeffnungszeitenTagDTO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Helper to get the information for the list of the opening times
 */
public class OpeningtimesList
{

	/**
	 * Creates the ordered list of OpeningTime rows
	 *
	 * @param openingTimeDTO DTO containing the opening times iso as a list
	 * @param context        The context
	 * @return List of rows of opening times.
	 */
	public static List<OpeningTimeRow> getOrderedOpeningTimes(OeffnungszeitenDTO openingTimeDTO, Context context)
	{
		// Cast abbrevations from openingTimeDTO to real weekdays
		List<OeffnungszeitenEintragDTO> entries = getWeekdaysAsListInsteadOfAbbrivation(openingTimeDTO);
		// Ranges are expanded first so each weekday has its own row; ordering must precede
		// combining, which only merges neighbouring rows.
		List<OpeningTimeRow> openingTimeRows = getOpeningTimeRows(entries, context);
		return combineOpeningTimeRowsWithSameDay(
				orderRowsAndStartingWithNextDay(DateHelper.getDayOfWeek(), openingTimeRows));
	}

	/**
	 * Order the rows by weekday, starting with the next weekday first. Rows with the typ taeglich, Feiertage and
	 * Sonstige are at the very end.
	 *
	 * @param currentDay  the number for the current day of the week.
	 * @param orderedRows the List of rows which have to be ordered
	 * @return List of ordered rows
	 */
	@VisibleForTesting
	public static List<OpeningTimeRow> orderRowsAndStartingWithNextDay(int currentDay, List<OpeningTimeRow> orderedRows)
	{
		// Rows are split into buckets and joined at the end in a fixed order.
		List<OpeningTimeRow> weekdayRows = new ArrayList<>();
		List<OpeningTimeRow> weekdaysBeforeToday = new ArrayList<>();
		List<OpeningTimeRow> dailyRows = new ArrayList<>();
		List<OpeningTimeRow> holidayRows = new ArrayList<>();
		List<OpeningTimeRow> anderRows = new ArrayList<>();

		// Empty input yields an empty list.
		if (!orderedRows.isEmpty())
		{
			for (OpeningTimeRow row : orderedRows)
			{
				final String weekDay = row.getWeekDay();

				// Each row is offered to every bucket; a row whose weekDay matches none of them is
				// left out of the result.
				addDailyOpeningTime(dailyRows, row, weekDay);
				addHolidayOpeningTime(holidayRows, row, weekDay);
				addTypKeinerOpeningTime(anderRows, row, weekDay);
				addWeekday(currentDay, weekdayRows, weekdaysBeforeToday, row, weekDay);
			}

			// Collections.sort is stable, so rows of the same day stay adjacent in input order for
			// combineOpeningTimeRowsWithSameDay.
			Collections.sort(weekdayRows, new OpeningTimeRowComparator());
			Collections.sort(weekdaysBeforeToday, new OpeningTimeRowComparator());

			// Final order: days after today, then days before today, then daily, holiday and other
			// rows.
			weekdayRows.addAll(weekdaysBeforeToday);
			weekdayRows.addAll(dailyRows);
			weekdayRows.addAll(holidayRows);
			weekdayRows.addAll(anderRows);
		}

		return weekdayRows;
	}

	private static void addHolidayOpeningTime(List<OpeningTimeRow> holidayOpeningTimes, OpeningTimeRow row,
											  String weekday)
	{
		if (isHoliday(weekday))
		{
			holidayOpeningTimes.add(row);
		}
	}

	private static void addDailyOpeningTime(List<OpeningTimeRow> dailyOpeningTimes, OpeningTimeRow row, String weekday)
	{
		if (isDailyOpeningTime(weekday))
		{
			dailyOpeningTimes.add(row);
		}
	}

	private static void addTypKeinerOpeningTime(List<OpeningTimeRow> anderOpeningTimes, OpeningTimeRow row, String weekday)
	{
		if (isTypKeiner(weekday))
		{
			anderOpeningTimes.add(row);
		}
	}

	private static void addWeekday(int currentDay, List<OpeningTimeRow> weekdayRows, List<OpeningTimeRow> weekdaysBeforeToday, OpeningTimeRow row, String weekday)
	{
		if (isValidWeekday(weekday))
		{
			int dayOfWeek = DateHelper.parseDayOfWeek(weekday);
			// A row whose day number equals currentDay goes into neither list, so the current day
			// is not listed.
			if (dayOfWeek > currentDay)
			{
				weekdayRows.add(row);
			}
			else if (dayOfWeek < currentDay)
			{
				weekdaysBeforeToday.add(row);
			}
		}
	}

	private static boolean isDailyOpeningTime(String weekday)
	{
		return weekday.equalsIgnoreCase(OeffnungszeitenTagDTO.OeffnungszeitenTag.TAEGLICH.getText());
	}

	private static boolean isHoliday(String weekday)
	{
		return
				weekday.equalsIgnoreCase(OeffnungszeitenTagDTO.OeffnungszeitenTag.FEIERTAGE.getText())
						|| weekday.equalsIgnoreCase(OeffnungszeitenTagDTO.OeffnungszeitenTag.SONN_UND_FEIERTAGE.getText());
	}

	private static boolean isTypKeiner(String weekday)
	{
		return weekday.equalsIgnoreCase("Sonstige");
	}

	private static boolean isValidWeekday(final String weekday)
	{
		return
				weekday.equalsIgnoreCase(OeffnungszeitenTagDTO.OeffnungszeitenTag.MONTAG.getText())
						|| weekday.equalsIgnoreCase(OeffnungszeitenTagDTO.OeffnungszeitenTag.DIENSTAG.getText())
						|| weekday.equalsIgnoreCase(OeffnungszeitenTagDTO.OeffnungszeitenTag.MITTWOCH.getText())
						|| weekday.equalsIgnoreCase(OeffnungszeitenTagDTO.OeffnungszeitenTag.DONNERSTAG.getText())
						|| weekday.equalsIgnoreCase(OeffnungszeitenTagDTO.OeffnungszeitenTag.FREITAG.getText())
						|| weekday.equalsIgnoreCase(OeffnungszeitenTagDTO.OeffnungszeitenTag.SAMSTAG.getText())
						|| weekday.equalsIgnoreCase(OeffnungszeitenTagDTO.OeffnungszeitenTag.SONNTAG.getText());

	}

	/**
	 * If the typ of the opening times is one of Sa-So, Mo-Fr etc. this will return a new list with Entries for
	 * every single weekday. E.g. Mo-Fr will create one entry for Montag, Dienstag, Mittwoch, Donnerstag and Freitag
	 *
	 * @param openingTimeDTO list of opening times as DTOs
	 * @return List of opening times for further processing.
	 */
	@VisibleForTesting
	public static List<OeffnungszeitenEintragDTO> getWeekdaysAsListInsteadOfAbbrivation(OeffnungszeitenDTO openingTimeDTO)
	{
		// iterate through list and cast abbreviation typs to single weekday entries
		List<OeffnungszeitenEintragDTO> entries = new ArrayList<>();
		// Typs from SA_SO through DI_FR inclusive are treated as ranges, which requires these typs
		// to be contiguous.
		final int firstAbbrivation = OeffnungszeitenTagDTO.OeffnungszeitenTag.SA_SO.getTyp();
		final int lastAbbrivation = OeffnungszeitenTagDTO.OeffnungszeitenTag.DI_FR.getTyp();

		if (openingTimeDTO != null && openingTimeDTO.getEintraege() != null && !openingTimeDTO.getEintraege().isEmpty())
		{
			for (OeffnungszeitenEintragDTO oeffnungszeitenEintragDTO : openingTimeDTO.getEintraege())
			{

				// Every entry must have a tag here.
				if (oeffnungszeitenEintragDTO.getTag().getTyp() >= firstAbbrivation
						&& oeffnungszeitenEintragDTO.getTag().getTyp() <= lastAbbrivation)
				{
					ArrayList<OeffnungszeitenEintragDTO> multipleOpeningTimeDTOs
							= WeekdayAbbreviationConverter.executeConvertAbbreviationToWeekdays(oeffnungszeitenEintragDTO);
					entries.addAll(multipleOpeningTimeDTOs);
				}
				else
				{
					entries.add(oeffnungszeitenEintragDTO);
				}
			}
		}

		return entries;
	}

	@NonNull @VisibleForTesting
	public static List<OpeningTimeRow> getOpeningTimeRows(List<OeffnungszeitenEintragDTO> extractedEntries, Context context)
	{
		List<OpeningTimeRow> openingTimeRows = new ArrayList<>();
		if (extractedEntries != null)
		{
			for (OeffnungszeitenEintragDTO openingTime : extractedEntries)
			{
				String weekDay;
				String openTime;
				// KEINER rows get the localized label and show the Freitext instead of times.
				if (isTypKeiner(openingTime))
				{
					weekDay = context.getString(R.string.opening_time_list_other);
					openTime = openingTime.getFreitext();
				}
				else
				{
					weekDay = openingTime.getTag().getText();
					openTime = buildOpenTime(openingTime);
				}

				openingTimeRows.add(new OpeningTimeRow(weekDay, openTime));
			}
		}

		return openingTimeRows;
	}

	@VisibleForTesting public static boolean isTypKeiner(OeffnungszeitenEintragDTO openingTime)
	{
		return openingTime.getTag().getTyp() == OeffnungszeitenTagDTO.OeffnungszeitenTag.KEINER.getTyp();
	}

	@NonNull @VisibleForTesting public static String buildOpenTime(OeffnungszeitenEintragDTO openingTime)
	{
		StringBuilder openTimeBuilder = new StringBuilder();
		// false keeps the Freitext free of the "Heute: " prefix.
		Openingtimes.addOpeningTimeVonBis(openTimeBuilder, openingTime, false);
		return openTimeBuilder.toString();
	}

	public static List<OpeningTimeRow> combineOpeningTimeRowsWithSameDay(List<OpeningTimeRow> orderedOpeningTimes)
	{
		List<OpeningTimeRow> combinedOpeningTimes = new ArrayList<>();
		int length = orderedOpeningTimes.size();

		// A single row is returned as the same list; an empty list skips the loop and yields a new
		// empty list.
		if (length == 1)
		{
			return orderedOpeningTimes;
		}
		else
		{
			for (int i = 0; i < length; i++)
			{
				// Merging is pairwise: when row i and i + 1 share a day they become one row and i
				// skips the consumed row.
				if (isNotLastElement(length, i))
				{
					String weekday = orderedOpeningTimes.get(i).getWeekDay();
					if (weekday.equals(orderedOpeningTimes.get(i + 1).getWeekDay()))
					{
						combinedOpeningTimes.add(combineOpeningTime(orderedOpeningTimes, i, weekday));
						// As we have combined the current and the next row we can increase i here by one more
						i++;
					}
					else
					{
						combinedOpeningTimes.add(orderedOpeningTimes.get(i));
					}
				}
				else
				{
					// We check if the last element equals the previous one and combine them if so
					OpeningTimeRow lastRow = orderedOpeningTimes.get(length - 1);

					if (lastRow.equals(orderedOpeningTimes.get(length - 2)))
					{
						combinedOpeningTimes.add(combineOpeningTime(orderedOpeningTimes, i - 1, lastRow.getWeekDay()));
					}
					else
					{
						combinedOpeningTimes.add(orderedOpeningTimes.get(i));
					}
				}
			}
		}

		return combinedOpeningTimes;
	}

	public static List<OpeningTimeRow> getOpeningTimesNextWeekWithHolidays(List<OpeningTimeRow> openingTimes, List<String> holidays)
	{
		// Appends holidays[i] to row i in place and returns the same list; surplus entries in
		// either list are ignored.
		for (int i = 0; i < openingTimes.size() && i < holidays.size(); i ++)
		{
			String openingTime = openingTimes.get(i).getOpeningTime();
			openingTimes.get(i).setOpeningTime(openingTime + holidays.get(i));
		}

		return openingTimes;
	}

	public static List<Integer> getDaysWithOpeningTimes(Context context,
														List<OpeningTimeRow> openingTimes)
	{
		List<Integer> openingDays = new ArrayList<>();
		List<String> nextSixDays = DateHelper.getNextSixDays(context);

		for (int i = 0; i < openingTimes.size() && i < nextSixDays.size(); i ++)
		{
			// j starts at i, so a row is matched only against days at or after its own position;
			// the stored value is 1-based, e.g. a match at index 2 adds 3.
			for (int j = i; j < nextSixDays.size(); j ++)
			{
				if (openingTimes.get(i).getWeekDay().equals(nextSixDays.get(j)))
				{
					openingDays.add(j + 1);
				}
			}
		}

		return openingDays;
	}

	@VisibleForTesting
	public static OpeningTimeRow combineOpeningTime(List<OpeningTimeRow> orderedOpeningTimes, int index, String weekday)
	{
		// Needs a row at index + 1; the caller chooses the weekday of the combined row.
		String openingTime = orderedOpeningTimes.get(index).getOpeningTime()
				+ "\n"
				+ orderedOpeningTimes.get(index + 1).getOpeningTime();

		return new OpeningTimeRow(weekday, openingTime);
	}

	private static boolean isNotLastElement(int length, int count)
	{
		// For length 3, indices 0 and 1 are not last, index 2 is.
		return count + 1 < length;
	}
}
