/*
 * Splits one opening-hours entry whose tag type is the Tuesday-to-Friday range into four
 * single-day entries. The type read from the entry's tag is compared with typDiFr from the base
 * class. Only on a match are new entries built, each pairing a fresh day tag with the incoming
 * von, bis and free text.
 */
package de.tormetix.android.utils.openingtimes.handler;

import de.tormetix.restview2.dto.teilnehmer.OeffnungszeitenEintragDTO;
import de.tormetix.restview2.dto.teilnehmer.OeffnungszeitenTagDTO;

import java.util.ArrayList;

public class DiFrHandler extends WeekdayAbbrivationConverterHandler {
	@Override
	public ArrayList<OeffnungszeitenEintragDTO> handleRequest(OeffnungszeitenEintragDTO eintrag) {

		ArrayList<OeffnungszeitenEintragDTO> eintragsList = new ArrayList<>();

		// The entry and its tag are dereferenced directly, so a null entry or a null tag throws a
		// NullPointerException.
		int locType = eintrag.getTag().getTyp();

		OeffnungszeitenTagDTO locTagDi = new OeffnungszeitenTagDTO(tagDienstag);
		OeffnungszeitenTagDTO locTagMi = new OeffnungszeitenTagDTO(tagMittwoch);
		OeffnungszeitenTagDTO locTagDo = new OeffnungszeitenTagDTO(tagDonnerstag);
		OeffnungszeitenTagDTO locTagFr = new OeffnungszeitenTagDTO(tagFreitag);

		if (locType == typDiFr) {

			OeffnungszeitenEintragDTO locEntryDienstag = new OeffnungszeitenEintragDTO(locTagDi, eintrag.getVon(), eintrag.getBis(),
					eintrag.getFreitext());
			OeffnungszeitenEintragDTO locEntryMittwoch = new OeffnungszeitenEintragDTO(locTagMi, eintrag.getVon(), eintrag.getBis(),
					eintrag.getFreitext());
			OeffnungszeitenEintragDTO locEntryDonnerstag = new OeffnungszeitenEintragDTO(locTagDo, eintrag.getVon(), eintrag.getBis(),
					eintrag.getFreitext());
			OeffnungszeitenEintragDTO locEntryFreitag = new OeffnungszeitenEintragDTO(locTagFr, eintrag.getVon(), eintrag.getBis(),
					eintrag.getFreitext());

			eintragsList.add(locEntryDienstag);
			eintragsList.add(locEntryMittwoch);
			eintragsList.add(locEntryDonnerstag);
			eintragsList.add(locEntryFreitag);
		}

		// Example: a DI_FR entry returns four entries, Tuesday to Friday; a MO_FR entry returns an
		// empty list.
		return eintragsList;
	}

}
