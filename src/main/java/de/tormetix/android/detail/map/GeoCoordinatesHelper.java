/*
 * Static helpers on subscriber location data. One checks whether a subscriber's address carries
 * geodata. The other picks the WGS84 entry out of a coordinate list, or returns null.
 */
package de.tormetix.android.detail.map;

import de.tormetix.restview2.dto.teilnehmer.KoordinatenDTO;
import de.tormetix.restview2.dto.teilnehmer.KoordinatenFormatDTO;
import de.tormetix.restview2.dto.teilnehmer.TeilnehmerDTO;

import java.util.List;

public class GeoCoordinatesHelper {
    public static boolean hasGeoCoordinates(TeilnehmerDTO subscriber) {
        // Checks only that the address and its geodata are non-null; it does not look at the
        // values inside.
        return subscriber.getAdresse() != null && subscriber.getAdresse().getGeodaten() != null;
    }

    public static KoordinatenDTO getWGS84Coordinates(List<KoordinatenDTO> koordinatenList) {
        KoordinatenDTO wgsKoordinateDto = null;
        if (koordinatenList != null && !koordinatenList.isEmpty()) {
            // The loop does not stop at the first match, so the last WGS84 entry wins. Entries
            // with a null format are skipped, and a null list, an empty list or no match returns
            // null.
            for (KoordinatenDTO koordinaten : koordinatenList) {
                if (koordinaten.getKoordinatenFormat() != null && koordinaten.getKoordinatenFormat().equals(KoordinatenFormatDTO.WGS84)) {
                    wgsKoordinateDto = koordinaten;
                }
            }
        }
        return wgsKoordinateDto;
    }
}
