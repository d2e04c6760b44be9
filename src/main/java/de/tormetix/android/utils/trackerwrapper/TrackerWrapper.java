/*
 * Routes app analytics events to two backends through one eagerly created singleton: a WIPE
 * Tracker and an IOLSession of type SZM, with an IRLSession started on request. The static track*
 * helpers log the event with Timber or Utils.logE, pack their arguments into a TrackObject through
 * its Builder and pass it to track(). track() sends each target to trackAgof or trackWipe.
 * initialise must run first, because it stores the Application context that setupWipeTracker,
 * setupAgofTracker and setTrackingEnabled read. setTrackingEnabled then switches the WIPE
 * tracker's mode and starts or ends the SZM session, and WIPE events are dropped while wipeTracker
 * is null.
 */
package de.tormetix.android.utils.trackerwrapper;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import androidx.annotation.VisibleForTesting;
import android.util.Log;

import de.tormetix.android.R;
import de.tormetix.android.favorites.FavoritesDTO;
import de.tormetix.android.favorites.FavoritesUtils;
import de.tormetix.android.utils.Utils;
import de.tormetix.restview2.dto.teilnehmer.TeilnehmerDTO;
import de.tormetix.restview2.dto.teilnehmer.TeilnehmerlisteErgebnisDTO;
import de.daltalix.lib.IOLSession;
import de.daltalix.lib.IOLSessionType;
import de.daltalix.lib.IOLViewEvent;
import de.daltalix.lib.iomb.IOLSessionPrivacySetting;
import de.peltezo.lib.IRLSession;
import de.melrorex.tracking.mobile.android.SearchInfo;
import de.melrorex.tracking.mobile.android.TrackableItem;
import de.melrorex.tracking.mobile.android.Tracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UnknownFormatFlagsException;

import timber.log.Timber;

public class TrackerWrapper {

    /**
     * Offer identifier passed both to the SZM IOLSession in setupAgofTracker and to the IRLSession
     * in initIRLSessionForIRSurveyLIB.
     */
    private static final String OFFER_IDENTIFIER = "aadgelbe";

    /**
     * Mode used when tracking is enabled and the WIPE_SANDBOX_MODE resource is false;
     * sandboxRunMode is used when it is true.
     */
    private static final Tracker.Config.Mode enabledRunMode = Tracker.Config.Mode.PRODUCTION;
    private static final Tracker.Config.Mode sandboxRunMode = Tracker.Config.Mode.SANDBOX;
    /**
     * Mode applied by every setupWipeTracker call and on disabling, so a fresh tracker sends
     * nothing until setTrackingEnabled(true) overrides it.
     */
    private static final Tracker.Config.Mode disabledRunMode = Tracker.Config.Mode.OFF;

    /**
     * Per-item tracking data for VIEW_WITH_TRACKABLE_ITEM: keys "id", "pos" and "ttf".
     * getItemTrackingData returns the live map, so later setter calls change what the tracker
     * sees. Setting the same key twice keeps the last value.
     */
    private class SubscriberInfo implements TrackableItem {
        Map<String, String> map = new HashMap<String, String>();
        public void setSubscriberId(String subscriberId) {
            map.put("id", subscriberId);
        }
        public void setListPosition(String listPosition) {
            map.put("pos", listPosition);
        }
        public void setMtt(String mtt) {
            map.put("ttf", mtt);
        }
        @Override
        public Map<String, String> getItemTrackingData() {
            return map;
        }
    }

    /**
     * Per-item tracking data holding only the "id" key. It is used for single-subscriber views and
     * actions and for each entry of a list view.
     */
    private class SubscriberItem implements TrackableItem {
        Map<String, String> map = new HashMap<String, String>();
        public void setSubscriberId(String subscriberId) {
            map.put("id", subscriberId);
        }
        @Override
        public Map<String, String> getItemTrackingData() {
            return map;
        }
    }

    /**
     * Created when the class loads, so instance() and track() never return null, even before
     * initialise has run.
     */
    private static TrackerWrapper instance = new TrackerWrapper();

