package de.tormetix.android.searches.searchresults.resultlist.interfaces;

import de.tormetix.restview2.dto.teilnehmer.AdserverUrlDTO;

import java.util.List;

/**
 * Can be implemented to receive a {@link List} of {@link AdserverUrlDTO}.
 */
public interface OnAdserverResponseListener {
    /**
     * Called with the ad server URLs once the response has been received.
     */
    void onAdServerResponse(List<AdserverUrlDTO> urlList);
}
