/*
 * Requests place suggestions for a partial input through ServiceApi, times the request with a
 * Firebase trace, and on success posts an OrtVorschlagslisteCommand with the result and the input.
 * The pending Call is returned. Non-2xx responses post nothing, and transport failures are only
 * logged.
 */
package de.tormetix.android.searches.searchrequests.requests.vorschlagsliste;

import androidx.annotation.NonNull;

import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;

import de.tormetix.android.searches.searchrequests.events.vorschlagslisten.OrtVorschlagslisteCommand;
import de.tormetix.android.searches.searchrequests.fehlerbehandlung.VorschlagslistenFehler;
import de.tormetix.android.utils.eventbus.EventBusUtil;
import de.tormetix.restview2.dto.vorschlagsliste.ort.OrtVorschlagslisteErgebnisDTO;
import de.tormetix.xdat2requestlibrary.suchen.ServiceApi;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrtVorschlagslisteRequest  {
    private static final String TAG = "OrtVorschlagslisteRequest";

    /**
     * Returns at once with the enqueued Call, and the result only arrives through the event bus.
     */
    public static Call<OrtVorschlagslisteErgebnisDTO> getOrtsvorschlagsliste(final String input) {

        Trace myTrace = FirebasePerformance.getInstance().newTrace("vorschlagsliste_wo_request");
        myTrace.start();

        return ServiceApi.erhalteOrtsVorschlagsliste(input, new Callback<OrtVorschlagslisteErgebnisDTO>() {

            @Override
            public void onResponse(@NonNull Call<OrtVorschlagslisteErgebnisDTO> call, @NonNull Response<OrtVorschlagslisteErgebnisDTO> response) {

                OrtVorschlagslisteErgebnisDTO dto = response.body();

                // body() is null on a non-2xx status, so the command is built only in this branch.
                if (response.isSuccessful()) {
                    EventBusUtil.getInstance().postEvent(new OrtVorschlagslisteCommand(dto, input));
                }

                myTrace.stop();
            }

            @Override
            public void onFailure(@NonNull Call<OrtVorschlagslisteErgebnisDTO> call, @NonNull Throwable t) {
                // No event is posted on failure, so subscribers see no change.
                VorschlagslistenFehler.logFailure(TAG, call, t);
            }


        });
    }
}
