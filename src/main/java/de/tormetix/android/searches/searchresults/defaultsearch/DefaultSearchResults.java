/*
 * Keeps the parameters of the latest default search as shared singleton state. It turns search
 * results that arrive on the event bus into a DefaultSearchCommand and posts that command onward.
 * Each of the seven result handlers first clears every stored parameter object and then keeps only
 * the one matching its command, so getLatestSuchParameter tells later calls which kind of search
 * is active. Paging, filter changes and map-section searches read that object, build a new request
 * with a changed start, filter or location, and that request's result comes back through the same
 * handlers. It also builds Intents for DefaultSearchResultsActivity and starts location-based
 * searches that fall back to a stored default place. setActivity must have been called before
 * results arrive, because the handlers read preferences through that Activity.
 */
package de.tormetix.android.searches.searchresults.defaultsearch;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.text.TextUtils;

import de.tormetix.android.R;
import de.tormetix.android.search.filter.defaultfilter.DefaultFilterData;
import de.tormetix.android.searches.searchrequests.events.rubriken.RubrikSucheMitGeokoordinatenCommand;
import de.tormetix.android.searches.searchrequests.events.rubriken.RubrikenSucheCommand;
import de.tormetix.android.searches.searchrequests.events.themen.ThemensucheCommand;
import de.tormetix.android.searches.searchrequests.events.themen.ThemensucheMitGeokoordinatenCommand;
import de.tormetix.android.searches.searchrequests.events.waswo.UmkreissucheCommand;
import de.tormetix.android.searches.searchrequests.events.waswo.UmkreissucheKoordinateCommand;
import de.tormetix.android.searches.searchrequests.events.waswo.WasSucheCommand;
import de.tormetix.android.searches.searchrequests.requests.rubrikensuche.TeilnehmerRubrikenRequest;
import de.tormetix.android.searches.searchrequests.requests.themensuche.TeilnehmerThemenRequest;
import de.tormetix.android.searches.searchrequests.requests.waswosuche.TeilnehmerInEinemOrtRequest;
import de.tormetix.android.searches.searchrequests.requests.waswosuche.TeilnehmerWasKoordinatenRequest;
import de.tormetix.android.searches.searchrequests.requests.waswosuche.TeilnehmerWasWoUmkreisRequest;
import de.tormetix.android.searches.searchresults.BaseSearchResults;
import de.tormetix.android.searches.searchresults.BaseSearchResultsSingleton;
import de.tormetix.android.searches.searchresults.defaultsearch.command.DefaultSearchCommand;
import de.tormetix.android.searches.searchresults.defaultsearch.filter.FilterHelper;
import de.tormetix.android.searches.searchresults.defaultsearch.filter.OpeningTimesHelper;
import de.tormetix.android.searches.searchresults.defaultsearch.filter.OrderHelper;
import de.tormetix.android.searches.searchresults.defaultsearch.request.creator.AreaRequestCreator;
import de.tormetix.android.searches.searchresults.defaultsearch.request.creator.RubricRequestCreator;
import de.tormetix.android.searches.searchresults.defaultsearch.request.creator.ThemenRequestCreator;
import de.tormetix.android.searches.searchresults.defaultsearch.request.creator.WhatRequestCreator;
import de.tormetix.android.searches.searchresults.idn.IdnSearchResults;
import de.tormetix.android.utils.eventbus.EventBusUtil;
import de.tormetix.android.utils.eventbus.events.IEventMarker;
import de.tormetix.android.utils.helpers.PreferencesHelper;
import de.tormetix.android.utils.location.GSLocationManager;
import de.tormetix.android.utils.trackerwrapper.TrackerWrapper;
import de.tormetix.restview2.dto.rubriken.RubrikDTO;
import de.tormetix.restview2.dto.teilnehmer.FilterDTO;
import de.tormetix.restview2.dto.teilnehmer.TeilnehmerlisteErgebnisDTO;
import de.tormetix.xdat2requestlibrary.suchparameter.filter.Bankengruppenfilter;
import de.tormetix.xdat2requestlibrary.suchparameter.filter.Oeffnungszeitenfilter;
import de.tormetix.xdat2requestlibrary.suchparameter.parameter.AbstractSuchParameter;
import de.tormetix.xdat2requestlibrary.suchparameter.parameter.GeoLocationParameter;
import de.tormetix.xdat2requestlibrary.suchparameter.parameter.rubrikensuchen.RubrikensucheParameterMitGeokoordinaten;
import de.tormetix.xdat2requestlibrary.suchparameter.parameter.rubrikensuchen.RubrikensucheParameterMitOrt;
import de.tormetix.xdat2requestlibrary.suchparameter.parameter.themensuche.ThemenSucheParameterMitGeoKoordinaten;
import de.tormetix.xdat2requestlibrary.suchparameter.parameter.themensuche.ThemenSucheParameterMitOrt;
import de.tormetix.xdat2requestlibrary.suchparameter.parameter.wassuchen.UmkreissucheKoordinatenParameter;
import de.tormetix.xdat2requestlibrary.suchparameter.parameter.wassuchen.UmkreissucheOrtParameter;
import de.tormetix.xdat2requestlibrary.suchparameter.parameter.wassuchen.WasSucheParameter;
import de.tormetix.xdat2requestlibrary.suchparameter.sortieren.Sortierung;
import de.velravik.android.api.Position;

import java.util.Arrays;
import java.util.List;

import timber.log.Timber;

/**
 * Single shared object: everything below lives as long as the static instance, so a later screen
 * sees the last search of an earlier one until a new result or nullifyOldParameters replaces it.
 */
public class DefaultSearchResults {
    
    /**
     * The instance keeps the Activity given to setActivity, which Android lint reports as a
     * possible leak for static fields; that warning is suppressed on this field.
     */
    @SuppressLint ( "StaticFieldLeak" )
    private static DefaultSearchResults instance;
    
    // current search parameter
    private WasSucheParameter wasSuche;
    /**
     * Together with wasSuche, these seven fields hold the parameters of the current search, and
     * each result handler sets only the one matching its command. A filter change can briefly set
     * a second one, for example umkreisSucheOrt while wasSuche is still set.
     * getLatestSuchParameter then still reports the higher-priority one until the new result
     * clears the rest.
     */
    private UmkreissucheKoordinatenParameter umkreisSuche;
    private UmkreissucheOrtParameter umkreisSucheOrt;
    /**
     * Opening-times filter of the last received result, read only to decide isFiltered; unlike the
     * seven parameter fields, nullifyOldParameters does not clear it. The local of the same name
     * in startNewSearchWithDefaultFilterData shadows it.
     */
    private Oeffnungszeitenfilter oeffnungszeitenfilter;
    private ThemenSucheParameterMitOrt themenSucheOrt;
    private ThemenSucheParameterMitGeoKoordinaten themenSucheUmkreis;
    private RubrikensucheParameterMitOrt rubrikenSucheOrt;
    private RubrikensucheParameterMitGeokoordinaten rubrikenSucheUmkreis;
    
