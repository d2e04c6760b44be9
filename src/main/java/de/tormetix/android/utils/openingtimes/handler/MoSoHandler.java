/*
 * Splits one opening-hours entry tagged with the Monday-to-Sunday range into seven single-day
 * entries, one for each day of the week. The type from the entry's tag is compared with typMoSo
 * from the base class. On a match each day gets a new day DTO and a new entry carrying the
 * incoming von, bis and free text, added in order from Monday to Sunday.
 */
package de.tormetix.android.utils.openingtimes.handler;

import de.tormetix.restview2.dto.teilnehmer.OeffnungszeitenEintragDTO;
import de.tormetix.restview2.dto.teilnehmer.OeffnungszeitenTagDTO;

import java.util.ArrayList;

public class MoSoHandler extends WeekdayAbbrivationConverterHandler {
	@Override
	public ArrayList<OeffnungszeitenEintragDTO> handleRequest(OeffnungszeitenEintragDTO eintrag) {

		ArrayList<OeffnungszeitenEintragDTO> eintragsList = new ArrayList<>();

		// Reading the type calls methods on the entry and on its tag directly, so neither may be
		// null.
		int locType = eintrag.getTag().getTyp();

		OeffnungszeitenTagDTO locTagMo = new OeffnungszeitenTagDTO(tagMontag);
		OeffnungszeitenTagDTO locTagDi = new OeffnungszeitenTagDTO(tagDienstag);
		OeffnungszeitenTagDTO locTagMi = new OeffnungszeitenTagDTO(tagMittwoch);
		OeffnungszeitenTagDTO locTagDo = new OeffnungszeitenTagDTO(tagDonnerstag);
		OeffnungszeitenTagDTO locTagFr = new OeffnungszeitenTagDTO(tagFreitag);
		OeffnungszeitenTagDTO locTagSa = new OeffnungszeitenTagDTO(tagSamstag);
		OeffnungszeitenTagDTO locTagSo = new OeffnungszeitenTagDTO(tagSonntag);

		// Example: a MO_SO entry returns seven entries with identical times; an entry of any other
		// type, such as SA_SO, returns an empty list.
		if (locType == typMoSo) {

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
			OeffnungszeitenEintragDTO locEntrySonntag = new OeffnungszeitenEintragDTO(locTagSo, eintrag.getVon(), eintrag.getBis(),
					eintrag.getFreitext());

			eintragsList.add(locEntryMontag);
			eintragsList.add(locEntryDienstag);
			eintragsList.add(locEntryMittwoch);
			eintragsList.add(locEntryDonnerstag);
			eintragsList.add(locEntryFreitag);
			eintragsList.add(locEntrySamstag);
			eintragsList.add(locEntrySonntag);
		}

		// The list size is therefore either zero or seven.
		return eintragsList;
	}

}
