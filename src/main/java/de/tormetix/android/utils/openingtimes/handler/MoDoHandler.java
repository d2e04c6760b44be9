/*
 * Splits one opening-hours entry tagged with the Monday-to-Thursday range into four single-day
 * entries. handleRequest compares the tag's type with typMoDo from the base class. On a match it
 * creates one entry per day from the incoming von, bis and free text, so all four days get the
 * same hours.
 */
package de.tormetix.android.utils.openingtimes.handler;

import de.tormetix.restview2.dto.teilnehmer.OeffnungszeitenEintragDTO;
import de.tormetix.restview2.dto.teilnehmer.OeffnungszeitenTagDTO;

import java.util.ArrayList;

public class MoDoHandler extends WeekdayAbbrivationConverterHandler {
	@Override
	public ArrayList<OeffnungszeitenEintragDTO> handleRequest(OeffnungszeitenEintragDTO eintrag) {

		ArrayList<OeffnungszeitenEintragDTO> eintragsList = new ArrayList<>();

		int locType = eintrag.getTag().getTyp();

		OeffnungszeitenTagDTO locTagMo = new OeffnungszeitenTagDTO(tagMontag);
		OeffnungszeitenTagDTO locTagDi = new OeffnungszeitenTagDTO(tagDienstag);
		OeffnungszeitenTagDTO locTagMi = new OeffnungszeitenTagDTO(tagMittwoch);
		OeffnungszeitenTagDTO locTagDo = new OeffnungszeitenTagDTO(tagDonnerstag);

		// Only an exact type match expands; a single-day entry or any other range returns an empty
		// list rather than null.
		if (locType == typMoDo) {

			OeffnungszeitenEintragDTO locEntryMontag = new OeffnungszeitenEintragDTO(locTagMo, eintrag.getVon(), eintrag.getBis(),
					eintrag.getFreitext());
			OeffnungszeitenEintragDTO locEntryDienstag = new OeffnungszeitenEintragDTO(locTagDi, eintrag.getVon(), eintrag.getBis(),
					eintrag.getFreitext());
			OeffnungszeitenEintragDTO locEntryMittwoch = new OeffnungszeitenEintragDTO(locTagMi, eintrag.getVon(), eintrag.getBis(),
					eintrag.getFreitext());
			OeffnungszeitenEintragDTO locEntryDonnerstag = new OeffnungszeitenEintragDTO(locTagDo, eintrag.getVon(), eintrag.getBis(),
					eintrag.getFreitext());

			// Monday is added first, so the list order follows the week.
			eintragsList.add(locEntryMontag);
			eintragsList.add(locEntryDienstag);
			eintragsList.add(locEntryMittwoch);
			eintragsList.add(locEntryDonnerstag);
		}

		return eintragsList;
	}

}
