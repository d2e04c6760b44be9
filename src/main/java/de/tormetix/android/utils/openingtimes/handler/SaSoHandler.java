/*
 * Splits one opening-hours entry tagged with the Saturday-and-Sunday range into two single-day
 * entries. The tag's type is compared with typSaSo. On a match, Saturday and then Sunday each get
 * a new entry with the original von, bis and free text; otherwise the list stays empty.
 */
package de.tormetix.android.utils.openingtimes.handler;

import de.tormetix.restview2.dto.teilnehmer.OeffnungszeitenEintragDTO;
import de.tormetix.restview2.dto.teilnehmer.OeffnungszeitenTagDTO;

import java.util.ArrayList;

public class SaSoHandler extends WeekdayAbbrivationConverterHandler {
	@Override
	public ArrayList<OeffnungszeitenEintragDTO> handleRequest(OeffnungszeitenEintragDTO eintrag) {

		ArrayList<OeffnungszeitenEintragDTO> eintragsList = new ArrayList<>();

		int locType = eintrag.getTag().getTyp();

		OeffnungszeitenTagDTO locTagSa = new OeffnungszeitenTagDTO(tagSamstag);
		OeffnungszeitenTagDTO locTagSo = new OeffnungszeitenTagDTO(tagSonntag);

		if (locType == typSaSo) {

			OeffnungszeitenEintragDTO locEntrySamstag = new OeffnungszeitenEintragDTO(locTagSa, eintrag.getVon(), eintrag.getBis(),
					eintrag.getFreitext());
			OeffnungszeitenEintragDTO locEntrySonntag = new OeffnungszeitenEintragDTO(locTagSo, eintrag.getVon(), eintrag.getBis(),
					eintrag.getFreitext());

			eintragsList.add(locEntrySamstag);
			eintragsList.add(locEntrySonntag);
		}

		return eintragsList;
	}

}
