package de.tormetix.android.utils.openingtimes;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;

import de.tormetix.android.R;
import de.tormetix.android.utils.date.DateHelper;
import de.tormetix.restview2.dto.teilnehmer.OeffnungszeitenDTO;
import de.tormetix.restview2.dto.teilnehmer.OeffnungszeitenEintragDTO;
import de.tormetix.restview2.dto.teilnehmer.OeffnungszeitenTagDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * Helper to get openingtimes information from different DTO's.
 */
public class Openingtimes
{
	/**
	 * Converts an OeffnungszeitenDTO to a openingtimes text for the current day
	 *
	 * @param openingTimeDTO The DTO containing all openingtimes
	 * @param context        The context
	 * @return the text for the current day, falling back to the daily openingtimes. If no openingtimes exists, returns an emtpy string.
	 */
	public static String getTodaysOpeningTimes(OeffnungszeitenDTO openingTimeDTO, Context context)
	{
		// Stays empty if neither today's entries nor daily entries exist.
		String todaysOpeningTime = "";

		List<OeffnungszeitenEintragDTO> todaysEintraege = getTodaysEintraege(openingTimeDTO);
		if (!todaysEintraege.isEmpty())
		{
			todaysOpeningTime = concatOpeningTimes(todaysEintraege);
		}
		else {
			// Daily entries are used only when no entry matches today.
			List<OeffnungszeitenEintragDTO> taeglicheOeffnungszeiten = getTaeglicheOeffnungszeiten(openingTimeDTO);
			if (!taeglicheOeffnungszeiten.isEmpty())
			{
				todaysOpeningTime = concatOpeningTimes(taeglicheOeffnungszeiten);
			}
		}

		return todaysOpeningTime;
	}

	@VisibleForTesting
	public static String concatOpeningTimes(List<OeffnungszeitenEintragDTO> todaysEintraege)
	{
		// Counts entries already written so a newline goes between entries but not after the last,
		// e.g. three entries give "a\nb\nc".
		int entryIndex = 0;
		StringBuilder openingTimeBuilder = new StringBuilder();

		for (OeffnungszeitenEintragDTO oeffnungszeit : todaysEintraege)
		{
			addOpeningTimeVonBis(openingTimeBuilder, oeffnungszeit, true);
			entryIndex ++;
			addNewLine(todaysEintraege, openingTimeBuilder, entryIndex);
		}

		return openingTimeBuilder.toString();
	}

	private static void addNewLine(List<OeffnungszeitenEintragDTO> todaysEintraege, StringBuilder openingTimeBuilder,
								   int entryIndex)
	{
		if (entryIndex < todaysEintraege.size())
		{
			openingTimeBuilder.append("\n");
		}
	}

	/**
	 * Appends the formatted "Von" and "Bis"-OpeningTime. If neither is provided, the Freitext is appended instead.
	 *
	 * @param sb                the StringBuilder of the formatted text
	 * @param entry             the OpeningTime from which the information will be taken
	 * @param includeEntryToday true if the Freitext should have the String "Heute:" prefixed
	 */
	public static void addOpeningTimeVonBis(StringBuilder sb, OeffnungszeitenEintragDTO entry,
											boolean includeEntryToday)
	{
		// A separate builder is used so the length check below sees only this entry's times, not
		// text already in sb.
		StringBuilder openingTimeBuilder = new StringBuilder();
		addOpeningTimeVon(openingTimeBuilder, entry);
		addOpeningTimeBis(openingTimeBuilder, entry);

		// Freitext is used only when neither Von nor Bis is present.
		if (openingTimeBuilder.length() == 0 && !TextUtils.isEmpty(entry.getFreitext()))
		{
			if (includeEntryToday)
			{
				openingTimeBuilder.append("Heute: ");
			}

			openingTimeBuilder.append(entry.getFreitext());
		}

		sb.append(openingTimeBuilder.toString());
	}

	public static void addOpeningTimeBis(StringBuilder openingTimeBuilder, OeffnungszeitenEintragDTO entry)
	{
		if (!TextUtils.isEmpty(entry.getBis()))
		{
			// Without a Von value the result starts with " - ".
			openingTimeBuilder.append(" - ");
			openingTimeBuilder.append(appendLeadingZero(entry.getBis()));
		}
	}

	public static void addOpeningTimeVon(StringBuilder openingTimeBuilder, OeffnungszeitenEintragDTO entry)
	{
		if (!TextUtils.isEmpty(entry.getVon()))
		{
			openingTimeBuilder.append(appendLeadingZero(entry.getVon()));
		}
	}

