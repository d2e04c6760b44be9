/*
 * Splits one opening-hours entry tagged with the Monday-to-Friday range into five single-day
 * entries. The type from the entry's tag is checked against typMoFr. On a match each weekday gets
 * a new day DTO and a new entry holding the original von, bis and free text, and the entries are
 * collected in weekday order.
 */
package de.tormetix.android.utils.openingtimes.handler;

import de.tormetix.restview2.dto.teilnehmer.OeffnungszeitenEintragDTO;
import de.tormetix.restview2.dto.teilnehmer.OeffnungszeitenTagDTO;

import java.util.ArrayList;

public class MoFrHandler extends WeekdayAbbrivationConverterHandler {
	@Override
	public ArrayList<OeffnungszeitenEintragDTO> handleRequest(OeffnungszeitenEintragDTO eintrag) {

		ArrayList<OeffnungszeitenEintragDTO> eintragsList = new ArrayList<>();

		int locType = eintrag.getTag().getTyp();

		OeffnungszeitenTagDTO locTagMo = new OeffnungszeitenTagDTO(tagMontag);
		OeffnungszeitenTagDTO locTagDi = new OeffnungszeitenTagDTO(tagDienstag);
		OeffnungszeitenTagDTO locTagMi = new OeffnungszeitenTagDTO(tagMittwoch);
		OeffnungszeitenTagDTO locTagDo = new OeffnungszeitenTagDTO(tagDonnerstag);
		OeffnungszeitenTagDTO locTagFr = new OeffnungszeitenTagDTO(tagFreitag);

		// Example: a MO_FR entry returns five entries, Monday through Friday, all with the same
		// times; a MO_SA entry returns an empty list because its type differs.
		if (locType == typMoFr) {

			OeffnungszeitenEintragDTO locEntryMontag = new OeffnungszeitenEintragDTO(locTagMo, eintrag.getVon(), eintrag.getBis(),
					eintrag.getFreitext());
			OeffnungszeitenEintragDTO locEntryDienstag = new OeffnungszeitenEintragDTO(locTagDi, eintrag.getVon(), eintrag.getBis(),
					eintrag.getFreitext());
			OeffnungszeitenEintragDTO locEntryMittwoch = new OeffnungszeitenEintragDTO(locTagMi, eintrag.getVon(), eintrag.getBis(),
					eintrag.getFreitext());
			OeffnungszeitenEintragDTO locEntryDonnerstag = new OeffnungszeitenEintragDTO(locTagDo, eintrag.getVon(), eintrag.getBis(),
					eintrag.getFreitext());
			OeffnungszeitenEintragDTO locEntryFreitag = new OeffnungszeitenEintragDTO(locTagFr, eintrag.getVon(), eintrag.getBis(),
					eintrag.getFreitext());

			eintragsList.add(locEntryMontag);
			eintragsList.add(locEntryDienstag);
			eintragsList.add(locEntryMittwoch);
			eintragsList.add(locEntryDonnerstag);
			eintragsList.add(locEntryFreitag);

		}

		// A new list is created on every call, so a caller may add to it without affecting later
		// calls.
		return eintragsList;
	}

}