    /**
     * The Application passed to initialise. It stays null until then, and setTrackingEnabled would
     * fail reading resources from it.
     */
    private Context context;
    /**
     * Null before initialise and after setTrackingEnabled(false). isInitialised() checks this
     * field to decide whether WIPE events are forwarded.
     */
    private Tracker wipeTracker;
    /**
     * Mirrors the last setTrackingEnabled argument and is false until that method is first called.
     * It is not updated by initialise.
     */
    private boolean trackingEnabled;

    private TrackerWrapper() {
    }

    /**
     * Alias of track(); both return the same singleton.
     */
    public static TrackerWrapper instance() {
        return track();
    }

    public static TrackerWrapper track() {
        return instance;
    }

    public static void initialise(Application app) {
        // The context must be stored before configureTracker, because both tracker setups read it.
        instance.setContext(app);
        instance.configureTracker(app);
    }

    /**
     * Tracking for AGOF View
     * @param name name of View in WPT style
     */
    public static void trackViewInAgof(String name) {
        // Logs the view name at error level under the "AGOFTracking" tag, then sends only to the
        // AGOF target.
        Utils.logE("AGOFTracking", name);

        track().track(new TrackObject.Builder()
                .setTarget(TrackObject.Target.AGOF)
                .setAgofTrackItem(TrackObject.AgofTrackItem.VIEW)
                .setName(name)
                .build());
    }

    /**
     * Tracking for non Default Action
     * @param name name of you Action in WPT style
     */
    public static void trackAction(String name) {
        Timber.tag("WIPE").e("action \"" + name + "\" wird getrackt");

        track().track(new TrackObject.Builder()
                .setTarget(TrackObject.Target.WIPE)
                .setWipeTrackItem(TrackObject.WipeTrackItem.ACTION)
                .setName(name)
                .build());
    }

    /**
     * Tracking for non Default Actions with Subscriber id
     * @param name name of your Action
     * @param subscriberId subscribers id
     */
    public static void trackActionWithSubscriberId(String name, String subscriberId) {
        // The WPT line includes the subscriber id; the WIPE line logs only the action name.
        Timber.tag("WPT").e("action \"" + name + "\" mit subscriberId " + subscriberId + " wird getrackt");
        Timber.tag("WIPE").e("action \"" + name + "\" wird getrackt");

        track().track(new TrackObject.Builder()
                .setTarget(TrackObject.Target.WIPE)
                .setWipeTrackItem(TrackObject.WipeTrackItem.ACTION_WITH_SUBSCRIBER_ID)
                .setName(name)
                .setSubscriberId(subscriberId)
                .build());
    }

    /**
     * Tracking for Search (DLN, IDN, NLN) the search view.
     * @param name name of you View in WPT style
     * @param teilnehmerDaten the TeilnehmerDaten of your Search
     * @param searchTermWhat Suchbegriff-Was
     * @param searchTermWhere Suchbegriff-Wo
     * @param isIDNSearch true if you tracking for a IDNSearch
     * @param radius the used Radius
     * @param isNewRequest true if you are tracking a new SearchRequest (u have to manage this Boolean)
     */
    public static void trackViewSearch(String name, TeilnehmerlisteErgebnisDTO teilnehmerDaten, String searchTermWhat, String searchTermWhere, boolean isIDNSearch, String radius, boolean isNewRequest) {
        Timber.tag("WIPE").e("View \"" + name + "\" wird getrackt.");
        Timber.tag("WPT").e("Wipe Performance Tracking einer Teilnehmerliste");

        // A result with no data or an empty participant list sends nothing. When getDaten() is
        // non-null its participant list is dereferenced directly.
        if( teilnehmerDaten.getDaten() == null || teilnehmerDaten.getDaten().getTeilnehmerListe().size() == 0){
            return; //we can not track this
        }

        String category = "";
        // The category is the first Branche name of the first entry. An empty string is used when
        // any link in that chain is null or empty.
        try {
            category = teilnehmerDaten.getDaten().getTeilnehmerListe().get(0).getBranchen().get(0).getName();
        } catch(NullPointerException | IndexOutOfBoundsException e) {
            category = "";
        }

        // Page count uses integer division of total hits by hits per call. For example, 45 hits at
        // 20 per call gives 2, which convertSubscribersRequestToSearchInfo turns into page 3. The
        // radius string is passed unparsed and checked later in
        // convertSubscribersRequestToSearchInfo.
        track().track(new TrackObject.Builder()
                .setTarget(TrackObject.Target.WIPE)
                .setWipeTrackItem(TrackObject.WipeTrackItem.VIEW_SEARCH)
                .setName(name)
                .setSearchTermWhat(searchTermWhat)
                .setSearchTermWhere(searchTermWhere)
                .setTeilnehmerDaten(teilnehmerDaten)
                .setSubscriber(teilnehmerDaten.getDaten().getTeilnehmerListe())
                .setCategory(category)

                .setRadius( radius )

                .setTotalHits(teilnehmerDaten.getInfo().getGesamteAnzahlGesamt().intValue())
                .setSubscribersOnCurrentPage(teilnehmerDaten.getInfo().getTrefferAnzahl().intValue())
                .setPageCount(teilnehmerDaten.getInfo().getGesamteAnzahlGesamt().intValue() / teilnehmerDaten.getInfo()
                        .getAnzahlProAufruf().intValue())

                .setNewSearchRequest(isNewRequest)
                .setIdnSearch(isIDNSearch)
                .build());
    }