    //current command, result and center GeoLocation
    private GeoLocationParameter searchCenterGeoLocation;
    /**
     * Last command posted to the bus; repostLatestSearchCommand sends it again, and
     * nullifyOldParameters leaves it in place.
     */
    private DefaultSearchCommand defaultSearchCommand;
    /**
     * Raw result list of the last received command; findSearchCenterGeoLocation reads its info
     * block.
     */
    private TeilnehmerlisteErgebnisDTO teilnehmerListe;
    /**
     * Used for string resources, for preferences and as the Context of coordinate requests. It
     * must be set before any result handler runs, because saveSearchPerformed calls
     * activity.getString. It is also needed for a filtered coordinate or rubric search with radius
     * "-1", which reads its fallback radius from resources.
     */
    private Activity activity;
    /**
     * True only when a coordinate-based command reported a map-section search. The paging and
     * filter methods pass it on to their coordinate requests, so the following requests go out
     * with the same flag.
     */
    private boolean isSearchInMapSection;
    /**
     * True when the last result had a trade filter or the "jetzt" opening-times filter; handed to
     * each DefaultSearchCommand.
     */
    private boolean isFiltered;
    

    private DefaultSearchResults () {
        
    }
    
    /**
     * Creates the instance lazily on the first call; every caller, including the bus registration
     * in startEventListener, works on this same object.
     */
    public static DefaultSearchResults getInstance () {
        if ( instance == null ) {
            instance = new DefaultSearchResults();
        }
        return instance;
    }
    
    /**
     * The Activity is kept across searches until the next call replaces it; result handlers and
     * filter methods rely on it being set.
     */
    public void setActivity ( Activity activity ) {
        this.activity = activity;
    }
    
    /**
     * Builds an Intent for DefaultSearchResultsActivity carrying only the two search terms; it
     * neither starts a search nor touches the stored state.
     */
    public Intent createInstance ( Context context, String what, String where ) {
        Intent defaultSearchResultsActivityIntent = new Intent( context,
                DefaultSearchResultsActivity.class );
        defaultSearchResultsActivityIntent.putExtra( "EXTRA_SEARCH_TERM_WHAT", what );
        defaultSearchResultsActivityIntent.putExtra( "EXTRA_SEARCH_TERM_WHERE", where );
        return defaultSearchResultsActivityIntent;
    }
    
    /**
     * Same as the two-term variant, plus the filter data and the opening time under their own
     * extra keys.
     */
    public Intent createInstance ( Context context, String what, String where,
            DefaultFilterData filterData,
            String openingTime ) {
        Intent defaultSearchResultsActivityIntent = new Intent( context,
                DefaultSearchResultsActivity.class );
        defaultSearchResultsActivityIntent.putExtra( "EXTRA_SEARCH_TERM_WHAT", what );
        defaultSearchResultsActivityIntent.putExtra( "EXTRA_SEARCH_TERM_WHERE", where );
        defaultSearchResultsActivityIntent.putExtra( "EXTRA_DEFAULT_FILTER_DATA", filterData );
        defaultSearchResultsActivityIntent.putExtra( "EXTRA_OPENING_TIME", openingTime );
        return defaultSearchResultsActivityIntent;
    }
    
    /**
     * Variant that carries only a title for the action bar and no search terms.
     */
    public Intent createInstance ( Context context, String actionBarTitle ) {
        Intent defaultSearchResultsActivityIntent = new Intent( context,
                DefaultSearchResultsActivity.class );
        defaultSearchResultsActivityIntent.putExtra( "EXTRA_ACTIONBAR_TITLE", actionBarTitle );
        return defaultSearchResultsActivityIntent;
    }
    
    /**
     * Registers this singleton once; the isRegistered check keeps a second call from registering
     * again and from reposting. After registering, each of the seven result command types is taken
     * off the sticky store and, if one was waiting, posted again as an ordinary event. A result
     * produced before the listener was registered therefore reaches the matching onEvent handler
     * now and does not stay sticky for later.
     */
    void startEventListener () {
        if ( !EventBusUtil.getInstance().isRegistered( getInstance() ) ) {
            EventBusUtil.getInstance().registerEventListener( getInstance() );
            for ( Class<? extends IEventMarker> eventClass : Arrays.asList(
                    WasSucheCommand.class,
                    UmkreissucheKoordinateCommand.class,
                    UmkreissucheCommand.class,
                    RubrikenSucheCommand.class,
                    RubrikSucheMitGeokoordinatenCommand.class,
                    ThemensucheCommand.class,
                    ThemensucheMitGeokoordinatenCommand.class ) ) {
                // removeStickyEvent gives null when nothing of that type is waiting, and only a
                // real event is reposted.
                IEventMarker stickyEvent = EventBusUtil.getInstance().removeStickyEvent( eventClass );
                if ( stickyEvent != null )
                    EventBusUtil.getInstance().postEvent( stickyEvent );
            }
        }
    }
    
    /**
     * Counterpart of startEventListener; after this call the object receives no further result
     * commands until startEventListener runs again.
     */
    void stopEventListener () {
        EventBusUtil.getInstance().unregisterEventListener( getInstance() );
    }
    
    /**
     * Returns the first non-null parameter object in a fixed order: was, coordinate radius, place
     * radius, rubric by place, rubric by coordinates, theme by place, theme by coordinates. It
     * returns null when no search has been recorded. loadMoreSubscriber dereferences the result,
     * so it needs a recorded search first; the instanceof chains elsewhere simply match no branch
     * on null.
     */
    private AbstractSuchParameter getLatestSuchParameter () {
        WasSucheParameter aWasSuche = wasSuche;
        if ( aWasSuche != null ) {
            return aWasSuche;
        } else {
            UmkreissucheKoordinatenParameter aUmkreisSuche = umkreisSuche;
            if ( aUmkreisSuche != null ) {
                return aUmkreisSuche;
            } else {
                UmkreissucheOrtParameter aUmkreisSucheOrt = umkreisSucheOrt;
                if ( aUmkreisSucheOrt != null ) {
                    return aUmkreisSucheOrt;
                } else {
                    RubrikensucheParameterMitOrt aRubrikenSucheOrt = rubrikenSucheOrt;
                    if ( aRubrikenSucheOrt != null ) {
                        return aRubrikenSucheOrt;
                    } else {
                        RubrikensucheParameterMitGeokoordinaten aRubrikenSucheUmkreis = rubrikenSucheUmkreis;
                        if ( aRubrikenSucheUmkreis != null ) {
                            return aRubrikenSucheUmkreis;
                        } else {
                            ThemenSucheParameterMitOrt aThemenSucheOrt = themenSucheOrt;
                            if ( aThemenSucheOrt != null ) {
                                return aThemenSucheOrt;
                            } else {
                                ThemenSucheParameterMitGeoKoordinaten aThemenSucheUmkreis = themenSucheUmkreis;
                                if ( aThemenSucheUmkreis != null ) {
                                    return aThemenSucheUmkreis;
                                } else {
                                    return null;
                                }
                            }
                        }
                    }
                }
            }
        }
    }
    
    /**
     * Sticky Empfangen und wegwerfen
     *
     * @param iEventMarker throw it away
     */
    public void onEvent ( IEventMarker iEventMarker ) {
        EventBusUtil.getInstance().removeStickyEvent( iEventMarker.getClass() );
    }
    