	@NonNull @VisibleForTesting public static String appendLeadingZero(final String toConvert)
	{
		// Only four-character values are padded, e.g. "9:00" becomes "09:00"; other lengths pass
		// through unchanged.
		return toConvert.length() == 4 ? "0" + toConvert : toConvert;
	}

	/**
	 * returns a list of opening times for the current day
	 */
	private static List<OeffnungszeitenEintragDTO> getTodaysEintraege(OeffnungszeitenDTO openingTimeDTO)
	{
		List<OeffnungszeitenEintragDTO> todaysEintraege = new ArrayList<>();
		// Today is the German day name; checkIfTagIsToday switches on it.
		String today = DateHelper.getCurrentDay();

		if (openingTimeDTO != null && openingTimeDTO.getEintraege() != null)
		{
			for (OeffnungszeitenEintragDTO entry : openingTimeDTO.getEintraege())
			{
				// An entry counts for today if its typ is in that day's set, so entries covering
				// several days also match.
				if (checkIfTagIsToday(entry.getTag(), today))
				{
					todaysEintraege.add(entry);
				}
			}
		}

		return todaysEintraege;
	}

	/**
	 * This methode returns the daily list for the OeffnungszeitenEintäge.
	 *
	 * @param oeffnungszeitenDTO The oeffnungszeitenDTO we are interested in
	 * @return A list of all OeffnungszeitEintäge which have the typ "taeglich"
	 */
	@VisibleForTesting public static List<OeffnungszeitenEintragDTO> getTaeglicheOeffnungszeiten(OeffnungszeitenDTO oeffnungszeitenDTO)
	{
		List<OeffnungszeitenEintragDTO> taegliche = new ArrayList<>();
		if (oeffnungszeitenDTO != null && oeffnungszeitenDTO.getEintraege() != null)
		{
			for (OeffnungszeitenEintragDTO eintrag : oeffnungszeitenDTO.getEintraege())
			{
				// Every entry must have a tag, and its text is compared case-sensitively.
				if (eintrag.getTag().getText().equals(OeffnungszeitenTagDTO.OeffnungszeitenTag.TAEGLICH.getText()))
				{
					taegliche.add(eintrag);
				}
			}
		}

		return taegliche;
	}

	/**
	 * checks if the given typ is valid for the given day
	 */
	@VisibleForTesting public static boolean checkIfTagIsToday(final OeffnungszeitenTagDTO oeffnungszeitenTagDTO, final String today)
	{
		boolean valid = false;

		if (oeffnungszeitenTagDTO != null)
		{
			int typ = oeffnungszeitenTagDTO.getTyp();

			// today must not be null. Each day name maps to the set of typ numbers valid on it; an
			// unlisted day name or a typ outside the set yields false.
			switch (today)
			{
				case "Montag":
					if (typ == 1 || typ == 9 || typ == 10 || typ == 11 || typ == 12 || typ == 14)
					{
						valid = true;
					}
					break;
				case "Dienstag":
					if (typ == 2 || typ == 9 || typ == 10 || typ == 11 || typ == 12 || typ == 13 || typ == 14
							|| typ == 15)
					{
						valid = true;
					}
					break;
				case "Mittwoch":
					if (typ == 3 || typ == 9 || typ == 10 || typ == 11 || typ == 12 || typ == 13 || typ == 14
							|| typ == 15)
					{
						valid = true;
					}
					break;
				case "Donnerstag":
					if (typ == 4 || typ == 9 || typ == 10 || typ == 11 || typ == 13 || typ == 14 || typ == 15)
					{
						valid = true;
					}
					break;
				case "Freitag":
					if (typ == 5 || typ == 9 || typ == 10 || typ == 11 || typ == 15)
					{
						valid = true;
					}
					break;
				case "Samstag":
					if (typ == 6 || typ == 8 || typ == 10 || typ == 11)
					{
						valid = true;
					}
					break;
				case "Sonntag":
					if (typ == 7 || typ == 8 || typ == 11)
					{
						valid = true;
					}
					break;
			}
		}

		return valid;
	}

	public static int getOpeningTimeColor(String openingTime, Context context)
	{
		int openingTimeColor;
		// Only "geöffnet" and "24h Service", ignoring case, are green; anything else, including
		// null or empty, is black.
		if (!TextUtils.isEmpty(openingTime) && openingTime.equalsIgnoreCase("geöffnet"))
		{
			openingTimeColor = ContextCompat.getColor(context, R.color.green);
		}
		else if (!TextUtils.isEmpty(openingTime) && openingTime.equalsIgnoreCase("24h Service"))
		{
			openingTimeColor = ContextCompat.getColor(context, R.color.green);
		}
		else
		{
			openingTimeColor = ContextCompat.getColor(context, R.color.BlackColor);
		}

		return openingTimeColor;
	}
}