    /**
     * Tracking for FavoritList-View.
     * @param name The name of the View.
     * @param favoritList The FavoritList you want to track
     */
    public static void trackViewFavoritesList(String name, List<FavoritesDTO> favoritList) {
        // Total hits is the favourite count. The favourites are converted to participant DTOs so
        // trackWipe can build one SubscriberItem per favourite.
        Timber.tag("WIPE").e("View \"" + name + "\" wird getrackt.");
        Timber.tag("WPT").e("Wipe Performance Tracking einer Favoritenliste mit " + favoritList.size() + " Favoriten");
        track().track(new TrackObject.Builder()
                .setTarget(TrackObject.Target.WIPE)
                .setWipeTrackItem(TrackObject.WipeTrackItem.VIEW_FAVORITES)

                .setName(name)
                .setSubscriber(FavoritesUtils.convertFavoritesToParticipants(favoritList))
                .setTotalHits(favoritList.size())

                .build());
    }

    /**
     * Tracking for View with a Subscriber
     * @param name name of the View
     * @param subscriberId the SubscriberId
     */
    public static void trackViewWithSubscriberId(String name, String subscriberId) {
        Timber.tag("WIPE").e("View \"" + name + "\" wird getrackt.");
        Timber.tag("WPT").e("View " + name + " wird mit Subscriber-ID " + subscriberId + " getrackt.");

        track().track(new TrackObject.Builder()
                .setTarget(TrackObject.Target.WIPE)
                .setWipeTrackItem(TrackObject.WipeTrackItem.VIEW_WITH_SUBSCRIBER_ID)

                .setName(name)
                .setSubscriberId(subscriberId)

                .build());
    }

    /**
     * Sends a view carrying a SubscriberInfo. pos becomes its "pos" value, and isMTT becomes "ttf"
     * set to "1" or "0" in trackWipe.
     */
    public static void trackViewWithTrackableItem(String name, String subscriberId, int pos, boolean isMTT) {
        Timber.tag("WIPE").e("View \"" + name + "\" wird getrackt.");
        Timber.tag("WPT").e("View " + name + " hat ein Trackable-Item an Position " + pos + " , das ein MTT ist: " + isMTT);

        track().track(new TrackObject.Builder()
                .setTarget(TrackObject.Target.WIPE)
                .setWipeTrackItem(TrackObject.WipeTrackItem.VIEW_WITH_TRACKABLE_ITEM)

                .setName(name)
                .setSubscriberId(subscriberId)
                .setPosition(pos)
                .setTopTreffer(isMTT)

                .build());
    }

    /**
     * Same as trackViewWithSubscriberId except the item goes to the tracker under the
     * "consider-also" context instead of "details".
     */
    public static void trackViewInConsiderAlsoWithSubscriberId(String name, String subscriberId) {
        Timber.tag("WIPE").e("View \"" + name + "\" wird getrackt.");
        Timber.tag("WPT").e("View in \u00e4hnliche Anbieter " + name + " wird mit Subscriber-ID " + subscriberId + " getrackt.");

        track().track(new TrackObject.Builder()
                .setTarget(TrackObject.Target.WIPE)
                .setWipeTrackItem(TrackObject.WipeTrackItem.VIEW_CONSIDER_ALSO)

                .setName(name)
                .setSubscriberId(subscriberId)

                .build());
    }