    /**
     * Every result handler follows the same order: note that a search ran, clear all old
     * parameters, store the new ones, then find the center. findSearchCenterGeoLocation must come
     * after nullifyOldParameters, because that call resets searchCenterGeoLocation to null.
     */
    public void onEvent ( WasSucheCommand wasSucheCommand ) {
        saveSearchPerformed();
        nullifyOldParameters();
        // Here the opening-times filter is dereferenced in the next step without a null check, so
        // a was-search result must carry one; the rubric and theme handlers accept null.
        oeffnungszeitenfilter = wasSucheCommand.getWasSuche().getOeffnungszeitenfilter();
        teilnehmerListe = wasSucheCommand.getTeilnehmerlisteErgebnisDTO();
        wasSuche = wasSucheCommand.getWasSuche();
        // Filtered means a trade filter is present or the opening-times filter prints the same as
        // Oeffnungszeitenfilter.jetzt. For example, an empty trade filter with "jetzt" gives true,
        // and an empty trade filter with any other value gives false.
        isFiltered = !wasSuche.getBranchenFilter().isEmpty() ||
                oeffnungszeitenfilter.toString().equals( Oeffnungszeitenfilter.jetzt.toString() );
        isSearchInMapSection = false;
        findSearchCenterGeoLocation();
        // A plain was search has no radius, so "0" goes into the radius slot.
        defaultSearchCommand = new DefaultSearchCommand( teilnehmerListe, wasSuche.getWas(),
                wasSuche.getStart(), "0", isFiltered );
        // Posting is the last step, so subscribers see the command only after every field above
        // has been updated.
        EventBusUtil.getInstance().postEvent( defaultSearchCommand );
    }
    
    /**
     * Coordinate radius result: same steps as the was handler, but the radius comes from the
     * parameters and the map-section flag from the command.
     */
    public void onEvent ( UmkreissucheKoordinateCommand umkreissucheKoordinateCommand ) {
        saveSearchPerformed();
        nullifyOldParameters();
        oeffnungszeitenfilter = umkreissucheKoordinateCommand.getUmkreisSuche().getOeffnungszeitenfilter();
        teilnehmerListe = umkreissucheKoordinateCommand.getTeilnehmerlisteErgebnisDTO();
        umkreisSuche = umkreissucheKoordinateCommand.getUmkreisSuche();
        isFiltered = !umkreisSuche.getBranchenFilter().isEmpty() ||
                oeffnungszeitenfilter.toString().equals( Oeffnungszeitenfilter.jetzt.toString() );
        isSearchInMapSection = umkreissucheKoordinateCommand.isSearchInMapSection();
        findSearchCenterGeoLocation();
        defaultSearchCommand = new DefaultSearchCommand( teilnehmerListe, umkreisSuche.getWas(),
                umkreisSuche.getStart(), umkreisSuche.getRadius(), isFiltered );
        // Only the coordinate-based handlers pass the map-section flag on to the command; the
        // place-based ones leave the command's own value.
        defaultSearchCommand.setSearchInMapSection( isSearchInMapSection );
        EventBusUtil.getInstance().postEvent( defaultSearchCommand );
    }
    
    /**
     * Radius search around a named place; isSearchInMapSection is always reset to false here.
     */
    public void onEvent ( UmkreissucheCommand umkreissucheCommand ) {
        saveSearchPerformed();
        nullifyOldParameters();
        oeffnungszeitenfilter = umkreissucheCommand.getUmkreisSuche().getOeffnungszeitenfilter();
        teilnehmerListe = umkreissucheCommand.getTeilnehmerlisteErgebnisDTO();
        umkreisSucheOrt = umkreissucheCommand.getUmkreisSuche();
        isFiltered = !umkreisSucheOrt.getBranchenFilter().isEmpty() ||
                oeffnungszeitenfilter.toString().equals( Oeffnungszeitenfilter.jetzt.toString() );
        isSearchInMapSection = false;
        findSearchCenterGeoLocation();
        defaultSearchCommand = new DefaultSearchCommand( teilnehmerListe, umkreisSucheOrt.getWas(),
                umkreisSucheOrt.getStart(), umkreisSucheOrt.getRadius(), isFiltered );
        EventBusUtil.getInstance().postEvent( defaultSearchCommand );
    }
    
    /**
     * Rubric search by place: the displayed term is built from the rubric names, and the command
     * is marked as a rubric search.
     */
    public void onEvent ( RubrikenSucheCommand rubrikenSucheCommand ) {
        saveSearchPerformed();
        nullifyOldParameters();
        oeffnungszeitenfilter = rubrikenSucheCommand.getRubrikensuche().getOeffnungszeitenfilter();
        teilnehmerListe = rubrikenSucheCommand.getTeilnehmerlisteErgebnisDTO();
        rubrikenSucheOrt = rubrikenSucheCommand.getRubrikensuche();
        isFiltered = !rubrikenSucheOrt.getBranchenFilter().isEmpty() ||
                oeffnungszeitenfilter.toString().equals( Oeffnungszeitenfilter.jetzt.toString() );
        isSearchInMapSection = false;
        findSearchCenterGeoLocation();
        // Names are appended with no separator, so rubrics "Arzt" and "Apotheke" give
        // "ArztApotheke". getCurrentWhatSearchTerm uses BaseSearchResults.convertRubricsToString
        // instead, so the two texts can differ.
        StringBuilder rubriknamen = new StringBuilder();
        for ( RubrikDTO rubrik : rubrikenSucheOrt.getRubriken() )
            rubriknamen.append( rubrik.getName() );
        defaultSearchCommand = new DefaultSearchCommand( teilnehmerListe, rubriknamen.toString(),
                rubrikenSucheOrt.getStart(), rubrikenSucheOrt.getRadius(), isFiltered );
        defaultSearchCommand.setRubricSearch( true );
        EventBusUtil.getInstance().postEvent( defaultSearchCommand );
    }
    
    public void onEvent ( RubrikSucheMitGeokoordinatenCommand rubrikenSucheGeokoordinatenCommand ) {
        saveSearchPerformed();
        nullifyOldParameters();
        oeffnungszeitenfilter = rubrikenSucheGeokoordinatenCommand.getRubrikensuche().getOeffnungszeitenfilter();
        teilnehmerListe = rubrikenSucheGeokoordinatenCommand.getTeilnehmerlisteErgebnisDTO();
        rubrikenSucheUmkreis = rubrikenSucheGeokoordinatenCommand.getRubrikensuche();
        // Here a null opening-times filter counts as not filtered. Because && binds tighter than
        // ||, this reads: trade filter non-empty, OR (filter non-null AND equal to "jetzt").
        isFiltered = !rubrikenSucheUmkreis.getBranchenFilter().isEmpty() ||
                oeffnungszeitenfilter != null
                        && oeffnungszeitenfilter.toString().equals(
                        Oeffnungszeitenfilter.jetzt.toString() );
        isSearchInMapSection = rubrikenSucheGeokoordinatenCommand.isSearchInMapSection();
        findSearchCenterGeoLocation();
        StringBuilder rubriknamen = new StringBuilder();
        for ( RubrikDTO rubrik : rubrikenSucheUmkreis.getRubriken() )
            rubriknamen.append( rubrik.getName() );
        defaultSearchCommand = new DefaultSearchCommand( teilnehmerListe, rubriknamen.toString(),
                rubrikenSucheUmkreis.getStart(), rubrikenSucheUmkreis.getRadius(), isFiltered );
        defaultSearchCommand.setRubricSearch( true );
        defaultSearchCommand.setSearchInMapSection( isSearchInMapSection );
        EventBusUtil.getInstance().postEvent( defaultSearchCommand );
    }
    
