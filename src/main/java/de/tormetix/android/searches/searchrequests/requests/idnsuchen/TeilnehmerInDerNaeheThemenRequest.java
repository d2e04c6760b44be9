/*
 * Runs nearby topic searches, either around a place or around geocoordinates, and reports each
 * reply through the event bus or, for searches started from the map section, through an alert.
 * Each method starts a Firebase Performance trace, passes the parameters and an anonymous Retrofit
 * callback to ServiceApi and returns at once. A successful reply posts a topic command with the
 * parameters and body. On an unsuccessful reply or a transport failure the callback shows the
 * no-results alert on the given Activity when isSearchInMapSection is set, and otherwise posts a
 * SearchErrorCommand. The trace is stopped in onResponse only.
 */
package de.tormetix.android.searches.searchrequests.requests.idnsuchen;

import android.app.Activity;
import androidx.annotation.NonNull;

import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;

import de.tormetix.android.searches.searchrequests.events.error.SearchErrorCommand;
import de.tormetix.android.searches.searchrequests.events.idn.IdnThemenCommand;
import de.tormetix.android.searches.searchrequests.events.idn.IdnThemenCommandMitGeokoordinaten;
import de.tormetix.android.searches.searchrequests.fehlerbehandlung.TeilnehmersucheFehler;
import de.tormetix.android.searches.searchresults.BaseSearchResults;
import de.tormetix.android.utils.eventbus.EventBusUtil;
import de.tormetix.restview2.dto.teilnehmer.TeilnehmerlisteErgebnisDTO;
import de.tormetix.xdat2requestlibrary.suchen.ServiceApi;
import de.tormetix.xdat2requestlibrary.suchparameter.parameter.indernaehesuchen.InDerNaeheThemenGeokoordinatenParameter;
import de.tormetix.xdat2requestlibrary.suchparameter.parameter.indernaehesuchen.InDerNaeheThemenParameterMitOrt;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TeilnehmerInDerNaeheThemenRequest
{
    /**
     * Tag handed to TeilnehmersucheFehler.logFailure so logged failures name this class.
     */
    private static final String TAG = "TeilnehmerInDerNaeheThemenRequest";

    /**
     * The activity is read only when isSearchInMapSection is true, as the host for the no-results
     * alert.
     */
    public static void getTeilnehmerMitOrt(final InDerNaeheThemenParameterMitOrt themensuche,
                                           final boolean isSearchInMapSection, final Activity activity)
    {
        final Trace myTrace = FirebasePerformance.getInstance().newTrace("idn_in_einem_ort_request");
        myTrace.start();
        ServiceApi.starteInDerNaeheThemensuche(themensuche, new Callback<TeilnehmerlisteErgebnisDTO>()
        {
            @Override
            public void onResponse(@NonNull Call<TeilnehmerlisteErgebnisDTO> call,
                                   @NonNull Response<TeilnehmerlisteErgebnisDTO> response)
            {

                TeilnehmerlisteErgebnisDTO dto = response.body();

                // For example, a 404 reply fails isSuccessful: with isSearchInMapSection false
                // subscribers get a SearchErrorCommand, and with it true the user sees the map
                // alert and no event is posted at all.
                if (response.isSuccessful())
                {
                    // The place-based command takes no map flag, so a successful result is posted
                    // the same way whatever isSearchInMapSection is.
                    EventBusUtil.getInstance()
                                .postEvent(new IdnThemenCommand(themensuche, dto));
                } else if( isSearchInMapSection )
                {
                    BaseSearchResults.createNoResultsInMapSectionAlert(activity);
                }
                else
                {
                    EventBusUtil.getInstance().postEvent(new SearchErrorCommand());
                }
                // Reached after any of the three branches, so every received response ends the
                // trace.
                myTrace.stop();
            }

            @Override
            public void onFailure(@NonNull Call<TeilnehmerlisteErgebnisDTO> call, @NonNull Throwable
                    e)
            {
                // Transport failures are logged and then handled like an unsuccessful reply.
                TeilnehmersucheFehler.logFailure(TAG, call, e);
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

    /**
     * Coordinate variant of the place search; unlike that one, it also forwards the map flag
     * inside the success command.
     */
    public static void getTeilnehmerMitGeokoordinate(final InDerNaeheThemenGeokoordinatenParameter themensuche,
                                                     final boolean isSearchInMapSection, final Activity activity)
    {
        // A separate trace name keeps coordinate searches apart from place searches in the
        // performance data.
        final Trace myTrace = FirebasePerformance.getInstance().newTrace("idn_um_koordinaten_request");
        myTrace.start();

        ServiceApi.starteInDerNaeheThemensucheMitGeokoordinaten(themensuche,
                new Callback<TeilnehmerlisteErgebnisDTO>()
                {
                    @Override
                    public void onResponse(@NonNull Call<TeilnehmerlisteErgebnisDTO> call,
                                           @NonNull Response<TeilnehmerlisteErgebnisDTO> response)
                    {
                        TeilnehmerlisteErgebnisDTO dto = response.body();

                        if (response.isSuccessful())
                        {
                            // Subscribers receive isSearchInMapSection together with the
                            // parameters and body, so they know whether the search came from the
                            // map section.
                            EventBusUtil.getInstance()
                                        .postEvent(new IdnThemenCommandMitGeokoordinaten(themensuche,
                                                dto, isSearchInMapSection));
                        }
                        else if( isSearchInMapSection )
                        {
                            BaseSearchResults.createNoResultsInMapSectionAlert(activity);
                        }
                        else
                        {
                            EventBusUtil.getInstance().postEvent(new SearchErrorCommand());
                        }
                        myTrace.stop();
                    }

                    @Override
                    public void onFailure(@NonNull Call<TeilnehmerlisteErgebnisDTO> call,
                                          @NonNull Throwable e)
                    {
                        TeilnehmersucheFehler.logFailure(TAG, call, e);
                        // Same choice between alert and error event as in the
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
