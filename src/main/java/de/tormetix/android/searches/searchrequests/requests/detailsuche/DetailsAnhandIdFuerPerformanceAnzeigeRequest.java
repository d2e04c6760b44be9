/*
 * Loads one participant's details by ID for the performance screen, with or without the device
 * location, and puts a call-tracking number in front of the phone list before the result goes out.
 * getTeilnehmer creates a GSLocationManager. A delivered location leads to the WGS84 request, and
 * a refused location leads to the plain ID request. Both requests report through the event bus: a
 * successful response posts a DetailseitenCommand, an unsuccessful one posts a SearchErrorCommand,
 * and a transport failure is only logged. replacePhoneNumber changes the received DTO in place, so
 * it runs before the event is posted.
 */
package de.tormetix.android.searches.searchrequests.requests.detailsuche;

import android.app.Activity;
import androidx.annotation.NonNull;

import de.tormetix.android.searches.searchrequests.events.detailseite.DetailseitenCommand;
import de.tormetix.android.searches.searchrequests.events.error.SearchErrorCommand;
import de.tormetix.android.searches.searchrequests.fehlerbehandlung.DetailsucheFehler;
import de.tormetix.android.utils.eventbus.EventBusUtil;
import de.tormetix.android.utils.location.GSLocationManager;
import de.tormetix.restview2.dto.teilnehmer.TeilnehmerErgebnisDTO;
import de.tormetix.restview2.dto.teilnehmer.TelefonDTO;
import de.tormetix.restview2.dto.teilnehmer.TelefontypDTO;
import de.tormetix.xdat2requestlibrary.suchen.ServiceApi;
import de.tormetix.xdat2requestlibrary.suchparameter.parameter.GeoLocationParameter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Diese Klasse holt die Teilnehmer Daten für die Anzeige auf dem Performance Screen und setzt die
 * Call-Tracking-Nummer als erste Telefonnummer ein.
 */
public class DetailsAnhandIdFuerPerformanceAnzeigeRequest {

    /**
     * Log tag handed to DetailsucheFehler. It has the same value as the tag in
     * DetailsAnhandIdRequest, so log lines from both classes look alike.
     */
    private static final String TAG = "DetailsAnhandIdRequest";

    /**
     * Requests the participant without location data. The result arrives later on the Retrofit
     * callback, so this method returns nothing.
     */
    public static void getTeilnehmerUberId(final String teilnehmerID, final String callTrackingNumber) {
        ServiceApi.findeTeilnehmerUberId(teilnehmerID, new Callback<TeilnehmerErgebnisDTO>() {
            @Override
            public void onResponse(@NonNull final Call<TeilnehmerErgebnisDTO> call, @NonNull final Response<TeilnehmerErgebnisDTO> response) {
                // body() can be null. The null-check chain in hasPhoneNumber covers that case, and
                // the command is still posted with whatever body came back.
                TeilnehmerErgebnisDTO teilnehmerErgebnisDTO = response.body();
                if (response.isSuccessful()) {
                    // Must run before posting, because subscribers receive this same DTO object
                    // and should already see the tracking number at the top.
                    replacePhoneNumber(teilnehmerErgebnisDTO, callTrackingNumber);
                    EventBusUtil.getInstance().postEvent(new DetailseitenCommand(teilnehmerErgebnisDTO, teilnehmerID));
                } else {
                    EventBusUtil.getInstance().postEvent(new SearchErrorCommand());
                }
            }

            @Override
            public void onFailure(@NonNull final Call<TeilnehmerErgebnisDTO> call, @NonNull final Throwable t) {
                // Network or conversion failures are only logged. No event is posted, so listeners
                // get neither a detail command nor an error command.
                DetailsucheFehler.logFailure(TAG, call, t);
            }
        });
    }

    /**
     * Same flow as getTeilnehmerUberId, except that the server also receives the caller's
     * coordinates.
     */
    public static void getTeilnehmerUberIdWGS84(final String teilnehmerID, final String callTrackingNumber, final GeoLocationParameter geoLocationParameter) {
        ServiceApi.findeTeilnehmerUberIdWGS84(teilnehmerID, geoLocationParameter, new Callback<TeilnehmerErgebnisDTO>() {
            @Override
            public void onResponse(@NonNull final Call<TeilnehmerErgebnisDTO> call, @NonNull final Response<TeilnehmerErgebnisDTO> response) {
                TeilnehmerErgebnisDTO teilnehmerErgebnisDTO = response.body();
                if (response.isSuccessful()) {
                    replacePhoneNumber(teilnehmerErgebnisDTO, callTrackingNumber);
                    EventBusUtil.getInstance().postEvent(new DetailseitenCommand(teilnehmerErgebnisDTO, teilnehmerID));
                } else {
                    EventBusUtil.getInstance().postEvent(new SearchErrorCommand());
                }
            }

            @Override
            public void onFailure(@NonNull final Call<TeilnehmerErgebnisDTO> call, @NonNull final Throwable t) {
                DetailsucheFehler.logFailure(TAG, call, t);
            }
        });
    }

    public static void getTeilnehmer(final String teilnehmerID, final String callTrackingNumber, final Activity activity) {
        // The lambda runs when the location manager delivers a location. GeoLocationParameter
        // takes longitude first, then latitude.
        GSLocationManager gsLocationManager = new GSLocationManager(activity, location -> getTeilnehmerUberIdWGS84(teilnehmerID, callTrackingNumber,
                new GeoLocationParameter(location.getLongitude(), location.getLatitude())));
        // When location use is not allowed, the lookup still happens, just without coordinates.
        // The listener returns false to the manager.
        gsLocationManager.setNotAllowedListener(() -> {
            getTeilnehmerUberId(teilnehmerID, callTrackingNumber);
            return false;
        });
        gsLocationManager.connect();
    }

    /**
     * Inserts at index 0, so the existing numbers shift one place down and stay in the list; for
     * example, [A, B] becomes [tracking, A, B]. The new TelefonDTO uses the tracking number for
     * both of its first two fields and has type TEL. If any link of the chain is null, the DTO is
     * left unchanged.
     */
    private static void replacePhoneNumber(final TeilnehmerErgebnisDTO teilnehmerErgebnisDTO, String callTrackingNumber) {
        if (hasPhoneNumber(teilnehmerErgebnisDTO)) {
            teilnehmerErgebnisDTO.getDaten().getTeilnehmerDTO().getKontakt().getTelefone().add(0, new TelefonDTO(callTrackingNumber, callTrackingNumber, "", TelefontypDTO.TEL));
        }
    }

    /**
     * True only when the result, its data, the participant, the contact and the phone list are all
     * non-null. An empty list still counts, so the tracking number then becomes its only entry.
     */
    private static boolean hasPhoneNumber(final TeilnehmerErgebnisDTO teilnehmerErgebnisDTO) {
        return null != teilnehmerErgebnisDTO && null != teilnehmerErgebnisDTO.getDaten() && null != teilnehmerErgebnisDTO.getDaten().getTeilnehmerDTO() && null != teilnehmerErgebnisDTO.getDaten()
                .getTeilnehmerDTO().getKontakt() && null != teilnehmerErgebnisDTO.getDaten().getTeilnehmerDTO().getKontakt().getTelefone();
    }

}