    /**
     * Theme search by place: the term is the ThemenDTO's toString, the radius slot is empty, and
     * the command is flagged as a rubric search like the rubric handlers.
     */
    public void onEvent ( ThemensucheCommand themensucheCommand ) {
        saveSearchPerformed();
        nullifyOldParameters();
        oeffnungszeitenfilter = themensucheCommand.getThemensuche().getOeffnungszeitenfilter();
        teilnehmerListe = themensucheCommand.getTeilnehmerlisteErgebnisDTO();
        themenSucheOrt = themensucheCommand.getThemensuche();
        isFiltered = !themenSucheOrt.getBranchenFilter().isEmpty() ||
                oeffnungszeitenfilter != null
                        && oeffnungszeitenfilter.toString().equals(
                        Oeffnungszeitenfilter.jetzt.toString() );
        isSearchInMapSection = false;
        findSearchCenterGeoLocation();
        defaultSearchCommand = new DefaultSearchCommand( teilnehmerListe, themenSucheOrt.getThemenDTO().toString(),
                themenSucheOrt.getStart(), "", isFiltered );
        defaultSearchCommand.setRubricSearch( true );
        EventBusUtil.getInstance().postEvent( defaultSearchCommand );
    }
    
    
    /**
     * Theme search around coordinates: like the place variant, but with a radius and the
     * map-section flag from the command.
     */
    public void onEvent ( ThemensucheMitGeokoordinatenCommand themensucheMitGeokoordinatenCommand ) {
        saveSearchPerformed();
        nullifyOldParameters();
        oeffnungszeitenfilter = themensucheMitGeokoordinatenCommand.getThemenSucheParameterMitGeoKoordinaten().getOeffnungszeitenfilter();
        teilnehmerListe = themensucheMitGeokoordinatenCommand.getTeilnehmerlisteErgebnisDTO();
        themenSucheUmkreis = themensucheMitGeokoordinatenCommand.getThemenSucheParameterMitGeoKoordinaten();
        isFiltered = !themenSucheUmkreis.getBranchenFilter().isEmpty() ||
                oeffnungszeitenfilter != null
                        && oeffnungszeitenfilter.toString().equals(
                        Oeffnungszeitenfilter.jetzt.toString() );
        isSearchInMapSection = themensucheMitGeokoordinatenCommand.isSearchInMapSection();
        findSearchCenterGeoLocation();
        defaultSearchCommand = new DefaultSearchCommand( teilnehmerListe, themenSucheUmkreis.getThemenDTO().toString(),
                themenSucheUmkreis.getStart(), themenSucheUmkreis.getRadius(), isFiltered );
        defaultSearchCommand.setRubricSearch( true );
        defaultSearchCommand.setSearchInMapSection( isSearchInMapSection );
        EventBusUtil.getInstance().postEvent( defaultSearchCommand );
    }
    
    /**
     * Sends the stored command to subscribers again without issuing a new request.
     */
    public void repostLatestSearchCommand () {
        try {
            EventBusUtil.getInstance().postEvent( defaultSearchCommand );
        } catch ( NullPointerException ignored ) {
            //Nothing to do, we just dont post! No command, no result.
        }
    }
    
    /**
     * With a non-empty where, a new was search in that place is sent. With an empty where,
     * GSLocationManager is asked for the device location; once it arrives, a coordinate radius
     * search with radius "" runs outside the map section. In both cases the result comes back as a
     * command for the onEvent handlers, and no activity is started here.
     */
    void handleEditedSearch ( Activity activity, String what, String where ) {
        if ( !TextUtils.isEmpty( where ) ) {
            TeilnehmerInEinemOrtRequest.getTeilnehmer(
                    WasSucheParameter
                            .builder()
                            .setWas( what )
                            .setWo( where )
                            .build() );
        } else {
            // The message built from the two resources is handed to the location manager for
            // missing location permission. Unlike getGeolocationAndStartSearch, no fallback
            // listener is set here.
            GSLocationManager locationManager = new GSLocationManager(
                    activity,
                    location -> TeilnehmerWasKoordinatenRequest.getTeilnehmer(
                            AreaRequestCreator.INSTANCE.createUmkreissucheKoordinatenSucheLocation(
                                    activity,
                                    what,
                                    location,
                                    0,
                                    "" ),
                            false,
                            activity ),
                    activity.getString( R.string.location_not_granted_request,
                                        activity.getString(
                                                R.string.location_not_granted_description_discover ) ) );
            locationManager.connect();
        }
    }
    
    /**
     * Die zuletzt für eine Anfrage verwendeten Daten werden vorgehalten und jedesmal, wenn "Mehr Daten" geklickt wird,
     * mit neuem Start befüllt und neu angefragt.
     */
    void loadMoreSubscriber () {
        // The next page starts right after the current one: start 0 with anzahl 20 gives 20, and
        // the following click gives 40. This works because each expand method stores its new
        // parameters before sending the request. The matching expand method keeps every other
        // setting and replaces only the start.
        int start = getLatestSuchParameter().getStart() + getLatestSuchParameter().getAnzahl();
        // Same priority as getLatestSuchParameter, so only the type of the highest-priority stored
        // object decides which request is sent.
        if ( getLatestSuchParameter() instanceof WasSucheParameter ) {
            expandWasSuche( start );
        } else if ( getLatestSuchParameter() instanceof UmkreissucheKoordinatenParameter ) {
            expandUmkreisSuche( start );
        } else if ( getLatestSuchParameter() instanceof UmkreissucheOrtParameter ) {
            expandUmkreisSucheMitOrt( start );
        } else if ( getLatestSuchParameter() instanceof RubrikensucheParameterMitOrt ) {
            expandRubrikenSucheMitOrt( start );
        } else if ( getLatestSuchParameter() instanceof RubrikensucheParameterMitGeokoordinaten ) {
            expandRubrikenSucheMitKoordinaten( start );
        } else if ( getLatestSuchParameter() instanceof ThemenSucheParameterMitOrt ) {
            expandThemenSucheMitOrt( start );
        } else if ( getLatestSuchParameter() instanceof ThemenSucheParameterMitGeoKoordinaten ) {
            expandThemenSucheMitKoordinaten( start );
        }
    }
    
    /**
     * Rebuilds the was search with its current trade filter, sorting, opening-times and bank group
     * filters; only the start changes.
     */
    private void expandWasSuche ( int start ) {
        wasSuche = WhatRequestCreator.createFilteredWasWoSuche( wasSuche.getWas(), wasSuche.getWo(),
                wasSuche.getBranchenFilter(), wasSuche.getSortierung(), start, wasSuche.getOeffnungszeitenfilter(),
                wasSuche.getBankengruppenfilter() );
        TeilnehmerInEinemOrtRequest.getTeilnehmer( wasSuche );
    }
    
    /**
     * Coordinate searches pass the map-section flag and the stored Activity, as the first page's
     * request did.
     */
    private void expandUmkreisSuche ( int start ) {
        umkreisSuche = AreaRequestCreator.INSTANCE.createFilteredUmkreissucheKoordinatenSuche( umkreisSuche.getWas(),
                umkreisSuche.getGeoLocationParameter(), umkreisSuche.getRadius(), umkreisSuche.getBranchenFilter(),
                umkreisSuche.getSortierung(), start, umkreisSuche.getOeffnungszeitenfilter(), umkreisSuche.getBankengruppenfilter() );
        TeilnehmerWasKoordinatenRequest.getTeilnehmer( umkreisSuche, isSearchInMapSection, activity );
    }
    
