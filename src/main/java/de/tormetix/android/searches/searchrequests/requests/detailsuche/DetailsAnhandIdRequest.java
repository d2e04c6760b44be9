/*
 * Requests a participant's details by ID and reports the outcome on the event bus, like the
 * performance variant but without changing phone numbers. getTeilnehmer with an Activity first
 * checks whether location is enabled. If it is off, or if the location manager reports that
 * location use is not allowed, the plain ID lookup runs; otherwise a detail search carrying the
 * coordinates is sent. The location-based path bundles the ID, the call-tracking number and the
 * coordinates into a DetailSucheParameter, and times the request with a Firebase Performance
 * trace.
 */
package de.tormetix.android.searches.searchrequests.requests.detailsuche;

import android.app.Activity;
import androidx.annotation.NonNull;

import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;

import de.tormetix.android.searches.searchrequests.events.detailseite.DetailseitenCommand;
import de.tormetix.android.searches.searchrequests.events.error.SearchErrorCommand;
import de.tormetix.android.searches.searchrequests.fehlerbehandlung.DetailsucheFehler;
import de.tormetix.android.utils.Utils;
import de.tormetix.android.utils.eventbus.EventBusUtil;
import de.tormetix.android.utils.location.GSLocationManager;
import de.tormetix.restview2.dto.teilnehmer.TeilnehmerErgebnisDTO;
import de.tormetix.xdat2requestlibrary.suchen.ServiceApi;
import de.tormetix.xdat2requestlibrary.suchparameter.parameter.GeoLocationParameter;
import de.tormetix.xdat2requestlibrary.suchparameter.parameter.detailsuche.DetailSucheParameter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DetailsAnhandIdRequest {

    /**
     * Tag passed to DetailsucheFehler when a transport failure is logged.
     */
    private static final String TAG = "DetailsAnhandIdRequest";

    /**
     * Plain lookup by ID. A successful response posts a DetailseitenCommand even when the body is
     * null; an unsuccessful one posts a SearchErrorCommand.
     */
    public static void getTeilnehmerUberId(final String teilnehmerID) {

        ServiceApi.findeTeilnehmerUberId(teilnehmerID, new Callback<TeilnehmerErgebnisDTO>() {
            @Override
            public void onResponse(@NonNull final Call<TeilnehmerErgebnisDTO> call, @NonNull final Response<TeilnehmerErgebnisDTO> response) {
                TeilnehmerErgebnisDTO teilnehmerErgebnisDTO = response.body();
                if (response.isSuccessful()) {
                    EventBusUtil.getInstance().postEvent(new DetailseitenCommand(teilnehmerErgebnisDTO, teilnehmerID));
                } else {
                    EventBusUtil.getInstance().postEvent(new SearchErrorCommand());
                }
            }

            @Override
            public void onFailure(@NonNull final Call<TeilnehmerErgebnisDTO> call, @NonNull final Throwable t) {
                // Transport failures are only logged, and no event reaches the listeners.
                DetailsucheFehler.logFailure(TAG, call, t);
            }
        });

    }

    /**
     * Uses a different server call than the plain lookup: starteTeilnehmerDetailSuche with the
     * parameter object built below, not findeTeilnehmerUberId.
     */
    public static void getTeilnehmerUberIdWGS84(final String teilnehmerID, final String callTrackingNumber, final GeoLocationParameter geoLocationParameter) {

        // The detail_request trace starts just before the call is queued and is stopped in
        // onResponse after the event is posted. It therefore spans the network round trip plus the
        // posting.
        Trace myTrace = FirebasePerformance.getInstance().newTrace("detail_request");
        myTrace.start();
        ServiceApi.starteTeilnehmerDetailSuche(createDetailSucheParameter(teilnehmerID, callTrackingNumber, geoLocationParameter), new Callback<TeilnehmerErgebnisDTO>() {
            @Override
            public void onResponse(@NonNull final Call<TeilnehmerErgebnisDTO> call, @NonNull final Response<TeilnehmerErgebnisDTO> response) {
                TeilnehmerErgebnisDTO teilnehmerErgebnisDTO = response.body();
                if (response.isSuccessful()) {
                    EventBusUtil.getInstance().postEvent(new DetailseitenCommand(teilnehmerErgebnisDTO, teilnehmerID));
                } else {
                    EventBusUtil.getInstance().postEvent(new SearchErrorCommand());
                }
                myTrace.stop();
            }

            @Override
            public void onFailure(@NonNull final Call<TeilnehmerErgebnisDTO> call, @NonNull final Throwable t) {
                DetailsucheFehler.logFailure(TAG, call, t);
            }
        });

    }

    /**
     * When location is off, no GSLocationManager is built and the ID lookup runs directly.
     */
    public static void getTeilnehmer(final String teilnehmerID, final Activity activity) {
        if (!Utils.isLocationEnabled(activity)) {
            getTeilnehmerUberId(teilnehmerID);
        } else {
            // An empty call-tracking number is sent here; only the three-argument overload
            // forwards a real one. GeoLocationParameter takes longitude before latitude.
            GSLocationManager gsLocationManager = new GSLocationManager(activity, location -> getTeilnehmerUberIdWGS84(teilnehmerID, "",
                    new GeoLocationParameter(location.getLongitude(), location.getLatitude())));
            // Fallback when location use is refused. The lookup still runs without coordinates,
            // and the listener returns false.
            gsLocationManager.setNotAllowedListener(() -> {
                getTeilnehmerUberId(teilnehmerID);
                return false;
            });
            gsLocationManager.connect();
        }
    }

    /**
     * For callers that already have coordinates. It skips the location check and the location
     * manager entirely.
     */
    public static void getTeilnehmer(final String teilnehmerID, final String callTrackingNumber, final GeoLocationParameter geoLocationParameter) {
        getTeilnehmerUberIdWGS84(teilnehmerID, callTrackingNumber, geoLocationParameter);
    }

    /**
     * The argument order matches the DetailSucheParameter constructor: ID, tracking number,
     * coordinates.
     */
    private static DetailSucheParameter createDetailSucheParameter(final String teilnehmerID, final String callTrackingNumber, final GeoLocationParameter geoLocationParameter) {
        return new DetailSucheParameter(teilnehmerID, callTrackingNumber, geoLocationParameter);
    }
}
