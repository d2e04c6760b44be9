/*
 * Runs a radius search around a named place via ServiceApi and turns the answer into an event. A
 * 2xx response posts an UmkreissucheCommand holding the result and the original
 * UmkreissucheOrtParameter. Any other status, or a transport failure, posts a SearchErrorCommand.
 * There is no map-section case, so every error goes to the event bus. A Firebase trace is started
 * before the request is enqueued and stopped at the end of onResponse.
 */
package de.tormetix.android.searches.searchrequests.requests.waswosuche;

import androidx.annotation.NonNull;

import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;

import de.tormetix.android.searches.searchrequests.events.error.SearchErrorCommand;
import de.tormetix.android.searches.searchrequests.events.waswo.UmkreissucheCommand;
import de.tormetix.android.searches.searchrequests.fehlerbehandlung.TeilnehmersucheFehler;
import de.tormetix.android.utils.eventbus.EventBusUtil;
import de.tormetix.restview2.dto.teilnehmer.TeilnehmerlisteErgebnisDTO;
import de.tormetix.xdat2requestlibrary.suchen.ServiceApi;
import de.tormetix.xdat2requestlibrary.suchparameter.parameter.wassuchen.UmkreissucheOrtParameter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TeilnehmerWasWoUmkreisRequest {

    private static final String TAG = "TeilnehmerWasWoUmkreisRequest";

    /**
     * Returns immediately without handing back a Call, and the outcome is delivered only as an
     * event.
     */
    public static void getTeilnehmer(UmkreissucheOrtParameter umkreissuche) {

        Trace myTrace = FirebasePerformance.getInstance().newTrace("teilnehmer_in_einem_ort_mit_umkreis_request");
        myTrace.start();

        ServiceApi.starteUmkreissucheOrt(umkreissuche, new Callback<TeilnehmerlisteErgebnisDTO>() {

            @Override
            public void onResponse(@NonNull Call<TeilnehmerlisteErgebnisDTO> call, @NonNull Response<TeilnehmerlisteErgebnisDTO> response) {

                // Null for non-2xx responses, so it is used only in the success branch.
                TeilnehmerlisteErgebnisDTO dto = response.body();

                if (response.isSuccessful()) {
                    EventBusUtil.getInstance().postEvent(new UmkreissucheCommand(dto, umkreissuche));
                } else {
                    // Any non-2xx status lands here, and the status code is not forwarded to
                    // subscribers.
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