    private void expandUmkreisSucheMitOrt ( int start ) {
        umkreisSucheOrt = AreaRequestCreator.INSTANCE.createFilteredUmkreissucheOrtSuche( umkreisSucheOrt.getWas(),
                umkreisSucheOrt.getWo(), umkreisSucheOrt.getRadius(), umkreisSucheOrt.getBranchenFilter(),
                umkreisSucheOrt.getSortierung(), start, umkreisSucheOrt.getOeffnungszeitenfilter(),
                umkreisSucheOrt.getBankengruppenfilter() );
        TeilnehmerWasWoUmkreisRequest.getTeilnehmer( umkreisSucheOrt );
    }
    
    /**
     * Rubric and theme parameters carry no bank group filter, so none is passed on.
     */
    private void expandRubrikenSucheMitOrt ( int start ) {
        rubrikenSucheOrt = RubricRequestCreator.createFilteredRubrikenSucheInOrt( rubrikenSucheOrt.getRubriken(),
                rubrikenSucheOrt.getWo(), rubrikenSucheOrt.getRadius(), rubrikenSucheOrt.getBranchenFilter(),
                rubrikenSucheOrt.getSortierung(), start, rubrikenSucheOrt.getOeffnungszeitenfilter() );
        TeilnehmerRubrikenRequest.getTeilnehmer( rubrikenSucheOrt );
    }
    
    private void expandRubrikenSucheMitKoordinaten ( int start ) {
        rubrikenSucheUmkreis = RubricRequestCreator.createFilteredRubrikenSucheMitKoordinaten( rubrikenSucheUmkreis.getRubriken(),
                rubrikenSucheUmkreis.getGeoLocationParameter(), rubrikenSucheUmkreis.getRadius(),
                rubrikenSucheUmkreis.getBranchenFilter(),
                rubrikenSucheUmkreis.getSortierung(), start, rubrikenSucheUmkreis.getOeffnungszeitenfilter() );
        TeilnehmerRubrikenRequest.getTeilnehmer( rubrikenSucheUmkreis, isSearchInMapSection, activity );
    }
    
    /**
     * The theme search by place has no radius to carry over.
     */
    private void expandThemenSucheMitOrt ( int start ) {
        themenSucheOrt = ThemenRequestCreator.createFilteredThemenSucheInOrt( themenSucheOrt.getThemenDTO(),
                themenSucheOrt.getWo(),
                themenSucheOrt.getBranchenFilter(), themenSucheOrt.getSortierung(), start,
                themenSucheOrt.getOeffnungszeitenfilter() );
        TeilnehmerThemenRequest.getTeilnehmer( themenSucheOrt );
    }
    
    private void expandThemenSucheMitKoordinaten ( int start ) {
        themenSucheUmkreis = ThemenRequestCreator.createFilteredThemenSucheMitKoordinaten( themenSucheUmkreis.getThemenDTO(),
                themenSucheUmkreis.getGeoLocationParameter(), themenSucheUmkreis.getRadius(),
                themenSucheUmkreis.getBranchenFilter(), themenSucheUmkreis.getSortierung(), start,
                themenSucheUmkreis.getOeffnungszeitenfilter() );
        TeilnehmerThemenRequest.getTeilnehmer( themenSucheUmkreis, isSearchInMapSection, activity );
    }
    
    /**
     * Treats nePos as the new search point; GeoLocationParameter receives longitude first,
     * latitude second. Was and radius searches become a coordinate was search. Every other case,
     * including theme searches and no stored search, becomes a rubric search with coordinates.
     * Both use the current what term.
     */
    void startSearchInMapSection ( Context context, Position nePos ) {
        GeoLocationParameter neCorner = new GeoLocationParameter( nePos.getLongitude(), nePos.getLatitude() );
        if ( getLatestSuchParameter() instanceof WasSucheParameter
                || getLatestSuchParameter() instanceof UmkreissucheKoordinatenParameter
                || getLatestSuchParameter() instanceof UmkreissucheOrtParameter ) {
            startWhatSearchInMapSection( context, neCorner );
        } else {
            startRubricSearchInMapSection( context, neCorner );
        }
    }
    
    /**
     * Passes true as the map-section flag together with the stored Activity.
     */
    private void startWhatSearchInMapSection ( Context context, GeoLocationParameter location ) {
        TeilnehmerWasKoordinatenRequest.getTeilnehmer(
                AreaRequestCreator.INSTANCE.createUmkreissucheKoordinatenSuche( context,
                        getCurrentWhatSearchTerm(),
                        location,
                        0 ),
                true,
                activity );
    }
    
    /**
     * The current what term, for rubric searches the joined rubric names, goes to
     * RubricRequestCreator with an empty radius and the map-section flag true.
     */
    private void startRubricSearchInMapSection ( Context context, GeoLocationParameter location ) {
        TeilnehmerRubrikenRequest.getTeilnehmer(
                RubricRequestCreator.createRubrikSucheMitKoordinaten( context, getCurrentWhatSearchTerm(), location, 0,
                        "" ),
                true, activity );
    }
    
    /**
     * Requests the device location; on success startWithGeolocation runs the search with an empty
     * radius. If location is not allowed, the stored default place is used instead. When no
     * default place is stored, the boolean result is ignored and neither a search nor a screen
     * starts.
     */
    public void getGeolocationAndStartSearch ( Activity activity, DefaultSearchTypes searchType, String what ) {
        GSLocationManager locationManager = new GSLocationManager(
                activity,
                location ->
                        startWithGeolocation( activity, searchType, what, location, "" ),
                activity.getString( R.string.location_not_granted_request,
                                    activity.getString( R.string.location_not_granted_description_discover ) ) );
        locationManager.setNotAllowedListener( () -> startInDerNaeheWithDefaultLocation( activity, searchType, what, "" ) );
        locationManager.connect();
    }
    
    /**
     * Same as getGeolocationAndStartSearch, but the given radius is passed to both the location
     * path and the default-place path.
     */
    public void getGeolocationAndStartSearchWithCustomRadius ( Activity activity, DefaultSearchTypes searchType, String what,
                                                               String radius ) {
        GSLocationManager locationManager = new GSLocationManager(
                activity,
                location ->
                        startWithGeolocation( activity, searchType, what, location, radius ),
                activity.getString( R.string.location_not_granted_request,
                                    activity.getString( R.string.location_not_granted_description_discover ) ) );
        locationManager.setNotAllowedListener( () -> startInDerNaeheWithDefaultLocation( activity, searchType, what, radius ) );
        locationManager.connect();
    }
    
