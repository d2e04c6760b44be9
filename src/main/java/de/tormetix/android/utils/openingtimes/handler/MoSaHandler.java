/*
 * Splits one opening-hours entry tagged with the Monday-to-Saturday range into six single-day
 * entries. handleRequest takes the type from the entry's tag and compares it with typMoSa from the
 * base class. On a match it builds one entry per day from Monday to Saturday with the original
 * von, bis and free text. The incoming entry is left unchanged and the result is a new list.
 */
package de.tormetix.android.utils.openingtimes.handler;

import de.tormetix.restview2.dto.teilnehmer.OeffnungszeitenEintragDTO;
import de.tormetix.restview2.dto.teilnehmer.OeffnungszeitenTagDTO;

import java.util.ArrayList;

public class MoSaHandler extends WeekdayAbbrivationConverterHandler {
	@Override
	public ArrayList<OeffnungszeitenEintragDTO> handleRequest(OeffnungszeitenEintragDTO eintrag) {

		ArrayList<OeffnungszeitenEintragDTO> eintragsList = new ArrayList<>();

		int locType = eintrag.getTag().getTyp();

		OeffnungszeitenTagDTO locTagMo = new OeffnungszeitenTagDTO(tagMontag);
		OeffnungszeitenTagDTO locTagDi = new OeffnungszeitenTagDTO(tagDienstag);
		OeffnungszeitenTagDTO locTagMi = new OeffnungszeitenTagDTO(tagMittwoch);
		OeffnungszeitenTagDTO locTagDo = new OeffnungszeitenTagDTO(tagDonnerstag);
		OeffnungszeitenTagDTO locTagFr = new OeffnungszeitenTagDTO(tagFreitag);
		OeffnungszeitenTagDTO locTagSa = new OeffnungszeitenTagDTO(tagSamstag);

		// Example: a MO_SA entry returns six entries, Monday first and Saturday last. MO_FR or
		// MO_SO entries return an empty list, since the test is exact equality and not a range
		// overlap.
		if (locType == typMoSa) {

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
			OeffnungszeitenEintragDTO locEntrySamstag = new OeffnungszeitenEintragDTO(locTagSa, eintrag.getVon(), eintrag.getBis(),
					eintrag.getFreitext());

			eintragsList.add(locEntryMontag);
			eintragsList.add(locEntryDienstag);
			eintragsList.add(locEntryMittwoch);
			eintragsList.add(locEntryDonnerstag);
			eintragsList.add(locEntryFreitag);
			eintragsList.add(locEntrySamstag);
		}

		return eintragsList;
	}

}