    /**
     * Tracking for View without a Subscriber
     * @param name name of the View
     */
    public static void trackView(String name) {
        // Plain view without items; only the WIPE target receives it.
        Timber.tag("WIPE").e("View \"" + name + "\" wird getrackt.");

        track().track(new TrackObject.Builder()
                .setTarget(TrackObject.Target.WIPE)
                .setWipeTrackItem(TrackObject.WipeTrackItem.VIEW)
                .setName(name)
                .build());
    }

    private void setContext(Context context) {
        this.context = context;
    }

    private void configureTracker(Application app) {
        // The WIPE tracker is set up first, then the SZM session is initialised but not started;
        // starting happens in setTrackingEnabled(true).
        setupWipeTracker();
        setupAgofTracker();
    }

    /**
     * Also called from setTrackingEnabled(true), so enabling tracking gets a tracker from
     * Tracker.getTracker with the configuration below reapplied.
     */
    @VisibleForTesting
    public void setupWipeTracker() {
        wipeTracker = Tracker.getTracker("gs-android", context);

        // Both operands are the same literal, so the comparison is true and HTTPS is selected.
        Tracker.Config.Protocol protocol = "release".equals("release") ? Tracker.Config.Protocol.HTTPS : Tracker.Config.Protocol.HTTP;
        wipeTracker.config.protocol(protocol);

        // Location is not collected automatically by the tracker.
        wipeTracker.config.autoLocationTracking(false);

        // The mode is reset to OFF here, which is why setTrackingEnabled sets the real mode only
        // after calling this method.
        wipeTracker.config.mode(disabledRunMode);

        // Limits the tracker's own logging to Log.ERROR.
        wipeTracker.config.logLevel(Log.ERROR);

    }

    private void setupAgofTracker() {
        // Only initialises the SZM session with OFFER_IDENTIFIER and the LIN privacy setting; no
        // events are counted until startSession runs in setTrackingEnabled.
        IOLSession.getSessionForType(IOLSessionType.SZM).initIOLSession(context, OFFER_IDENTIFIER, true, IOLSessionPrivacySetting.LIN);
    }

    public boolean isTrackingEnabled() {
        return trackingEnabled;
    }

    /**
     * @param trackingEnabled <p>true:  enables Tracking according the Default Settings
     *                        <p>false: disables Tracking
     */
    public void setTrackingEnabled(boolean trackingEnabled){

        // Precondition for both branches: initialise must have run, since context and the SZM
        // session are used here.
        if(trackingEnabled){
            // A fresh setup leaves the mode OFF, so the mode must be chosen after this call or
            // nothing would be sent.
            setupWipeTracker();

            // Mode choice comes from a boolean resource: true picks SANDBOX, false picks
            // PRODUCTION.
            if( context.getResources().getBoolean( R.bool.WIPE_SANDBOX_MODE ) ) {
                wipeTracker.config.mode(sandboxRunMode);
            } else {
                wipeTracker.config.mode(enabledRunMode);
            }

            // Starts SZM counting alongside WIPE so both backends switch on together.
            IOLSession.getSessionForType(IOLSessionType.SZM).startSession();
        } else {
            // Null check covers disabling before initialise or disabling twice in a row.
            if (wipeTracker != null) {
                wipeTracker.config.mode(disabledRunMode);
            }
            // Without a tracker, isInitialised() is false and WIPE tracking is skipped
            wipeTracker = null;

            // The SZM session is terminated even if it was never started.
            IOLSession.getSessionForType(IOLSessionType.SZM).terminateSession();
        }

        this.trackingEnabled = trackingEnabled;
    }

    /**
     * Init IRL-Session to track the usage for the IRLSurvey
     * @param context the calling Activity
     */
    public void initIRLSessionForIRSurveyLIB(Activity context) {
        // The two literals differ, so the third argument is always false. The Activity is used as
        // the session context and the session is started immediately.
        IRLSession.initIRLSession(context, OFFER_IDENTIFIER, "release".equals("develop"));
        IRLSession.startSession();
    }

