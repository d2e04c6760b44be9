/*
 * Splits one opening-hours entry whose tag type is the Tuesday-to-Thursday range into three
 * single-day entries. handleRequest reads the type from the entry's tag and compares it with
 * typDiDo from the base class. On a match it builds one entry per day, each with the original von,
 * bis and free text.
 */
package de.tormetix.android.utils.openingtimes.handler;

import de.tormetix.restview2.dto.teilnehmer.OeffnungszeitenEintragDTO;
import de.tormetix.restview2.dto.teilnehmer.OeffnungszeitenTagDTO;

import java.util.ArrayList;

public class DiDoHandler extends WeekdayAbbrivationConverterHandler {
	@Override
	public ArrayList<OeffnungszeitenEintragDTO> handleRequest(OeffnungszeitenEintragDTO eintrag) {

		ArrayList<OeffnungszeitenEintragDTO> eintragsList = new ArrayList<>();

		int locType = eintrag.getTag().getTyp();

		OeffnungszeitenTagDTO locTagDi = new OeffnungszeitenTagDTO(tagDienstag);
		OeffnungszeitenTagDTO locTagMi = new OeffnungszeitenTagDTO(tagMittwoch);
		OeffnungszeitenTagDTO locTagDo = new OeffnungszeitenTagDTO(tagDonnerstag);

		// On a match the list holds Tuesday, Wednesday and Thursday in that order; every other
		// type returns it empty.
		if (locType == typDiDo) {

			OeffnungszeitenEintragDTO locEntryDienstag = new OeffnungszeitenEintragDTO(locTagDi, eintrag.getVon(), eintrag.getBis(),
					eintrag.getFreitext());
			OeffnungszeitenEintragDTO locEntryMittwoch = new OeffnungszeitenEintragDTO(locTagMi, eintrag.getVon(), eintrag.getBis(),
					eintrag.getFreitext());
			OeffnungszeitenEintragDTO locEntryDonnerstag = new OeffnungszeitenEintragDTO(locTagDo, eintrag.getVon(), eintrag.getBis(),
					eintrag.getFreitext());

			eintragsList.add(locEntryDienstag);
			eintragsList.add(locEntryMittwoch);
			eintragsList.add(locEntryDonnerstag);
		}

		return eintragsList;
	}

}