    /**
     * Sends the coordinate request first and then opens the results screen with an empty where
     * term. The result arrives later through the onEvent handlers, and a search type without a
     * case does nothing.
     */
    private void startWithGeolocation ( Activity activity, DefaultSearchTypes searchType, String what,
                                        Location location,
                                        String radius ) {
        switch ( searchType ) {
            case DEFAULT_SEARCH:
                TeilnehmerWasKoordinatenRequest.getTeilnehmer(
                        AreaRequestCreator.INSTANCE.createUmkreissucheKoordinatenSucheLocation( activity,
                                what, location, 0, radius ),
                        false,
                        activity );
                activity.startActivity( getInstance().createInstance( activity, what, "" ) );
                break;
            case RUBRIC_SEARCH:
                TeilnehmerRubrikenRequest.getTeilnehmer(
                        RubricRequestCreator.createRubrikSucheMitKoordinaten( activity, what, location, 0, radius ),
                        false, activity );
                activity.startActivity( getInstance().createInstance( activity, what, "" ) );
                break;
            case THEMES_SEARCH:
                TeilnehmerThemenRequest.getTeilnehmer(
                        ThemenRequestCreator.createThemenSucheMitKoordinaten( activity, what, location, 0, radius ),
                        false, activity );
                activity.startActivity( getInstance().createInstance( activity, what, "" ) );
                break;
            default:
                break;
        }
    }
    
    /**
     * @return true if a default location is stored and the search was started, false if no default location was found
     */
    private boolean startInDerNaeheWithDefaultLocation ( Activity activity, DefaultSearchTypes searchType, String what,
                                                         String radius ) {
        // Reads the default place from preferences; null or empty means none is stored, and the
        // method returns false without starting anything.
        String defaultLocation = PreferencesHelper.readString( activity.getString( R.string.KEY_DEFAULT_LOCATION ),
                null, activity );
        if ( TextUtils.isEmpty( defaultLocation ) ) {
            return false;
        } else {
            switch ( searchType ) {
                // Without a radius, a plain was search in the place is sent; with one, a radius
                // search around the place. Rubric searches pass the radius on even when it is
                // empty, and theme searches ignore it.
                case DEFAULT_SEARCH:
                    if ( TextUtils.isEmpty( radius ) ) {
                        TeilnehmerInEinemOrtRequest.getTeilnehmer( WhatRequestCreator.createWasWoSuche( what,
                                defaultLocation, 0 ) );
                    } else {
                        TeilnehmerWasWoUmkreisRequest.getTeilnehmer(
                                AreaRequestCreator.INSTANCE.createUmkreissucheOrtSuche( activity,
                                        what, defaultLocation, 0, radius ) );
                    }
                    // The results screen gets the default place as its where term, unlike the
                    // geolocation path, which passes "".
                    activity.startActivity( getInstance().createInstance( activity, what, defaultLocation ) );
                    break;
                case RUBRIC_SEARCH:
                    TeilnehmerRubrikenRequest.getTeilnehmer(
                            RubricRequestCreator.createRubrikSucheInOrt( activity,
                                    what, defaultLocation, 0, radius ) );
                    activity.startActivity( getInstance().createInstance( activity, what, defaultLocation ) );
                    break;
                case THEMES_SEARCH:
                    TeilnehmerThemenRequest.getTeilnehmer(
                            ThemenRequestCreator.createThemenSucheInOrt(
                                    what,
                                    defaultLocation, 0 ) );
                    activity.startActivity( getInstance().createInstance( activity, what, defaultLocation ) );
                    break;
                default:
                    break;
            }
            // True for every search type, including one without a case, once a default place
            // exists.
            return true;
        }
    }
    
    /**
     * Reports the result view to the tracker under the name "Trefferliste" with the command's
     * result list, radius and new-search flag.
     */
    public void doEverythingWithTracking ( Context context, DefaultSearchCommand command,
                                           String what, String where,
                                           DefaultFilterData filterData, boolean isIntentOnSearch,
                                           boolean intentOnNationwideSearch ) {
        // A null or empty where is replaced by the localized current-location label before
        // tracking.
        if ( where == null || where.isEmpty() ) {
            where = context.getString( R.string.Am_aktuellen_Ort );
        }
        TrackerWrapper.trackViewSearch( "Trefferliste", command.getTeilnehmerlisteErgebnisDTO(), what, where, false,
                command.getRadius(), command.isNewSearchRequest() );
    }
    
    /**
     * Turns the filter screen data into request values and restarts the current search from start
     * 0. The radius becomes text, so -1 arrives as "-1", the value the branches below test for.
     * The shared relevance flag is set before the request so it matches the chosen order.
     * Selecting retail cash withdrawal adds "einzelhandel" to the bank group filter, which only
     * the was and radius branches pass on.
     */
    void startNewSearchWithDefaultFilterData ( DefaultFilterData defaultFilterData ) {
        List<FilterDTO> branchFilter = FilterHelper.convertCheckedFilterIdsToDTO(
                defaultFilterData.getCheckedTrades() );
        String radius = String.valueOf( defaultFilterData.getRadius() );
        Sortierung sortierung = OrderHelper.convertSearchOrderToSortierung( defaultFilterData.getOrder() );
        Oeffnungszeitenfilter oeffnungszeitenfilter = OpeningTimesHelper.getOeffnungszeitenfilter(
                defaultFilterData );
        BaseSearchResultsSingleton.getInstance().setRelevanceSorted( sortierung.equals( Sortierung.relevanz ) );
        Bankengruppenfilter bankengruppenfilter = new Bankengruppenfilter();
        if ( defaultFilterData.isCashDrawRetailSelected() ) bankengruppenfilter.add( "einzelhandel" );
        if ( getLatestSuchParameter() instanceof WasSucheParameter ) {
            startFilteredWasSuche( branchFilter, sortierung, radius, oeffnungszeitenfilter, bankengruppenfilter );
        } else if ( getLatestSuchParameter() instanceof UmkreissucheKoordinatenParameter ) {
            startFilteredUmkreisSuche( branchFilter, sortierung, radius, oeffnungszeitenfilter, bankengruppenfilter );
        } else if ( getLatestSuchParameter() instanceof UmkreissucheOrtParameter ) {
            startFilteredUmkreisSucheMitOrt( branchFilter, sortierung, radius, oeffnungszeitenfilter, bankengruppenfilter );
        } else if ( getLatestSuchParameter() instanceof RubrikensucheParameterMitOrt ) {
            startFilteredRubrikenSucheMitOrt( branchFilter, sortierung, radius, oeffnungszeitenfilter);
        } else if ( getLatestSuchParameter() instanceof RubrikensucheParameterMitGeokoordinaten ) {
            startFilteredRubrikenSucheMitKoordinaten( branchFilter, sortierung, radius, oeffnungszeitenfilter );
        } else if ( getLatestSuchParameter() instanceof ThemenSucheParameterMitOrt ) {
            startFilteredThemenSucheMitOrt( branchFilter, sortierung, oeffnungszeitenfilter );
        } else if ( getLatestSuchParameter() instanceof ThemenSucheParameterMitGeoKoordinaten ) {
            startFilteredThemenSucheMitKoordinaten( branchFilter, sortierung, radius, oeffnungszeitenfilter );
        }
    }
    
    /**
     * Distance sorting or a set radius turns the was search into a radius search around its place,
     * and a "-1" radius then becomes "30000". For example, entfernung with "-1" gives radius
     * "30000", and relevanz with "5000" gives "5000". Relevanz with "-1" stays a was search from
     * start 0.
     */
    private void startFilteredWasSuche ( List<FilterDTO> branchFilter, Sortierung sortierung,
                                         String radius, Oeffnungszeitenfilter oeffnungszeitenfilter,
                                         Bankengruppenfilter bankengruppenfilter) {
        if ( sortierung.equals( Sortierung.entfernung ) || !radius.equals( "-1" ) ) {
            convertWasToUmkreisSucheWithFilter( branchFilter, sortierung, radius.equals( "-1" ) ? "30000" : radius,
                    oeffnungszeitenfilter, bankengruppenfilter );
        } else {
            wasSuche = WhatRequestCreator.createFilteredWasWoSuche( wasSuche.getWas(), wasSuche.getWo(), branchFilter,
                    sortierung, 0,
                    oeffnungszeitenfilter, bankengruppenfilter );
            TeilnehmerInEinemOrtRequest.getTeilnehmer( wasSuche );
        }
    }
    