    public void terminateIRLSession() {
        IRLSession.terminateSession();
    }

    private boolean isInitialised() {
        return wipeTracker != null;
    }

    /**
     * Returns the tracker's "sessionid" value, or an empty string while no WIPE tracker exists.
     */
    public String getSessionID() {
        if(isInitialised()) {
            return wipeTracker.get("sessionid");
        } else {
            return "";
        }
    }

    /**
     * A TrackObject may carry several targets and each is handled in turn. AGOF events are always
     * sent, while WIPE events are silently skipped when no tracker exists. Any other target throws
     * UnknownFormatFlagsException, and targets before it in the list have already been sent.
     */
    public void track(TrackObject trackObject) {
        for (TrackObject.Target target : trackObject.getTargets()) {

            switch (target) {
                case AGOF:
                    trackAgof(trackObject);
                    break;
                case WIPE:
                    if(isInitialised()) {
                        trackWipe(trackObject);
                    }
                    break;
                default:
                    throw new UnknownFormatFlagsException("Unknown Target exception. Use TrackObject.Builder().setTarget(Target... target)");

            }
        }
    }

    /**
     * Maps the AGOF item to the SZM session: VIEW logs an Appeared view event named after the
     * TrackObject with an empty comment, and ACTIVITY_START and ACTIVITY_STOP report foreground
     * and background.
     */
    private void trackAgof(TrackObject trackObject) {
        try {
            switch (trackObject.getAgofTrackItem()) {
                case VIEW:
                    IOLSession.getSessionForType(IOLSessionType.SZM).logEvent(new IOLViewEvent(IOLViewEvent.IOLViewEventType.Appeared, trackObject.getName(), ""));
                    break;
                case ACTIVITY_START:
                    IOLSession.onForeground();
                    break;
                case ACTIVITY_STOP:
                    IOLSession.onBackground();
                    break;
                default:
                    throw new UnknownFormatFlagsException("Unknown AgofTrackItem. Use TrackObject.Builder().setAgofTrackItem(AgofTrackItem item)");

            }
        } catch (NoClassDefFoundError ignored) {
        }
    }

    /**
     * Called only when wipeTracker is non-null. Each WipeTrackItem chooses the tracker call and
     * context name: single-subscriber views use "details", consider-also views use
     * "consider-also", and list views and subscriber actions use "list".
     */
    private void trackWipe(TrackObject trackObject) {
        switch (trackObject.getWipeTrackItem()) {
            case VIEW:
                wipeTracker.trackView(trackObject.getName());
                break;

            case VIEW_WITH_SUBSCRIBER_ID:
                SubscriberItem si = new SubscriberItem();
                si.setSubscriberId(trackObject.getSubscriberId());
                wipeTracker.trackView(trackObject.getName(), si, "details");
                break;

            case VIEW_WITH_TRACKABLE_ITEM:
                SubscriberInfo trackableInfo = new SubscriberInfo();
                trackableInfo.setSubscriberId(trackObject.getSubscriberId());
                // The top-hit flag is sent as the string "1" or "0" under "ttf".
                if (trackObject.isTopTreffer()) {
                    trackableInfo.setMtt("1");
                } else {
                    trackableInfo.setMtt("0");
                }
                // Position is sent as its decimal string; for example, 3 becomes "3".
                trackableInfo.setListPosition(String.valueOf(trackObject.getPosition()));
                wipeTracker.trackView(trackObject.getName(), trackableInfo, "details");
                break;

            case VIEW_CONSIDER_ALSO:
                SubscriberItem sicao = new SubscriberItem();
                sicao.setSubscriberId(trackObject.getSubscriberId());
                wipeTracker.trackView(trackObject.getName(), sicao, "consider-also");
                break;

            case VIEW_SEARCH:
                // Search views send one item per participant in list order, plus search metadata
                // built from the TrackObject.
                SearchInfo searchInfo = convertSubscribersRequestToSearchInfo(trackObject);
                List<TrackableItem> foundSubscribers = getTrackableItemsFromSubscriberList(trackObject.getSubscriber());
                wipeTracker.trackView(trackObject.getName(), foundSubscribers, "list", searchInfo);
                break;

            case VIEW_FAVORITES:
                // Favourites reuse the list view call with fixed search metadata instead of a real
                // query.
                SearchInfo favoritSearchInfo = createFavoritesSearchInfo(trackObject);
                List<TrackableItem> favoritSubscribers = getTrackableItemsFromSubscriberList(trackObject.getSubscriber());
                wipeTracker.trackView(trackObject.getName(), favoritSubscribers, "list", favoritSearchInfo);
                break;

            case ACTION:
                wipeTracker.trackAction(trackObject.getName());
                break;

            case ACTION_WITH_SUBSCRIBER_ID:
                SubscriberItem subscriberItem = new SubscriberItem();
                subscriberItem.setSubscriberId(trackObject.getSubscriberId());
                wipeTracker.trackAction(trackObject.getName(), subscriberItem, "list");
                break;

            case APPLICATION_START:
                // APPLICATION_START and APPLICATION_STOP forward to the tracker's lifecycle
                // callbacks.
                wipeTracker.lifecycle.onStart();
                break;

            case APPLICATION_STOP:
                wipeTracker.lifecycle.onStop();
                break;

            case SESSION_ATTRIBUTE:
                wipeTracker.setSessionAttribute(trackObject.getSessionAttribute());
                break;

            default:
                throw new UnknownFormatFlagsException("Unknown WipeTrackItem. Use TrackObject.Builder().setWipeTrackItem(WipeTrackItem item)");

        }
    }


