/*
 * Starts the two variants of the topic search through ServiceApi and turns each asynchronous
 * answer into an event on the shared event bus, so callers receive results by subscribing rather
 * than through a return value. The place-based variant posts a ThemensucheCommand with the result
 * and the original parameters, and is timed with a Firebase Performance trace. The coordinate
 * variant posts a ThemensucheMitGeokoordinatenCommand. Errors post a SearchErrorCommand, except
 * that a coordinate search run in the map section shows a no-results alert on the given activity
 * instead. Both methods return at once, and the outcome arrives later in a callback.
 */
package de.tormetix.android.searches.searchrequests.requests.themensuche;

import android.app.Activity;
import androidx.annotation.NonNull;

import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;

import de.tormetix.android.searches.searchrequests.events.error.SearchErrorCommand;
import de.tormetix.android.searches.searchrequests.events.themen.ThemensucheCommand;
import de.tormetix.android.searches.searchrequests.events.themen.ThemensucheMitGeokoordinatenCommand;
import de.tormetix.android.searches.searchrequests.fehlerbehandlung.TeilnehmersucheFehler;
import de.tormetix.android.searches.searchresults.BaseSearchResults;
import de.tormetix.android.utils.eventbus.EventBusUtil;
import de.tormetix.restview2.dto.teilnehmer.TeilnehmerlisteErgebnisDTO;
import de.tormetix.xdat2requestlibrary.suchen.ServiceApi;
import de.tormetix.xdat2requestlibrary.suchparameter.parameter.themensuche.ThemenSucheParameterMitGeoKoordinaten;
import de.tormetix.xdat2requestlibrary.suchparameter.parameter.themensuche.ThemenSucheParameterMitOrt;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Der Request zum ermitteln des Suchergebnisses für die Themensuche
 */
public class TeilnehmerThemenRequest  {
    /**
     * Log tag passed to TeilnehmersucheFehler.logFailure so that logged failures can be attributed
     * to this class.
     */
    private static final String TAG = "TeilnehmerThemenRequest";


    /**
     * Ermittle die Teilnehmer entsprechend der {@link ThemenSucheParameterMitOrt} Suchparameter
     *
     * @param themensuche Suchparameter für die Themensuche
     * @see ThemenSucheParameterMitOrt
     */
    public static void getTeilnehmer(ThemenSucheParameterMitOrt themensuche) {

        // The trace is started before the request is enqueued, so the measured time includes the
        // network round trip up to the end of onResponse.
        Trace myTrace = FirebasePerformance.getInstance().newTrace("themen_request");
        myTrace.start();

        // The callback captures themensuche so that the result event pairs the result with the
        // parameters that produced it.
        ServiceApi.startThemenSuche(themensuche, new Callback<TeilnehmerlisteErgebnisDTO>() {

            @Override
            public void onResponse(@NonNull Call<TeilnehmerlisteErgebnisDTO> call, @NonNull Response<TeilnehmerlisteErgebnisDTO> response) {

                // Retrofit's body() is null for a non-2xx response, so dto is only meaningful in
                // the success branch below.
                TeilnehmerlisteErgebnisDTO dto = response.body();

                if (response.isSuccessful()) {
                    EventBusUtil.getInstance().postEvent(new ThemensucheCommand(dto, themensuche));
                } else {

                    // Any non-2xx status ends here, and subscribers receive the same
                    // SearchErrorCommand as for a transport failure, without the status code.
                    EventBusUtil.getInstance().postEvent(new SearchErrorCommand());
                }

                myTrace.stop();
            }

            @Override
            public void onFailure(@NonNull Call<TeilnehmerlisteErgebnisDTO> call, @NonNull Throwable e) {
                // Transport failures such as no connection, a timeout or a conversion error are
                // logged and reported like HTTP errors.
                TeilnehmersucheFehler.logFailure(TAG, call, e);
                EventBusUtil.getInstance().postEvent(new SearchErrorCommand());
            }
        });

    }

    /**
     * Ermittle die Teilnehmer entsprechend der {@link ThemenSucheParameterMitGeoKoordinaten} Suchparameter
     *
     * @param themensuche        Suchparameter für die Themensuche mit Geokoordinaten
     * @param isSearchInMapSection Flag ob Suche im Kartenabschnitt unterwendet wurde
     * @param activity             Activity auf welche der Request abegsendet wurde
     * @see ThemenSucheParameterMitGeoKoordinaten
     */
    public static void getTeilnehmer(ThemenSucheParameterMitGeoKoordinaten themensuche, boolean isSearchInMapSection, Activity activity) {

        // The callback captures isSearchInMapSection and activity, which decide how an error is
        // shown; the flag is also forwarded in the success event.
        ServiceApi.startThemenSucheMitGeokoordinaten(themensuche, new Callback<TeilnehmerlisteErgebnisDTO>() {

            @Override
            public void onResponse(@NonNull Call<TeilnehmerlisteErgebnisDTO> call, @NonNull Response<TeilnehmerlisteErgebnisDTO> response) {

                TeilnehmerlisteErgebnisDTO dto = response.body();

                if (response.isSuccessful()) {
                    EventBusUtil.getInstance().postEvent(new ThemensucheMitGeokoordinatenCommand(themensuche, dto, isSearchInMapSection));
                } else {
                    // In the map section a failed search shows an alert on the captured activity
                    // instead of posting an event, so SearchErrorCommand subscribers are not
                    // notified in this case.
                    if (isSearchInMapSection) {
                        BaseSearchResults.createNoResultsInMapSectionAlert(activity);
                    } else {
                        EventBusUtil.getInstance().postEvent(new SearchErrorCommand());
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<TeilnehmerlisteErgebnisDTO> call, @NonNull Throwable e) {
                // Transport failures take the same map-section-or-error-event path as HTTP errors.
                TeilnehmersucheFehler.logFailure(TAG, call, e);
                if (isSearchInMapSection) {
                    BaseSearchResults.createNoResultsInMapSectionAlert(activity);
                } else {
                    EventBusUtil.getInstance().postEvent(new SearchErrorCommand());
                }
            }
        });

    }
}
