/*
 * Runs a radius search around coordinates through ServiceApi and publishes a successful result as
 * an UmkreissucheKoordinateCommand. That command also carries the parameters and whether the
 * search came from the map section. On an HTTP error or a transport failure, the same flag picks
 * the outcome: in the map section a no-results alert is shown on the supplied activity, and
 * otherwise a SearchErrorCommand is posted. A Firebase Performance trace spans the request until
 * either callback finishes.
 */
package de.tormetix.android.searches.searchrequests.requests.waswosuche;

import android.app.Activity;
import androidx.annotation.NonNull;

import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;

import de.tormetix.android.searches.searchrequests.events.error.SearchErrorCommand;
import de.tormetix.android.searches.searchrequests.events.waswo.UmkreissucheKoordinateCommand;
import de.tormetix.android.searches.searchrequests.fehlerbehandlung.TeilnehmersucheFehler;
import de.tormetix.android.searches.searchresults.BaseSearchResults;
import de.tormetix.android.utils.eventbus.EventBusUtil;
import de.tormetix.restview2.dto.teilnehmer.TeilnehmerlisteErgebnisDTO;
import de.tormetix.xdat2requestlibrary.suchen.ServiceApi;
import de.tormetix.xdat2requestlibrary.suchparameter.parameter.wassuchen.UmkreissucheKoordinatenParameter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TeilnehmerWasKoordinatenRequest  {

    private static final String TAG = "TeilnehmerWasKoordinatenRequest";


    /**
     * Ermittle die Teilnehmer der übergebenen Umkreissuche
     *
     * @param koordinaten UmkreissucheKoordinatenParameter
     */
    public static void getTeilnehmer(UmkreissucheKoordinatenParameter koordinaten, boolean isSearchInMapSection, Activity activity) {

        // The trace covers every call; it is stopped in onResponse and in onFailure.
        Trace myTrace = FirebasePerformance.getInstance().newTrace("teilnehmer_um_koordinaten_request");
        myTrace.start();

        // The callback captures koordinaten, isSearchInMapSection and activity. activity is read
        // only on the map-section error path, so when the flag is false it is never used.
        ServiceApi.starteUmkreissucheKoordinaten(koordinaten, new Callback<TeilnehmerlisteErgebnisDTO>() {

            @Override
            public void onResponse(@NonNull Call<TeilnehmerlisteErgebnisDTO> call, @NonNull Response<TeilnehmerlisteErgebnisDTO> response) {

                TeilnehmerlisteErgebnisDTO dto = response.body();

                if (response.isSuccessful()) {
                    // The flag travels with the result so that the receiver knows whether the
                    // search came from the map section.
                    EventBusUtil.getInstance().postEvent(new UmkreissucheKoordinateCommand(dto, koordinaten, isSearchInMapSection));
                }
                else {
                    // Example: a map-section search answered with a non-2xx status shows the alert
                    // and posts no event, so SearchErrorCommand subscribers are not told.
                    if (isSearchInMapSection) {
                        BaseSearchResults.createNoResultsInMapSectionAlert(activity);
                    } else {
                        EventBusUtil.getInstance().postEvent(new SearchErrorCommand());
                    }
                }

                myTrace.stop();
            }

            @Override
            public void onFailure(@NonNull Call<TeilnehmerlisteErgebnisDTO> call, @NonNull Throwable e) {
                // Transport failures are logged and reported like HTTP errors.
                TeilnehmersucheFehler.logFailure(TAG, call, e);
                if (isSearchInMapSection) {
                    BaseSearchResults.createNoResultsInMapSectionAlert(activity);
                } else {
                    EventBusUtil.getInstance().postEvent(new SearchErrorCommand());
                }
                myTrace.stop();
            }
        });

    }

}