    /**
     * A null list yields an empty list. Otherwise there is one SubscriberItem per participant in
     * the same order, keyed only by its id.
     */
    private List<TrackableItem> getTrackableItemsFromSubscriberList(List<TeilnehmerDTO> subscribers) {
        List<TrackableItem> items = new ArrayList<TrackableItem>();
        if( subscribers != null ) {
            for ( TeilnehmerDTO subscriber : subscribers ) {
                SubscriberItem item = new SubscriberItem();
                item.setSubscriberId(subscriber.getId());
                items.add(item);
            }
        }
        return items;
    }

    private SearchInfo convertSubscribersRequestToSearchInfo(TrackObject trackObject){
        TeilnehmerlisteErgebnisDTO trackList = trackObject.getTeilnehmerDaten();
        SearchInfo.Builder builder = new SearchInfo.Builder();

        builder.query.term(trackObject.getSearchTermWhat());
        // Radius must be a decimal integer string. An empty string or a value of 0 or below leaves
        // it unset, so "10" sets 10 and "0" sets nothing.
        if( (!trackObject.getRadius().isEmpty()) && Integer.valueOf( trackObject.getRadius() ).intValue() > 0 ) {
            builder.query.radius(Integer.valueOf(trackObject.getRadius()));
        }
        // IDN searches are typed RAD; all others are STD.
        if(trackObject.isIdnSearch()) {
            builder.query.type(SearchInfo.SearchType.RAD);
        } else {
            builder.query.type(SearchInfo.SearchType.STD);
        }
        builder.query.loc(trackObject.getSearchTermWhere());
        // trackViewSearch never passes null, so an empty string is sent as the category when the
        // lookup failed.
        if(trackObject.getCategory() != null) {
            builder.query.cat(trackObject.getCategory());
        }

        // The result offset comes from the raw search result's start index, not from the
        // TrackObject.
        builder.result.from(trackList.getInfo().getStartIndex());

        // Adds one to the stored page count; a stored 2 yields page 3.
        builder.result.page(trackObject.getPageCount() + 1);

        builder.result.perPage(trackObject.getSubscribersOnCurrentPage());
        // Refinement is always reported as false.
        builder.result.refinement(false);
        builder.result.total(trackObject.getTotalHits());

        // The new-request flag passed through from trackViewSearch decides how the search info is
        // built.
        return builder.build(trackObject.isNewSearchRequest());
    }

    private SearchInfo createFavoritesSearchInfo(TrackObject trackObject) {
        SearchInfo.Builder builder = new SearchInfo.Builder();

        // Favourites always use the fixed term "Favoriten", only the total is filled in, and the
        // info is always built as a new request.
        builder.query.term( "Favoriten" );
        builder.result.total(trackObject.getTotalHits());

        return builder.build(true);
    }
}
