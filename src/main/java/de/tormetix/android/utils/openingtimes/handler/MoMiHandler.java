/*
 * Splits one opening-hours entry tagged with the Monday-to-Wednesday range into three single-day
 * entries. The tag's type is compared with typMoMi. On a match, Monday, Tuesday and Wednesday each
 * get a new entry with the incoming von, bis and free text.
 */
package de.tormetix.android.utils.openingtimes.handler;

import de.tormetix.restview2.dto.teilnehmer.OeffnungszeitenEintragDTO;
import de.tormetix.restview2.dto.teilnehmer.OeffnungszeitenTagDTO;

import java.util.ArrayList;

public class MoMiHandler extends WeekdayAbbrivationConverterHandler {
	@Override
	public ArrayList<OeffnungszeitenEintragDTO> handleRequest(OeffnungszeitenEintragDTO eintrag) {

		ArrayList<OeffnungszeitenEintragDTO> eintragsList = new ArrayList<>();

		int locType = eintrag.getTag().getTyp();

		OeffnungszeitenTagDTO locTagMo = new OeffnungszeitenTagDTO(tagMontag);
		OeffnungszeitenTagDTO locTagDi = new OeffnungszeitenTagDTO(tagDienstag);
		OeffnungszeitenTagDTO locTagMi = new OeffnungszeitenTagDTO(tagMittwoch);

		// Any other type, including the longer ranges that also start on Monday, returns an empty
		// list.
		if (locType == typMoMi) {

			OeffnungszeitenEintragDTO locEntryMontag = new OeffnungszeitenEintragDTO(locTagMo, eintrag.getVon(), eintrag.getBis(),
					eintrag.getFreitext());
			OeffnungszeitenEintragDTO locEntryDienstag = new OeffnungszeitenEintragDTO(locTagDi, eintrag.getVon(), eintrag.getBis(),
					eintrag.getFreitext());
			OeffnungszeitenEintragDTO locEntryMittwoch = new OeffnungszeitenEintragDTO(locTagMi, eintrag.getVon(), eintrag.getBis(),
					eintrag.getFreitext());

			eintragsList.add(locEntryMontag);
			eintragsList.add(locEntryDienstag);
			eintragsList.add(locEntryMittwoch);

		}

		return eintragsList;
	}

}
