/*
 * Turns a tap on a start-screen tile into the screen, overlay or nearby search it stands for,
 * recording a tracking action on most paths. handleItemClick is the only public entry. It checks
 * the theme-request flag first, then compares the tile key with string resources, then falls back
 * to the title and finally the target URL. Several private handlers check location, connectivity
 * or account preconditions before they start an activity or a themed search request. The object
 * keeps no state of its own.
 */
package de.tormetix.android.main

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import android.text.TextUtils
import android.util.Patterns
import android.view.View

import de.tormetix.android.R
import de.tormetix.android.activities.BaseActivity
import de.tormetix.android.activities.PetrolActivity
import de.tormetix.android.favorites.FavoritesActivity
import de.tormetix.android.favorites.FavoritesDaoXdat2
import de.tormetix.android.feedback.FeedbackPresenter
import de.tormetix.android.golocal.RegLoginActivity
import de.tormetix.android.history.UserHistoryActivity
import de.tormetix.android.main.push.handler.MainPushHandlerFactory
import de.tormetix.android.notfall.EmergencyBaseActivity
import de.tormetix.android.offers.single.page.CurrentOffersActivity
import de.tormetix.android.search.filter.cashpointfilter.BankGroupFilterSettings
import de.tormetix.android.searches.searchrequests.requests.idnsuchen.GroupThemeRequestBuilder
import de.tormetix.android.searches.searchrequests.requests.idnsuchen.IdnThemesRequestBuilder
import de.tormetix.android.searches.searchrequests.requests.idnsuchen.InDerNaeheThemenIds
import de.tormetix.android.searches.searchresults.idn.filter.FilterHelper
import de.tormetix.android.utils.ChromeCustomTabHelper
import de.tormetix.android.utils.GSAlertMaker
import de.tormetix.android.utils.Utils
import de.tormetix.android.utils.helpers.PreferencesHelper
import de.tormetix.android.utils.splashscreenintenthandler.deeplinks.ActionViewHandler
import de.tormetix.android.utils.trackerwrapper.TrackerWrapper
import de.tormetix.xdat2requestlibrary.suchparameter.filter.Bankengruppenfilter

import timber.log.Timber

object StartTileClickHandler {

    /**
     * Order matters. A tile with themeRequest set never reaches the key checks. Key matches win
     * over the title and URL fallbacks, so a tile with both a matching key and a target URL goes
     * to the keyed handler.
     */
    fun handleItemClick(activity: BaseActivity, startTile: StartTile) {
        if (startTile.themeRequest) {
            handleGroupThemeRequest(activity, startTile)
            return
        }

        val key = startTile.key

        // Each key is compared with a string resource read at click time, and the first matching
        // branch wins.
        when {
            key == activity.getString(R.string.PETROL) -> {
                TrackerWrapper.trackAction("Schnellsuche: Benzinpreise")
                activity.startActivity(Intent(activity, PetrolActivity::class.java))
            }
            key == activity.getString(R.string.OFFERS) -> {
                // displayBig is passed on as fromStartStage, which only chooses the tracking
                // label.
                handleCurrentOffersClick(activity, startTile.displayBig)
            }
            key == activity.getString(R.string.CASHPOINT) -> {
                handleCashpointClick(activity, startTile.displayBig)
            }
            key == activity.getString(R.string.SURROUNDINGS) -> {
                handleExploreAreaClick(activity)
            }
            key == activity.getString(R.string.EMERGENCY) -> {
                handleEmergencyClick(activity)
            }
            key == activity.getString(R.string.RECENT) -> {
                handleRecentSearchesClick(activity)
            }
            key == activity.getString(R.string.FEEDBACK) -> {
                handleUserFeedbackClick(activity, startTile.displayBig)
            }
            key == activity.getString(R.string.RATE_WIN) -> {
                handleRatingTeaserClick(activity)
            }
            key == activity.getString(R.string.THEME_SUGGESTION) -> {
                handleThemeSuggestionClick(activity)
            }
            // The match ignores case, so a title such as "Jetzt GEWINNEN" opens the rating teaser
            // even without the RATE_WIN key.
            startTile.title.contains("gewinnen", true) -> {
                handleRatingTeaserClick(activity)
            }
            !TextUtils.isEmpty(startTile.targetUrl) -> {
                // A target matching the web URL pattern opens in a custom tab. Any other non-empty
                // target is treated as a deep link.
                if (Patterns.WEB_URL.matcher(startTile.targetUrl).matches()) {
                    trackLiwTeaserClick(startTile.title, startTile.subtitle)

                    ChromeCustomTabHelper.openUrlChromeCustomTab(startTile.targetUrl, activity)
                } else {
                    TrackerWrapper.trackAction("Startseite: Eventbuehne ${startTile.title}")

                    // The target becomes the data of an otherwise empty Intent. ActionViewHandler
                    // resolves it into the intent that is then handed to the push-message handling
                    // path.
                    val intent = Intent()
                    intent.data = Uri.parse(startTile.targetUrl)

                    val actionViewHandler = ActionViewHandler()
                    actionViewHandler.setContext(activity)

                    val intentToStart = actionViewHandler.getIntentToStart(intent)

                    MainPushHandlerFactory().handlePushMessage(intentToStart, activity)
                }
            }
            else -> {
                // Reached when no key, title or target URL applies; the tap is only logged.
                Timber.e("Something very bad happened...")
            }
        }
    }

