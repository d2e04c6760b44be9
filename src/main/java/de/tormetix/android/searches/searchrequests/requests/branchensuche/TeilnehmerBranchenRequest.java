/*
 * Starts Branchen searches, either by place parameters or by geo-coordinates, and reports each
 * outcome through the event bus instead of a return value. Each overload opens a Firebase
 * Performance trace and hands a Retrofit Callback to ServiceApi. The callback posts a result
 * command for a successful HTTP response and a SearchErrorCommand for any other response. A failed
 * call is first passed to TeilnehmersucheFehler for logging.
 */
package de.tormetix.android.searches.searchrequests.requests.branchensuche;

import androidx.annotation.NonNull;

import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;

import de.tormetix.android.searches.searchrequests.events.branchen.BranchenSucheCommand;
import de.tormetix.android.searches.searchrequests.events.branchen.BranchensucheMitGeokoordinatenCommand;
import de.tormetix.android.searches.searchrequests.events.error.SearchErrorCommand;
import de.tormetix.android.searches.searchrequests.fehlerbehandlung.TeilnehmersucheFehler;
import de.tormetix.android.utils.eventbus.EventBusUtil;
import de.tormetix.restview2.dto.teilnehmer.TeilnehmerlisteErgebnisDTO;
import de.tormetix.xdat2requestlibrary.suchen.ServiceApi;
import de.tormetix.xdat2requestlibrary.suchparameter.parameter.branchensuche.BranchensucheParameter;
import de.tormetix.xdat2requestlibrary.suchparameter.parameter.branchensuche.BranchensucheParameterMitGeokoordinaten;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TeilnehmerBranchenRequest {

    /**
     * Log tag given to TeilnehmersucheFehler, so failures from both overloads are logged under one
     * name.
     */
    private static final String TAG = "TeilnehmerBranchenRequest";

    /**
     * Startet eine Branchensuche in einem Ort. Das Ergebnis bzw. ein Fehler wird über den EventBus gesendet.
     *
     * @param branchensuche Parameter der Branchensuche
     */
    public static void getTeilnehmer(final BranchensucheParameter branchensuche) {
        // The trace is a local captured by the callback, so each call measures its own request.
        // The separate trace names keep place and coordinate searches apart in Firebase
        // Performance.
        Trace myTrace = FirebasePerformance.getInstance().newTrace("branchen_in_einem_ort_request");
        myTrace.start();
        ServiceApi.starteBranchensuche(branchensuche, new Callback<TeilnehmerlisteErgebnisDTO>() {
            @Override
            public void onResponse(@NonNull final Call<TeilnehmerlisteErgebnisDTO> call,
                                   @NonNull final Response<TeilnehmerlisteErgebnisDTO> response) {
                // Read before the status check; for an unsuccessful response Retrofit returns null
                // here, and only the else branch runs.
                final TeilnehmerlisteErgebnisDTO teilnehmerListeErgebnis = response.body();
                // isSuccessful() holds for HTTP codes 200 to 299. For example, a 404 or a 500
                // takes the else branch and posts SearchErrorCommand instead of a result.
                if (response.isSuccessful()) {
                    // The command gets the result first and the original parameters second, so
                    // receivers can see which query the result answers.
                    EventBusUtil.getInstance().postEvent(new BranchenSucheCommand(teilnehmerListeErgebnis, branchensuche));
                } else {
                    EventBusUtil.getInstance().postEvent(new SearchErrorCommand());
                }
                // Stopped after the event is posted in either branch, so the trace spans the
                // request plus posting the command.
                myTrace.stop();
            }

            @Override
            public void onFailure(@NonNull final Call<TeilnehmerlisteErgebnisDTO> call, @NonNull final Throwable t) {
                TeilnehmersucheFehler.logFailure(TAG, call, t);
                EventBusUtil.getInstance().postEvent(new SearchErrorCommand());
            }
        });

    }

    /**
     * Startet eine Branchensuche um Geokoordinaten. Das Ergebnis bzw. ein Fehler wird über den EventBus gesendet.
     *
     * @param branchensuche BranchensucheParameterMitGeokoordinaten der Branchensuche
     */
    public static void getTeilnehmer(final BranchensucheParameterMitGeokoordinaten branchensuche) {
        Trace myTrace = FirebasePerformance.getInstance().newTrace("branchen_um_koordinaten_request");
        myTrace.start();

        // Same flow as the place search, but through the geo-coordinate endpoint and its own
        // trace.
        ServiceApi.starteBranchensucheMitGeokoordinaten(branchensuche, new Callback<TeilnehmerlisteErgebnisDTO>() {
            @Override
            public void onResponse(@NonNull final Call<TeilnehmerlisteErgebnisDTO> call,
                                   @NonNull final Response<TeilnehmerlisteErgebnisDTO> response) {
                final TeilnehmerlisteErgebnisDTO teilnehmerListeErgebnis = response.body();
                if (response.isSuccessful()) {
                    // Unlike the place search, this command takes the parameters first and the
                    // result second.
                    EventBusUtil.getInstance().postEvent(new BranchensucheMitGeokoordinatenCommand(branchensuche,
                                                                                                   teilnehmerListeErgebnis));
                } else {
                    EventBusUtil.getInstance().postEvent(new SearchErrorCommand());
                }
                myTrace.stop();
            }

            @Override
            public void onFailure(@NonNull final Call<TeilnehmerlisteErgebnisDTO> call, @NonNull final Throwable t) {
                TeilnehmersucheFehler.logFailure(TAG, call, t);
                EventBusUtil.getInstance().postEvent(new SearchErrorCommand());
            }
        });
    }

}
