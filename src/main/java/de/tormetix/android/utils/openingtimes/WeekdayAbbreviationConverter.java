/*
 * Expands one opening-time entry whose day type is a weekday range into separate per-day entries.
 * It offers the entry to every handler in a fixed list and concatenates whatever each returns, in
 * handler order. No handler stops the others from running. An entry that no handler matches yields
 * an empty list.
 */
package de.tormetix.android.utils.openingtimes;

import de.tormetix.android.utils.openingtimes.handler.DiDoHandler;
import de.tormetix.android.utils.openingtimes.handler.DiFrHandler;
import de.tormetix.android.utils.openingtimes.handler.MoDoHandler;
import de.tormetix.android.utils.openingtimes.handler.MoFrHandler;
import de.tormetix.android.utils.openingtimes.handler.MoMiHandler;
import de.tormetix.android.utils.openingtimes.handler.MoSaHandler;
import de.tormetix.android.utils.openingtimes.handler.MoSoHandler;
import de.tormetix.android.utils.openingtimes.handler.SaSoHandler;
import de.tormetix.android.utils.openingtimes.handler.WeekdayAbbrivationConverterHandler;
import de.tormetix.restview2.dto.teilnehmer.OeffnungszeitenEintragDTO;

import java.util.ArrayList;

/**
 * Converts an OeffnungszeitenEintragDTO with a weekday-abbrivation typ into a list of entries for the single
 * weekdays, using a chain of handlers.
 */
public class WeekdayAbbreviationConverter
{
	public static ArrayList<OeffnungszeitenEintragDTO> executeConvertAbbreviationToWeekdays(OeffnungszeitenEintragDTO openingTime)
	{
		ArrayList<OeffnungszeitenEintragDTO> openingTimes = new ArrayList<>();
		// setupChain builds new handler instances on every call, so nothing carries over between
		// conversions.
		for (WeekdayAbbrivationConverterHandler currentHandler : setupChain())
		{
			ArrayList<OeffnungszeitenEintragDTO> handledList = currentHandler.handleRequest(openingTime);
			if (!handledList.isEmpty())
			{
				openingTimes.addAll(handledList);
			}
		}

		return openingTimes;
	}

	/**
	 * The position of each handler in this list fixes where its entries land in the converted
	 * result.
	 */
	private static ArrayList<WeekdayAbbrivationConverterHandler> setupChain()
	{
		ArrayList<WeekdayAbbrivationConverterHandler> handlerList = new ArrayList<>();
		handlerList.add(new SaSoHandler());
		handlerList.add(new MoFrHandler());
		handlerList.add(new MoSaHandler());
		handlerList.add(new MoSoHandler());
		handlerList.add(new MoMiHandler());
		handlerList.add(new DiDoHandler());
		handlerList.add(new MoDoHandler());
		handlerList.add(new DiFrHandler());
		return handlerList;
	}
}
