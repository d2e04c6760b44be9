/*
 * Does the same steps as the detail-search handler, but typed for
 * Call<TeilnehmerlisteErgebnisDTO>. It logs a failure marker, the request when a call is given,
 * and the throwable's message and stack trace. It then posts a SearchErrorCommand on the event
 * bus.
 */
package de.tormetix.android.searches.searchrequests.fehlerbehandlung;

import android.util.Log;

import de.tormetix.android.searches.searchrequests.events.error.SearchErrorCommand;
import de.tormetix.android.utils.Utils;
import de.tormetix.android.utils.eventbus.EventBusUtil;
import de.tormetix.restview2.dto.teilnehmer.TeilnehmerlisteErgebnisDTO;

import retrofit2.Call;

public class TeilnehmersucheFehler {

    public static void logFailure(final String TAG, final Call<TeilnehmerlisteErgebnisDTO> call, final Throwable t) {
        Utils.logE(TAG, "Failure");
        if (call != null) {
            Log.e(TAG, "call.request: " + call.request());
        }

        Utils.logE(TAG, "throwable message: " + t.getMessage());
        t.printStackTrace();

        // Each invocation posts one SearchErrorCommand, whether or not a Call was given.
        EventBusUtil.getInstance().postEvent(new SearchErrorCommand());
    }

}