    /**
     * Tracks first, then starts a grouped theme search built from the tile's title and target URL.
     */
    private fun handleGroupThemeRequest(activity: Activity, startTile: StartTile) {
        trackGroupThemeRequest(startTile)
        val groupThemeRequestBuilder = GroupThemeRequestBuilder(startTile.title, startTile.targetUrl, activity)
        groupThemeRequestBuilder.startThemenRequest(activity)
    }

    private fun trackGroupThemeRequest(startTile: StartTile) {
        TrackerWrapper.trackViewInAgof("Suche")
        TrackerWrapper.trackAction("IDN: ${startTile.title}")
    }

    /**
     * There are three guards, in order: Play Services, location, then connectivity. Only the
     * offline case shows an overlay from here. Tracking and navigation happen only after all three
     * pass.
     */
    private fun handleCurrentOffersClick(activity: Activity, fromStartStage: Boolean) {
        if (!Utils.latestPlayServicesInstalled(activity)) {
            return
        }

        if (!Utils.showLocationNotEnabledOverlay(activity)) {
            return
        }

        if (!Utils.isOnline(activity)) {
            GSAlertMaker.showNoInternetOverlay(activity, false)
            return
        }

        TrackerWrapper.trackAction(if (fromStartStage) "Schnellsuche Eventbuehne: Aktuelle Angebote" else "Schnellsuche: Aktuelle Angebote")
        activity.startActivity(Intent(activity, CurrentOffersActivity::class.java))
    }

    private fun handleEmergencyClick(activity: Activity) {
        TrackerWrapper.trackViewInAgof("Notfall")
        TrackerWrapper.trackAction("Schnellsuche: Notfall")
        activity.startActivity(Intent(activity, EmergencyBaseActivity::class.java))
    }

    @Suppress("UNCHECKED_CAST")
    private fun handleCashpointClick(activity: Activity, fromStartStage: Boolean) {
        // Tracking runs before the location check, so a tap is counted even when the search is
        // abandoned.
        TrackerWrapper.trackAction(if (fromStartStage) "IDN Eventbuehne: Geldautomat" else "IDN: Geldautomat")
        if (!Utils.showLocationNotEnabledOverlay(activity)) {
            return
        }

        val themenIds = InDerNaeheThemenIds.getInDerNaeheThemenIDs()
        // The user's saved bank groups narrow the cash-point results.
        val bankengruppenfilter = getBankengruppenfilter(activity)

        // The theme ID is looked up by name in the nearby-search theme map.
        val requestBuilder = IdnThemesRequestBuilder(themenIds["GELDAUTOMATEN"], activity, bankengruppenfilter)

        startRequest(activity, requestBuilder)
    }

    @Suppress("UNCHECKED_CAST")
    private fun handleExploreAreaClick(activity: Activity) {
        // As with cash points, the tap is tracked before the location check can abort.
        TrackerWrapper.trackAction("IDN: Umgebung erkunden")
        if (!Utils.showLocationNotEnabledOverlay(activity)) {
            return
        }

        val themenIds = InDerNaeheThemenIds.getInDerNaeheThemenIDs()
        val requestBuilder = IdnThemesRequestBuilder(themenIds["UMGEBUNG_ERKUNDEN"], activity)

        startRequest(activity, requestBuilder)
    }

