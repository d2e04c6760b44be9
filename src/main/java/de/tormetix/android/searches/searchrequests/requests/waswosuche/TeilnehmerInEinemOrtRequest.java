/*
 * Runs a search for participants in one place via ServiceApi and reports the outcome on the event
 * bus. A 2xx response posts a WasSucheCommand with the result and the original parameters, and
 * anything else posts a SearchErrorCommand. A Firebase Performance trace is started before the
 * request is enqueued and stopped at the end of onResponse.
 */
package de.tormetix.android.searches.searchrequests.requests.waswosuche;

import androidx.annotation.NonNull;

import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;

import de.tormetix.android.searches.searchrequests.events.error.SearchErrorCommand;
import de.tormetix.android.searches.searchrequests.events.waswo.WasSucheCommand;
import de.tormetix.android.searches.searchrequests.fehlerbehandlung.TeilnehmersucheFehler;
import de.tormetix.android.utils.eventbus.EventBusUtil;
import de.tormetix.restview2.dto.teilnehmer.TeilnehmerlisteErgebnisDTO;
import de.tormetix.xdat2requestlibrary.suchen.ServiceApi;
import de.tormetix.xdat2requestlibrary.suchparameter.parameter.wassuchen.WasSucheParameter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TeilnehmerInEinemOrtRequest {
    private static final String TAG = "TeilnehmerInEinemOrtRequest";

    /**
     * Returns immediately without handing back a Call, so the request cannot be cancelled through
     * this method.
     */
    public static void getTeilnehmer(WasSucheParameter wassuche) {

        Trace myTrace = FirebasePerformance.getInstance().newTrace("teilnehmer_in_einem_ort_request");
        myTrace.start();

        ServiceApi.starteWasSuche(wassuche, new Callback<TeilnehmerlisteErgebnisDTO>() {

            @Override
            public void onResponse(@NonNull Call<TeilnehmerlisteErgebnisDTO> call, @NonNull Response<TeilnehmerlisteErgebnisDTO> response) {

                // Null for non-2xx responses, so it is used only in the success branch.
                TeilnehmerlisteErgebnisDTO dto = response.body();

                if (response.isSuccessful()) {
                    EventBusUtil.getInstance().postEvent(new WasSucheCommand(dto, wassuche));
                }
                else {
                    // Covers any non-2xx status, and the status code is not passed on.
                    EventBusUtil.getInstance().postEvent(new SearchErrorCommand());
                }

                myTrace.stop();
            }

            @Override
            public void onFailure(@NonNull Call<TeilnehmerlisteErgebnisDTO> call, @NonNull Throwable e) {
                // A transport failure is logged and posts the same SearchErrorCommand.
                TeilnehmersucheFehler.logFailure(TAG, call, e);
                EventBusUtil.getInstance().postEvent(new SearchErrorCommand());
            }
        });
    }
}
