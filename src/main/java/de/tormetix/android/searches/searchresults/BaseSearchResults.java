/*
 * Static helpers shared by the search result screens. They tell tablet from phone layouts and
 * report which tablet panels are open. They also show the no-results dialogs, open a subscriber's
 * details and track filter use. Several helpers read the latest search state from the
 * DefaultSearchResults and IdnSearchResults singletons, preferring the default search and falling
 * back to the IDN search.
 */
package de.tormetix.android.searches.searchresults;

import android.app.Activity;
import android.content.Context;
import androidx.fragment.app.FragmentManager;
import androidx.appcompat.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;

import de.tormetix.android.R;
import de.tormetix.android.detail.NativeSubscriberDetailActivity;
import de.tormetix.android.detail.NativeSubscriberDetailViewPagerTabs;
import de.tormetix.android.searches.searchrequests.requests.detailsuche.DetailsAnhandIdRequest;
import de.tormetix.android.searches.searchresults.defaultsearch.DefaultSearchResults;
import de.tormetix.android.searches.searchresults.idn.IdnSearchResults;
import de.tormetix.android.utils.GSAlertMaker;
import de.tormetix.android.utils.Utils;
import de.tormetix.android.utils.eventbus.EventBusUtil;
import de.tormetix.android.utils.eventbus.commands.MapFilterBarCommand;
import de.tormetix.android.utils.eventbus.commands.MapFragmentSelectPoiCommand;
import de.tormetix.android.utils.eventbus.commands.SubscriberShowDetailCommand;
import de.tormetix.android.utils.trackerwrapper.TrackerWrapper;
import de.tormetix.restview2.dto.rubriken.RubrikDTO;
import de.tormetix.restview2.dto.teilnehmer.TeilnehmerDTO;
import de.tormetix.xdat2requestlibrary.suchparameter.parameter.GeoLocationParameter;

import java.util.List;

public class BaseSearchResults {

    public static final String GOTO_TAB = "GOTO_TAB";


    /**
     * Compares the name of the topmost back stack entry with four filter names. The back stack
     * must hold at least one entry, since an empty one makes the index -1.
     */
    public static boolean isFilterVisibleOnTablet(FragmentManager fragmentManager) {
        return "BANK_GROUP_FILTER"
            .equals(fragmentManager.getBackStackEntryAt(fragmentManager.getBackStackEntryCount() - 1).getName())
            || "DEFAULT_FILTER"
            .equals(fragmentManager.getBackStackEntryAt(fragmentManager.getBackStackEntryCount() - 1).getName())
            || "IN_DER_NAEHE_UNFILTER"
            .equals(fragmentManager.getBackStackEntryAt(fragmentManager.getBackStackEntryCount() - 1).getName())
            || "IN_DER_NAEHE_WITH_FILTER_SELECTED"
            .equals(fragmentManager.getBackStackEntryAt(fragmentManager.getBackStackEntryCount() - 1).getName());
    }

    public static boolean isDetailViewVisibleOnTablet(FragmentManager fragmentManager) {
        // The detail view counts as visible whenever any fragment occupies poiDetailViewContainer.
        return fragmentManager.findFragmentById(R.id.poiDetailViewContainer) != null;
    }

    public static boolean isSearchOnTablet(Activity activity) {
        // The tablet layout is recognised only by whether filter_container exists in the
        // activity's view tree.
        final View view = activity.findViewById(R.id.filter_container);
        return view != null;
    }

    public static boolean isSearchOnPhone(Activity activity) {
        // Basically the opposite of isSearchOnTablet
        final View view = activity.findViewById(R.id.filter_container);
        return view == null;
    }

    public static void createNoResultsAlert(Activity activity) {
        final AlertDialog.Builder datenSchutzAlertBuilder = GSAlertMaker.setupAlert(activity, "", activity.getString(R.string.no_subscribers_found));

        // The dialog cannot be cancelled, so OK is the only way out, and it finishes the activity.
        datenSchutzAlertBuilder.setPositiveButton(activity.getString(R.string.ok),
            (dialog, which) -> activity.finish()).setCancelable(false);
        datenSchutzAlertBuilder.show();
    }

    public static void createNoResultsInMapSectionAlert(Activity activity) {
        final AlertDialog.Builder datenSchutzAlertBuilder = GSAlertMaker.setupAlert(activity, "", activity.getString(R.string.no_subscribers_found_in_map_section));

        // Unlike the general no-results alert, OK only dismisses the dialog and the screen stays
        // open.
        datenSchutzAlertBuilder.setPositiveButton(activity.getString(R.string.ok),
            (dialog, which) -> {
            }).setCancelable(false);
        datenSchutzAlertBuilder.show();
    }