    /**
     * Builds the radius search from the was term and place of the stored wasSuche. umkreisSucheOrt
     * is set while wasSuche stays non-null until the result arrives and its handler clears the
     * others.
     */
    private void convertWasToUmkreisSucheWithFilter ( List<FilterDTO> branchenfilter, Sortierung sortierung,
                                                      String radius, Oeffnungszeitenfilter oeffnungszeitenfilter,
                                                      Bankengruppenfilter bankengruppenfilter ) {
        umkreisSucheOrt = AreaRequestCreator.INSTANCE.createFilteredUmkreissucheOrtSuche( wasSuche.getWas(), wasSuche.getWo(),
                radius, branchenfilter,
                sortierung, 0,
                oeffnungszeitenfilter,
                bankengruppenfilter );
        TeilnehmerWasWoUmkreisRequest.getTeilnehmer( umkreisSucheOrt );
    }
    
    /**
     * Radius "-1" turns the place radius search back into a plain was search; any other value
     * keeps it a radius search with the new radius.
     */
    private void startFilteredUmkreisSucheMitOrt ( List<FilterDTO> branchFilter, Sortierung sortierung,
                                                   String radius,
                                                   Oeffnungszeitenfilter oeffnungszeitenfilter,
                                                   Bankengruppenfilter bankengruppenfilter) {
        if ( radius.equals( "-1" ) ) {
            convertUmkreisToWasSucheWithFilter( branchFilter, sortierung, oeffnungszeitenfilter, bankengruppenfilter );
        } else {
            umkreisSucheOrt = AreaRequestCreator.INSTANCE.createFilteredUmkreissucheOrtSuche( umkreisSucheOrt.getWas(),
                    umkreisSucheOrt.getWo(), radius, branchFilter,
                    sortierung, 0,
                    oeffnungszeitenfilter,
                    bankengruppenfilter );
            TeilnehmerWasWoUmkreisRequest.getTeilnehmer( umkreisSucheOrt );
        }
    }
    
    /**
     * Uses start 0 and the new filters, with the was term and place taken from umkreisSucheOrt.
     */
    private void convertUmkreisToWasSucheWithFilter ( List<FilterDTO> branchenfilter, Sortierung sortierung,
                                                      Oeffnungszeitenfilter oeffnungszeitenfilter,
                                                      Bankengruppenfilter bankengruppenfilter) {
        wasSuche = WhatRequestCreator.createFilteredWasWoSuche( umkreisSucheOrt.getWas(), umkreisSucheOrt.getWo(),
                branchenfilter,
                sortierung, 0,
                oeffnungszeitenfilter, bankengruppenfilter);
        TeilnehmerInEinemOrtRequest.getTeilnehmer( wasSuche );
    }
    
    /**
     * A coordinate search always keeps a radius: "-1" is replaced by the R.string.radius resource,
     * read through the stored Activity.
     */
    private void startFilteredUmkreisSuche ( List<FilterDTO> branchenfilter, Sortierung sortierung, String radius,
                                             Oeffnungszeitenfilter oeffnungszeitenfilter,
            Bankengruppenfilter bankengruppenfilter) {
        umkreisSuche = AreaRequestCreator.INSTANCE.createFilteredUmkreissucheKoordinatenSuche( umkreisSuche.getWas(),
                umkreisSuche.getGeoLocationParameter(),
                radius.equals( "-1" ) ? activity.getResources().getString( R.string.radius ) : radius, branchenfilter,
                sortierung, 0,
                oeffnungszeitenfilter,
                bankengruppenfilter);
        TeilnehmerWasKoordinatenRequest.getTeilnehmer( umkreisSuche, isSearchInMapSection, activity );
    }
    
    /**
     * The rubric search by place falls back to R.string.emergency_radius instead of
     * R.string.radius when the radius is "-1".
     */
    private void startFilteredRubrikenSucheMitOrt ( List<FilterDTO> branchenfilter, Sortierung sortierung,
                                                    String radius, Oeffnungszeitenfilter oeffnungszeitenfilter ) {
        rubrikenSucheOrt = RubricRequestCreator.createFilteredRubrikenSucheInOrt( rubrikenSucheOrt.getRubriken(),
                rubrikenSucheOrt.getWo(),
                radius.equals( "-1" ) ? activity.getResources().getString( R.string.emergency_radius ) : radius,
                branchenfilter, sortierung, 0,
                oeffnungszeitenfilter );
        TeilnehmerRubrikenRequest.getTeilnehmer( rubrikenSucheOrt );
    }
    
    /**
     * Like startFilteredUmkreisSuche, "-1" becomes the R.string.radius value, and the map-section
     * flag is passed on.
     */
    private void startFilteredRubrikenSucheMitKoordinaten ( List<FilterDTO> branchenfilter, Sortierung sortierung,
                                                            String radius, Oeffnungszeitenfilter oeffnungszeitenfilter ) {
        rubrikenSucheUmkreis = RubricRequestCreator.createFilteredRubrikenSucheMitKoordinaten( rubrikenSucheUmkreis.getRubriken(),
                rubrikenSucheUmkreis.getGeoLocationParameter(),
                radius.equals( "-1" ) ? activity.getResources().getString( R.string.radius ) : radius, branchenfilter,
                sortierung, 0,
                oeffnungszeitenfilter );
        TeilnehmerRubrikenRequest.getTeilnehmer( rubrikenSucheUmkreis, isSearchInMapSection, activity );
    }
    
    /**
     * Takes no radius: theme searches by place do not use the radius from the filter screen.
     */
    private void startFilteredThemenSucheMitOrt ( List<FilterDTO> branchenfilter, Sortierung sortierung,
                                                  Oeffnungszeitenfilter oeffnungszeitenfilter ) {
        themenSucheOrt = ThemenRequestCreator.createFilteredThemenSucheInOrt( themenSucheOrt.getThemenDTO(), themenSucheOrt.getWo(),
                branchenfilter,
                sortierung, 0, oeffnungszeitenfilter );
        TeilnehmerThemenRequest.getTeilnehmer( themenSucheOrt );
    }
    
    /**
     * "-1" becomes R.string.radius, as for the other coordinate searches.
     */
    private void startFilteredThemenSucheMitKoordinaten ( List<FilterDTO> branchenfilter, Sortierung sortierung, String radius,
                                                          Oeffnungszeitenfilter oeffnungszeitenfilter ) {
        themenSucheUmkreis = ThemenRequestCreator.createFilteredThemenSucheMitKoordinaten( themenSucheUmkreis.getThemenDTO(),
                themenSucheUmkreis.getGeoLocationParameter(),
                radius.equals( "-1" ) ? activity.getResources().getString( R.string.radius ) : radius, branchenfilter,
                sortierung, 0,
                oeffnungszeitenfilter );
        TeilnehmerThemenRequest.getTeilnehmer( themenSucheUmkreis, isSearchInMapSection, activity );
    }
    
