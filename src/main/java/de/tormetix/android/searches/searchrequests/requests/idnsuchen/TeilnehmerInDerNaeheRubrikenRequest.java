/*
 * Runs the two variants of a nearby search filtered by category, one centred on a place and one on
 * geocoordinates, and turns each asynchronous reply into an event on the shared event bus. Both
 * methods follow the same path: they start a Firebase Performance trace, hand the parameters and
 * an anonymous Retrofit callback to ServiceApi, then post either a result command carrying the
 * parameters and the reply body or a SearchErrorCommand. The methods return as soon as the request
 * is handed off, so callers learn the outcome only through those events. In both methods every
 * callback path stops the trace.
 */
package de.tormetix.android.searches.searchrequests.requests.idnsuchen;

import androidx.annotation.NonNull;

import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;

import de.tormetix.android.searches.searchrequests.events.error.SearchErrorCommand;
import de.tormetix.android.searches.searchrequests.events.idn.IdnRubrikenSucheMitGeokoordinatenCommand;
import de.tormetix.android.searches.searchrequests.events.idn.IdnRubrikenSucheMitOrtCommand;
import de.tormetix.android.searches.searchrequests.fehlerbehandlung.TeilnehmersucheFehler;
import de.tormetix.android.utils.eventbus.EventBusUtil;
import de.tormetix.restview2.dto.teilnehmer.TeilnehmerlisteErgebnisDTO;
import de.tormetix.xdat2requestlibrary.suchen.ServiceApi;
import de.tormetix.xdat2requestlibrary.suchparameter.parameter.indernaehesuchen.InDerNaeheRubrikenGeokoordinatenParameter;
import de.tormetix.xdat2requestlibrary.suchparameter.parameter.rubrikensuchen.RubrikensucheParameterMitOrt;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TeilnehmerInDerNaeheRubrikenRequest
{
    /**
     * Tag handed to TeilnehmersucheFehler.logFailure with each failed call from this class.
     */
    private static final String TAG = "TeilnehmerInDerNaeheRubrikenRequest";

    public static void getTeilnehmer(final RubrikensucheParameterMitOrt rubrikensuche)
    {
        // The trace is started before the request is sent so its duration spans the network round
        // trip; the final local is captured by the callback, which stops it.
        final Trace myTrace = FirebasePerformance.getInstance().newTrace("idn_gefiltert_in_einem_ort_request");
        myTrace.start();

        ServiceApi.starteInDerNaeheRubrikensuche(rubrikensuche, new Callback<TeilnehmerlisteErgebnisDTO>()
        {
            @Override
            public void onResponse(@NonNull Call<TeilnehmerlisteErgebnisDTO> call,
                                   @NonNull Response<TeilnehmerlisteErgebnisDTO> response)
            {

                // Retrofit leaves the body null for a non-2xx reply, so dto is only meaningful in
                // the success branch below.
                TeilnehmerlisteErgebnisDTO dto = response.body();

                if (response.isSuccessful())
                {
                    // The original parameters travel with the result so subscribers know which
                    // search it answers; the two trailing arguments are passed as null here.
                    EventBusUtil.getInstance().postEvent(new IdnRubrikenSucheMitOrtCommand(rubrikensuche, dto, null, null));
                }
                else
                {
                    EventBusUtil.getInstance().postEvent(new SearchErrorCommand());
                }
                myTrace.stop();
            }

            @Override
            public void onFailure(@NonNull Call<TeilnehmerlisteErgebnisDTO> call, @NonNull Throwable
                    e)
            {
                // A transport failure is logged and reported as a search error.
                TeilnehmersucheFehler.logFailure(TAG, call, e);
                EventBusUtil.getInstance().postEvent(new SearchErrorCommand());
                myTrace.stop();
            }

        });
    }

    /**
     * Same flow as the place-based overload, but with coordinate parameters, its own trace name
     * and a geocoordinate result command.
     */
    public static void getTeilnehmer(final InDerNaeheRubrikenGeokoordinatenParameter rubrikensuche)
    {
        final Trace myTrace = FirebasePerformance.getInstance().newTrace("idn_gefiltert_um_koordinaten_request");
        myTrace.start();

        ServiceApi.starteInDerNaeheRubrikensucheMitGeokoordinaten(rubrikensuche, new Callback<TeilnehmerlisteErgebnisDTO>()
        {
            @Override
            public void onResponse(@NonNull Call<TeilnehmerlisteErgebnisDTO> call,
                                   @NonNull Response<TeilnehmerlisteErgebnisDTO> response)
            {

                // As above, a non-2xx reply yields a null body, which is never posted because that
                // case takes the error branch.
                TeilnehmerlisteErgebnisDTO dto = response.body();

                if (response.isSuccessful())
                {
                    EventBusUtil.getInstance().postEvent(new IdnRubrikenSucheMitGeokoordinatenCommand(rubrikensuche, dto, null, null));
                }
                else
                {
                    EventBusUtil.getInstance().postEvent(new SearchErrorCommand());
                }
                myTrace.stop();
            }

            @Override
            public void onFailure(@NonNull Call<TeilnehmerlisteErgebnisDTO> call, @NonNull Throwable
                    e)
            {
                TeilnehmersucheFehler.logFailure(TAG, call, e);
                EventBusUtil.getInstance().postEvent(new SearchErrorCommand());
                myTrace.stop();
            }

        });
    }
}