    public static void openDetailFragment(TeilnehmerDTO selectedSubscriber, String origin, GeoLocationParameter geoLocParam,
                                          NativeSubscriberDetailViewPagerTabs gotoTab, Context context) {
        // The detail request is issued before either branch, so the tablet panel and the phone
        // activity both show the requested subscriber. On tablets three events show the detail on
        // the given tab, select the POI on the map and hide the map filter bar.
        DetailsAnhandIdRequest.getTeilnehmer(selectedSubscriber.getId(), origin, geoLocParam);

        TrackerWrapper.trackViewInAgof("Detailseite");

        if (Utils.isTablet(context)) {
            EventBusUtil.getInstance().postEvent(new SubscriberShowDetailCommand(selectedSubscriber, true, gotoTab));
            EventBusUtil.getInstance().postEvent(new MapFragmentSelectPoiCommand(selectedSubscriber, true));
            EventBusUtil.getInstance().postEvent(new MapFilterBarCommand(false));
        } else {
            context.startActivity(NativeSubscriberDetailActivity.createIntent(gotoTab, context));
        }
    }

    /**
     * Only the id and display name are set, and every other field keeps the TeilnehmerDTO default.
     */
    public static TeilnehmerDTO createMinimalSubscriber(String subscriberId, String displayName) {
        TeilnehmerDTO subscriber = new TeilnehmerDTO();
        subscriber.setId(subscriberId);
        subscriber.setAnzeigeName(displayName);
        return subscriber;
    }

    public static void trackFilterApplied(boolean isInDerNahePage) {
        if (isInDerNahePage) {
            TrackerWrapper.trackAction("Filter: Anwenden: In der Nähe");
        } else {
            TrackerWrapper.trackAction("Filter: Anwenden: Was-Wo");
        }
    }

    /**
     * Joins the rubric ids with commas and no trailing comma. Ids 5 and 12 give "5,12", one id
     * gives just that id, and an empty list gives "".
     */
    public static String convertRubricsToString(List<RubrikDTO> rubrics) {
        StringBuilder rubricsAsString = new StringBuilder();
        for (int i = 0; i < rubrics.size(); i++) {
            rubricsAsString.append(rubrics.get(i).getId());
            if (i < rubrics.size() - 1) {
                rubricsAsString.append(",");
            }
        }
        return rubricsAsString.toString();
    }

    public static GeoLocationParameter getLatestSearchCenter() {
        // Return current search center if there is one, otherwise a fixed default location
        if (DefaultSearchResults.getInstance().getCurrentSearchCenter() != null) {
            return DefaultSearchResults.getInstance().getCurrentSearchCenter();
        } else if (IdnSearchResults.getInstance().getCurrentSearchCenter() != null) {
            return IdnSearchResults.getInstance().getCurrentSearchCenter();
        } else {
            // Fixed fallback used when neither search has a center. Note that GeoLocationParameter
            // takes the longitude first.
            double lon = 9.030072;
            double lat = 50.607484;
            return new GeoLocationParameter(lon, lat);
        }
    }

    public static String getLatestWhatTerm() {
        String whatTerm = DefaultSearchResults.getInstance().getCurrentWhatSearchTerm();

        // An empty or null what term from the default search falls back to the IDN search's theme
        // id, which may itself be null.
        if (TextUtils.isEmpty(whatTerm)) {
            whatTerm = IdnSearchResults.getInstance().getCurrentThemenId();
        }

        return whatTerm;

    }

    public static String getLatestWhereTerm(Context context) {
        String whereTerm = DefaultSearchResults.getInstance().getCurrentWhereTerm(context);

        if (TextUtils.isEmpty(whereTerm)) {
            whereTerm = IdnSearchResults.getInstance().getCurrentWhereTerm(context);
        }

        // The localized "current location" label is replaced by the latest search center as "cy,
        // cx". A center with cy 1.5 and cx 2.5, for example, gives "1.5, 2.5".
        if (whereTerm.equals(context.getString(R.string.Am_aktuellen_Ort))) {
            whereTerm = getLatestSearchCenter().getCy() + ", " + getLatestSearchCenter().getCx();
        }

        return whereTerm;
    }
}