    /**
     * Takes X and Y of the server-reported search center, in that order, as the two
     * GeoLocationParameter arguments. A missing part of that chain throws NullPointerException,
     * which is logged. Inside a result handler, the field then stays at the null that
     * nullifyOldParameters set.
     */
    private void findSearchCenterGeoLocation () {
        //if api response is valid but contains no values
        try {
            searchCenterGeoLocation = new GeoLocationParameter(
                    teilnehmerListe.getInfo().getSuchmittelpunktKoordinaten().getX().doubleValue(),
                    teilnehmerListe.getInfo().getSuchmittelpunktKoordinaten().getY().doubleValue() );
        } catch ( NullPointerException nex ) {
            Timber.e( "Keine Treffer => Keine Suchmittelpunkt-Koordinaten" );
        }
    }
    
    /**
     * Same priority order as getLatestSuchParameter. Rubric terms are joined by
     * BaseSearchResults.convertRubricsToString, themes use ThemenDTO.toString, and the result is
     * "" when nothing is stored.
     */
    public String getCurrentWhatSearchTerm () {
        String suchbegriff = "";
        WasSucheParameter aWasSuche = wasSuche;
        if ( aWasSuche != null ) {
            suchbegriff = aWasSuche.getWas();
        } else {
            UmkreissucheKoordinatenParameter aUmkreisSuche = umkreisSuche;
            if ( aUmkreisSuche != null ) {
                suchbegriff = aUmkreisSuche.getWas();
            } else {
                UmkreissucheOrtParameter aUmkreisSucheOrt = umkreisSucheOrt;
                if ( aUmkreisSucheOrt != null ) {
                    suchbegriff = aUmkreisSucheOrt.getWas();
                } else {
                    RubrikensucheParameterMitOrt aRubrikenSucheOrt = rubrikenSucheOrt;
                    if ( aRubrikenSucheOrt != null ) {
                        suchbegriff = BaseSearchResults.convertRubricsToString(
                                aRubrikenSucheOrt.getRubriken() );
                    } else {
                        RubrikensucheParameterMitGeokoordinaten aRubrikenSucheUmkreis = rubrikenSucheUmkreis;
                        if ( aRubrikenSucheUmkreis != null ) {
                            suchbegriff = BaseSearchResults
                                    .convertRubricsToString( aRubrikenSucheUmkreis.getRubriken() );
                        } else {
                            ThemenSucheParameterMitOrt aThemenSucheOrt = themenSucheOrt;
                            if ( aThemenSucheOrt != null ) {
                                suchbegriff = aThemenSucheOrt.getThemenDTO().toString();
                            } else {
                                ThemenSucheParameterMitGeoKoordinaten aThemenSucheUmkreis = themenSucheUmkreis;
                                if ( aThemenSucheUmkreis != null ) {
                                    suchbegriff = aThemenSucheUmkreis.getThemenDTO().toString();
                                }
                            }
                        }
                    }
                }
            }
        }

        return suchbegriff;
    }
    
    /**
     * Place-based searches return their place. Coordinate searches, and the case with nothing
     * stored, return the localized R.string.Am_aktuellen_Ort label.
     */
    public String getCurrentWhereTerm ( Context context ) {
        String suchbegriff = "";
        WasSucheParameter aWasSuche = wasSuche;
        if ( aWasSuche != null ) {
            suchbegriff = aWasSuche.getWo();
        } else {
            UmkreissucheKoordinatenParameter aUmkreisSuche = umkreisSuche;
            if ( aUmkreisSuche != null ) {
                suchbegriff = context.getString( R.string.Am_aktuellen_Ort );
            } else {
                UmkreissucheOrtParameter aUmkreisSucheOrt = umkreisSucheOrt;
                if ( aUmkreisSucheOrt != null ) {
                    suchbegriff = aUmkreisSucheOrt.getWo();
                } else {
                    RubrikensucheParameterMitOrt aRubrikenSucheOrt = rubrikenSucheOrt;
                    if ( aRubrikenSucheOrt != null ) {
                        suchbegriff = aRubrikenSucheOrt.getWo();
                    } else {
                        RubrikensucheParameterMitGeokoordinaten aRubrikenSucheUmkreis = rubrikenSucheUmkreis;
                        if ( aRubrikenSucheUmkreis != null ) {
                            suchbegriff = context.getString( R.string.Am_aktuellen_Ort );
                        } else {
                            ThemenSucheParameterMitOrt aThemenSucheOrt = themenSucheOrt;
                            if ( aThemenSucheOrt != null ) {
                                suchbegriff = aThemenSucheOrt.getWo();
                            } else {
                                ThemenSucheParameterMitGeoKoordinaten aThemenSucheUmkreis = themenSucheUmkreis;
                                if ( aThemenSucheUmkreis != null ) {
                                    suchbegriff = context.getString( R.string.Am_aktuellen_Ort );
                                } else {
                                    suchbegriff = context.getString( R.string.Am_aktuellen_Ort );
                                }
                            }
                        }
                    }
                }
            }
        }

        return suchbegriff;
    }
    
    public GeoLocationParameter getCurrentSearchCenter () {
        return searchCenterGeoLocation;
    }
    
    /**
     * Replaces the stored center; the next result handler resets it and fills it from the new
     * result.
     */
    public void setSearchCenterGeoLocation ( GeoLocationParameter searchCenterGeoLocation ) {
        this.searchCenterGeoLocation = searchCenterGeoLocation;
    }
    
    /**
     * Clears all seven parameter objects and both this object's and IdnSearchResults' search
     * center, and resets the shared sort flag to relevance. The last command, result list,
     * opening-times filter and the two flags are kept, so repostLatestSearchCommand still has
     * something to send afterwards.
     */
    public void nullifyOldParameters () {
        wasSuche = null;
        umkreisSuche = null;
        umkreisSucheOrt = null;
        rubrikenSucheOrt = null;
        rubrikenSucheUmkreis = null;
        themenSucheOrt = null;
        themenSucheUmkreis = null;
        searchCenterGeoLocation = null;
        IdnSearchResults.getInstance().setSearchCenterGeoLocation( null );
        BaseSearchResultsSingleton.getInstance().setRelevanceSorted( true );
    }
    
    /**
     * True when the result has no data block or an empty participant list; the command's result
     * list itself must not be null.
     */
    public boolean isResultEmpty ( DefaultSearchCommand defaultSearchCommand ) {
        //Sometimes no error, just no treffer => TeilnehmerDto is null
        TeilnehmerlisteErgebnisDTO liste = defaultSearchCommand.getTeilnehmerlisteErgebnisDTO();
        return ( liste.getDaten() == null || liste.getDaten().getTeilnehmerListe().isEmpty() );
    }
    
    /**
     * Records that a search ran, but only once the app-started flag is set in preferences;
     * otherwise nothing is written.
     */
    private void saveSearchPerformed () {
        if ( PreferencesHelper.readBoolean( activity.getString( R.string.DYNAMIC_FEEDBACK_APP_STARTED ), false, activity ) ) {
            PreferencesHelper.saveBoolean( activity.getString( R.string.DYNAMIC_FEEDBACK_SEARCH_PERFORMED ), true, activity );
        }
    }
    
}
