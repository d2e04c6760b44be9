/*
 * Runs category searches, either in a named place or around geocoordinates, and reports each reply
 * through the event bus. Each method starts a Firebase Performance trace, sends its parameters
 * through ServiceApi with an anonymous Retrofit callback and returns before the reply arrives. A
 * successful reply posts a category command carrying the body and the parameters. Other outcomes
 * post a SearchErrorCommand, except that the coordinate variant shows the no-results alert on the
 * given Activity instead when isSearchInMapSection is true. The trace is stopped when a response
 * arrives, not in onFailure.
 */
package de.tormetix.android.searches.searchrequests.requests.rubrikensuche;

import android.app.Activity;
import androidx.annotation.NonNull;

import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;

import de.tormetix.android.searches.searchrequests.events.error.SearchErrorCommand;
import de.tormetix.android.searches.searchrequests.events.rubriken.RubrikSucheMitGeokoordinatenCommand;
import de.tormetix.android.searches.searchrequests.events.rubriken.RubrikenSucheCommand;
import de.tormetix.android.searches.searchrequests.fehlerbehandlung.TeilnehmersucheFehler;
import de.tormetix.android.searches.searchresults.BaseSearchResults;
import de.tormetix.android.utils.eventbus.EventBusUtil;
import de.tormetix.restview2.dto.teilnehmer.TeilnehmerlisteErgebnisDTO;
import de.tormetix.xdat2requestlibrary.suchen.ServiceApi;
import de.tormetix.xdat2requestlibrary.suchparameter.parameter.rubrikensuchen.RubrikensucheParameterMitGeokoordinaten;
import de.tormetix.xdat2requestlibrary.suchparameter.parameter.rubrikensuchen.RubrikensucheParameterMitOrt;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TeilnehmerRubrikenRequest
{
    /**
     * Tag handed to TeilnehmersucheFehler.logFailure so logged failures name this class.
     */
    private static final String TAG = "TeilnehmerRubrikenRequest";

    /**
     * The place variant has no map flag, so every unsuccessful reply or transport failure ends as
     * a SearchErrorCommand.
     */
    public static void getTeilnehmer(final RubrikensucheParameterMitOrt rubrikensuche)
    {
        final Trace myTrace = FirebasePerformance.getInstance().newTrace("rubriken_in_einem_ort_request");
        myTrace.start();

        ServiceApi.starteRubrikensuche(rubrikensuche, new Callback<TeilnehmerlisteErgebnisDTO>()
        {
            @Override
            public void onResponse(@NonNull Call<TeilnehmerlisteErgebnisDTO> call,
                                   @NonNull Response<TeilnehmerlisteErgebnisDTO> response)
            {

                // Retrofit returns a null body for a non-2xx reply; that case goes to the error
                // branch, so a null from an unsuccessful reply is never posted.
                TeilnehmerlisteErgebnisDTO dto = response.body();

                if (response.isSuccessful())
                {
                    // The argument order here is body first, then parameters, which is the reverse
                    // of the coordinate command below.
                    EventBusUtil.getInstance().postEvent(new RubrikenSucheCommand(dto, rubrikensuche));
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
                // Logged, and subscribers get an error event for a transport failure.
                TeilnehmersucheFehler.logFailure(TAG, call, e);
                EventBusUtil.getInstance().postEvent(new SearchErrorCommand());
            }

        });
    }

    /**
     * The activity is used only as the host for the map-section alert, which replaces the error
     * event when isSearchInMapSection is true.
     */
    public static void getTeilnehmer(final RubrikensucheParameterMitGeokoordinaten rubrikensuche,
                                     final boolean isSearchInMapSection, final Activity activity)
    {
        final Trace myTrace = FirebasePerformance.getInstance().newTrace("rubriken_um_koordinaten_request");
        myTrace.start();

        ServiceApi.starteRubrikensucheMitGeokoordinaten(rubrikensuche, new Callback<TeilnehmerlisteErgebnisDTO>()
        {
            @Override
            public void onResponse(@NonNull Call<TeilnehmerlisteErgebnisDTO> call,
                                   @NonNull Response<TeilnehmerlisteErgebnisDTO> response)
            {

                TeilnehmerlisteErgebnisDTO dto = response.body();

                if (response.isSuccessful())
                {
                    // The map flag is forwarded with the result, so subscribers know whether the
                    // search came from the map section.
                    EventBusUtil.getInstance()
                                .postEvent(new RubrikSucheMitGeokoordinatenCommand( rubrikensuche, dto,
                                        isSearchInMapSection));
                }
                else if( isSearchInMapSection )
                {
                    BaseSearchResults.createNoResultsInMapSectionAlert(activity);
                }
                else
                {
                    EventBusUtil.getInstance().postEvent(new SearchErrorCommand());
                }
                // Runs after every branch, so each received response ends the trace whichever
                // outcome was reported.
                myTrace.stop();
            }

            @Override
            public void onFailure(@NonNull Call<TeilnehmerlisteErgebnisDTO> call, @NonNull Throwable
                    e)
            {
                TeilnehmersucheFehler.logFailure(TAG, call, e);
                // Failure handling uses the same alert-or-error choice as the
                // unsuccessful-response branch above.
                if( isSearchInMapSection )
                {
                    BaseSearchResults.createNoResultsInMapSectionAlert(activity);
                }
                else
                {
                    EventBusUtil.getInstance().postEvent(new SearchErrorCommand());
                }
            }

        });
    }
}
