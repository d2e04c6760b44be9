/*
 * Requests a list of suggested industries for a partial input and publishes a successful result on
 * the event bus as a BranchenVorschlagslisteCommand, tagged with the input it was made for. The
 * pending Call from ServiceApi is returned, which lets the caller cancel it. Failures post no
 * event: HTTP errors are dropped without a message, and transport failures are only logged.
 */
package de.tormetix.android.searches.searchrequests.requests.vorschlagsliste;

import androidx.annotation.NonNull;

import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;

import de.tormetix.android.searches.searchrequests.events.vorschlagslisten.BranchenVorschlagslisteCommand;
import de.tormetix.android.searches.searchrequests.fehlerbehandlung.VorschlagslistenFehler;
import de.tormetix.android.utils.eventbus.EventBusUtil;
import de.tormetix.restview2.dto.vorschlagsliste.branchen.BranchenVorschlagslisteErgebnisDTO;
import de.tormetix.xdat2requestlibrary.suchen.ServiceApi;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * implementiert die Request Logic für die Branchenvorschlagsliste
 */
public class BranchenVorschlagslisteRequest  {
    private static final String TAG = "BranchenVorschlagslisteRequest";


    /**
     * Ermittle eine Branchenvorschlagsliste auf Basis des '{@code input}'
     *
     * @param input Input Branche
     */
    public static Call<BranchenVorschlagslisteErgebnisDTO> getBranchenVorschlagsliste(final String input) {

        // The trace is started before the request is enqueued, so the measured span covers the
        // request until a response arrives.
        Trace myTrace = FirebasePerformance.getInstance().newTrace("vorschlagsliste_was_request");
        myTrace.start();

        return ServiceApi.erhalteBranchenVorschlagsliste(input, new Callback<BranchenVorschlagslisteErgebnisDTO>() {
            @Override
            public void onResponse(@NonNull Call<BranchenVorschlagslisteErgebnisDTO> branchenVorschlagslisteErgebnisDTOCall, @NonNull Response<BranchenVorschlagslisteErgebnisDTO> response) {

                BranchenVorschlagslisteErgebnisDTO dto = response.body();

                // A non-2xx response posts nothing, because this flow has no error event.
                if (response.isSuccessful()) {
                    // Passing input along pairs the suggestion list with the text it was requested
                    // for.
                    EventBusUtil.getInstance().postEvent(new BranchenVorschlagslisteCommand(dto, input));
                }

                myTrace.stop();
            }

            @Override
            public void onFailure(@NonNull Call<BranchenVorschlagslisteErgebnisDTO> call, @NonNull Throwable t) {
                VorschlagslistenFehler.logFailure(TAG, call, t);
            }
        });
    }

}