    /**
     * Reads the saved bank-group IDs and converts them through FilterHelper into the request
     * library's filter type.
     */
    private fun getBankengruppenfilter(activity: Activity): Bankengruppenfilter {
        val bankgroups = BankGroupFilterSettings.loadBankGroups(activity)
        val bankgroupIDs = bankgroups.bankGroupIdsForFiltering
        return FilterHelper.convertSavedBankgroupIdsToBankengruppenfilter(bankgroupIDs)
    }

    /**
     * A null builder starts nothing.
     */
    private fun startRequest(activity: Activity, idnThemesRequestBuilder: IdnThemesRequestBuilder?) {
        idnThemesRequestBuilder?.startThemenRequest(activity)
    }

    private fun handleRatingTeaserClick(activity: Activity) {
        TrackerWrapper.trackAction("Startseite: Bewertungsteaser")
        // If the account flag is unset it defaults to false, and the user is sent to registration
        // or login.
        val isAccountAvailable = PreferencesHelper.readBoolean(activity.getString(R.string.GOLOCAL_ACCOUNT_AVAILABLE), false, activity)
        if (!isAccountAvailable) {
            activity.startActivity(Intent(activity, RegLoginActivity::class.java))
        } else {
            val xdat2 = FavoritesDaoXdat2(activity)
            // Steps default to 10 when unset. Favorites open only while steps are above zero and
            // some favorite is unrated. With 0 steps, or with every favorite rated, the tap does
            // nothing beyond tracking.
            val stepsToIncentive = PreferencesHelper.readInt(activity.getString(R.string.GOLOCAL_STEPS_TO_INCENTIVE), 10, activity)

            if (stepsToIncentive > 0 && !xdat2.areAllFavoritesRated()) {
                activity.startActivity(Intent(activity, FavoritesActivity::class.java))
            }
        }
    }

    private fun handleThemeSuggestionClick(activity: Activity) {
        TrackerWrapper.trackView("Feedback Themen Vorschlag")
        GSAlertMaker.showThemeSuggestionFeedbackOverlay(activity)
    }

    private fun handleRecentSearchesClick(activity: Activity) {
        TrackerWrapper.trackAction("Startseite: Alle letzten Suchen")
        TrackerWrapper.trackViewInAgof("Suche")
        activity.startActivity(Intent(activity, UserHistoryActivity::class.java))
    }

    private fun handleUserFeedbackClick(activity: Activity, fromStartStage: Boolean) {
        TrackerWrapper.trackAction(if (fromStartStage) "App Feedback Startseite Eventbuehne: Geklickt" else "App Feedback Startseite Liste: Geklickt")
        // The layout must supply the userFeedbackWrapper view, and the activity must be a
        // FragmentActivity for the cast that provides the fragment manager.
        val userFeedbackView = activity.findViewById<View>(R.id.userFeedbackWrapper)
        val fragmentManager = (activity as FragmentActivity).supportFragmentManager
        FeedbackPresenter(activity, userFeedbackView, fragmentManager, false).showFeedbackOverlay()
    }

    /**
     * Titles are checked case-sensitively and the first match wins, so a title containing both
     * "Taxi" and "Schlüsseldienst" counts as Schlüsseldienst. Other titles are logged with the
     * subtitle appended.
     */
    private fun trackLiwTeaserClick(title: String, subtitle: String) {
        when {
            title.contains("Schlüsseldienst") -> {
                TrackerWrapper.trackAction("Schluesseldienst Teaser: Geklickt")
            }
            title.contains("Taxi") -> {
                TrackerWrapper.trackAction("Taxi Teaser: Geklickt")
            }
            title.contains("Weihnachtsmärkte") -> {
                TrackerWrapper.trackAction("Eventbuehne: Weihnachtsmarkt: Geklickt")
            }
            else -> {
                TrackerWrapper.trackAction("Ratgeber Artikel: Geklickt - " + subtitle)
            }
        }
    }

}
