/*
 * The app's start screen: onCreate lays out a search field, three recycler lists and a feedback
 * overlay, starts map initialization, and routes the launching intent to widget searches or push
 * handling. Teasers arrive later through IdnStartTeaserListener callbacks that insert into
 * adapters created during setup. State read in onCreate is used by later lifecycle calls:
 * noHistory decides in onDestroy whether uninitMSM runs, and feedbackPresenter must exist before
 * onResume. Intents that arrive after creation go through onNewIntent and onResume.
 */
package de.tormetix.android.main

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.core.app.ActivityOptionsCompat
import android.util.DisplayMetrics
import android.view.Menu
import android.view.MenuItem
import android.view.View

import de.tormetix.android.R
import de.tormetix.android.activities.BaseActivity
import de.tormetix.android.activities.NewSearchActivity
import de.tormetix.android.detail.NativeSubscriberDetailActivity
import de.tormetix.android.favorites.FavoritesActivity
import de.tormetix.android.feedback.FeedbackPresenter
import de.tormetix.android.main.information.InformationActivity
import de.tormetix.android.main.push.handler.MainPushHandlerFactory
import de.tormetix.android.main.settings.SettingsActivity
import de.tormetix.android.map.ExternalFilePaths
import de.tormetix.android.map.init.MSMInitializer
import de.tormetix.android.models.idn.IdnMetathema
import de.tormetix.android.mypages.MyPagesActivity
import de.tormetix.android.searches.searchrequests.requests.detailsuche.DetailsAnhandIdRequest
import de.tormetix.android.utils.Utils
import de.tormetix.android.utils.annotations.TrackView
import de.tormetix.android.utils.date.MeasureLoadingTime
import de.tormetix.android.utils.helpers.PreferencesHelper
import de.tormetix.android.utils.trackerwrapper.TrackObject
import de.tormetix.android.utils.trackerwrapper.TrackerWrapper
import de.tormetix.android.webview.WebViewActivity
import de.tormetix.android.widgets.idn.IdnWidgetSearch


@TrackView(value = "Startseite", targets = [TrackObject.Target.WIPE, TrackObject.Target.AGOF])
class IdnStartActivity : BaseActivity() {

    /**
     * Read from the NO_HISTORY extra by fetchData; when true, onDestroy skips uninitMSM even
     * though setupMapRoute still called initMSM.
     */
    private var noHistory: Boolean = false
    /**
     * Set in setupMapRoute during onCreate; onDestroy assumes it was set.
     */
    private lateinit var initializer: MSMInitializer
    /**
     * Built in setupDynamicFeedback during onCreate, so it exists before the first onResume calls
     * checkDynamicFeedback.
     */
    private lateinit var feedbackPresenter: FeedbackPresenter

    companion object {
        /**
         * Key read by fetchData.
         */
        const val NO_HISTORY = "NO_HISTORY"
        const val MEASURING = "MEASURING"
        const val LAUNCHED_FROM_SHORTCUT = "LAUNCHED_FROM_SHORTCUT"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before every setup call, because the view getters at the end of the class look
        // views up in this layout.
        setContentView(R.layout.activity_idn_start)

        Utils.onlyAllowPortraitOnPhone(this, this)

        setupToolbar()
        showToolbarHomeImage()
        // Reads noHistory from the intent.
        fetchData()

        setupMapRoute()
        // Only the launching intent is handled here; later ones arrive in onNewIntent.
        startEventFromExtras(this.intent)
        setupSearchInput()
        setupHorizontalRecyclerView()
        setupStartCirclesHorizontalRecyclerView()
        setupStartVerticalRecyclerView()
        setupDynamicFeedback()

        IdnDataModel.checkFirebaseIdnVersion(this)
        IdnDataModel.fetchEventStageDataFromFirebase(this)

        MeasureLoadingTime.measureStartUp(this.intent, this)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menu.let {
            this.menuInflater.inflate(R.menu.menu_main, it)
        }
        // My Pages uses an action view, so its click goes to this listener rather than to
        // onOptionsItemSelected.
        val myPagesMenu = menu.findItem(R.id.menu_main_my_pages)
        myPagesMenu.isVisible = true
        myPagesMenu.actionView.setOnClickListener {
            startActivity(Intent(this, MyPagesActivity::class.java))
        }
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Returns true for each handled id; unknown ids fall back to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        R.id.menu_main_settings -> {
            trackAgof("Einstellungen")
            startActivity(Intent(this, SettingsActivity::class.java))
            true
        }

        R.id.menu_main_item_information -> {
            trackAgof("Informationen")
            startActivity(Intent(this, InformationActivity::class.java))
            true
        }

        R.id.menu_main_rate -> {
            // Builds a new presenter with the last flag false, unlike the stored one built with
            // true, and shows its overlay at once.
            FeedbackPresenter(this, findViewById(R.id.userFeedbackWrapper), supportFragmentManager, false).showFeedbackOverlay()
            true
        }

        R.id.menu_main_new_entry -> {
            trackAgof("UGC")
            TrackerWrapper.trackView("Neuer Eintrag")
            // The UGC page URL is read from preferences under the string resource key.
            startActivity(WebViewActivity.createInstance(this, PreferencesHelper.readString(getString(R.string.webivew_urls_key_ugc), this), getString(R.string.add_vendor_title)))
            true
        }

        else -> super.onOptionsItemSelected(item)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // Checks run in order and only the first match acts; unlike startEventFromExtras there is
        // no push branch. setIntent is not called, so onResume still sees the earlier intent.
        when {
            intentStartedFromIdnWidget(intent) -> startIdnWidgetSearch(intent)
            intentStartedFromFavoritenWidget(intent) -> startFavoritenWidgetSearch(intent)
            isIntentShowFavorites(intent) -> showFavorites()
        }
    }

    override fun onStart() {
        super.onStart()
        TrackerWrapper.instance().initIRLSessionForIRSurveyLIB(this)
    }

    override fun onResume() {
        super.onResume()

        // After showing favorites, the intent is replaced by an empty Intent whose action is null,
        // so a later resume (for example, returning from FavoritesActivity) does not open
        // favorites again.
        if (isIntentShowFavorites(this.intent)) {
            showFavorites()
            this.intent = Intent()
        }

        // Runs on every resume, so the overlay can reappear each time until the never-again
        // preference is set.
        checkDynamicFeedback()
    }

    override fun onDestroy() {
        if (!noHistory) {
            initializer.uninitMSM()
        }

        TrackerWrapper.instance().terminateIRLSession()
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only RESULT_OK with request code 20 is handled. A missing data intent or extras makes
        // the !! throw, and the catch swallows it, so nothing opens.
        if (Activity.RESULT_OK == resultCode && requestCode == 20) {
            try {
                val url = data!!.extras!!.getString("INTENT_KEY_URL")
                startActivity(WebViewActivity.createInstance(this, url))
            } catch (e: RuntimeException) {
                // Ignored
            }
        }
    }

    private fun fetchData() {
        noHistory = intent.getBooleanExtra(NO_HISTORY, false)
    }

    private fun setupSearchInput() {
        idnStartInput.setOnClickListener {
            TrackerWrapper.trackAction("Suche starten")
            TrackerWrapper.trackViewInAgof("Suche")
            val startSearchActivity = NewSearchActivity.createInstance(this)
            val transitionNameSearch = "toolbar"
            // The shared-element transition uses the name "toolbar"; the search screen's matching
            // view needs the same transition name for the animation to link.
            val options = ActivityOptionsCompat.makeSceneTransitionAnimation(this, idnStartInput, transitionNameSearch)
            startActivity(startSearchActivity, options.toBundle())
        }
    }

    private fun setupHorizontalRecyclerView() {
        idnStartHorizontalRecyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        // Starts with the fixed items; three teasers are inserted later as their callbacks fire,
        // at the index passed to addItem. If addItem inserts at that index, the result depends on
        // arrival order: with [A,B,C], taxi first gives [T,A,B,C] and then Aladin at 2 gives
        // [T,A,L,B,C]; with Aladin first you get [A,B,L,C] and then [T,A,B,L,C].
        val adapter = IdnStartAdapter(IdnStartModel.createHorizontalListItems(this), this)
        idnStartHorizontalRecyclerView.adapter = adapter

        IdnStartModel.createAladinTeaser(this, object : IdnStartTeaserListener {
            override fun onTeaserReceived(teaser: StartTile) {
                TrackerWrapper.trackView("Schluesseldienst Teaser: Angezeigt")
                adapter.addItem(2, teaser)
            }

            override fun onMinimalTeaserReceived(minimalStartElement: MinimalStartElement) {
            }
        })

        IdnStartModel.createTaxiTeaser(this, object : IdnStartTeaserListener {

            override fun onTeaserReceived(teaser: StartTile) {
                TrackerWrapper.trackView("Taxi Teaser: Angezeigt")
                adapter.addItem(0, teaser)
            }

            override fun onMinimalTeaserReceived(minimalStartElement: MinimalStartElement) {
            }
        })

        IdnStartModel.fetchRatgeberDataForEventStage(object : IdnStartTeaserListener {

            override fun onTeaserReceived(teaser: StartTile) {
                TrackerWrapper.trackView("Ratgeber Artikel: Angezeigt - " + teaser.subtitle)
                adapter.addItem(0, teaser)
            }

            override fun onMinimalTeaserReceived(minimalStartElement: MinimalStartElement) {
            }
        })

        // Attaches snapping after a delay.
        addSnapHelper()
    }

    /*
   add SnapHelper except on 7 inch tablets
    */
    private fun addSnapHelper() {
        // The no-argument Handler posts to the looper of the current thread, which is the main
        // thread in onCreate. The block runs 500 ms later and measures the display to skip
        // snapping on 7-inch tablets.
        Handler().postDelayed({
            val metrics = DisplayMetrics()
            windowManager.defaultDisplay.getMetrics(metrics)

            if (!Utils.is7InchTablet(metrics)) {
                val snapHelper = object : LinearSnapHelper() {}
                // clear any existing fling listener before attaching
                idnStartHorizontalRecyclerView.onFlingListener = null
                snapHelper.attachToRecyclerView(idnStartHorizontalRecyclerView)
            }
        }, 500)
    }

    private fun setupStartCirclesHorizontalRecyclerView() {
        idnStartCirclesHorizontalRecyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        // Starts empty, and fetchMetaTopicsFromSharedPref is called before the adapter is
        // attached; the true flag differs from the vertical list's false.
        val adapter = IdnStartElementAdapter(ArrayList(), this, true)
        adapter.fetchMetaTopicsFromSharedPref()
        idnStartCirclesHorizontalRecyclerView.adapter = adapter
    }

    private fun setupStartVerticalRecyclerView() {
        idnStartVerticalRecyclerView.layoutManager = LinearLayoutManager(this)
        val adapter = IdnStartElementAdapter(IdnStartModel.createVerticalListItems(this), this, false)
        idnStartVerticalRecyclerView.adapter = adapter
        // The minimal teaser goes through addItem without an index, unlike the horizontal list's
        // positioned inserts.
        IdnStartModel.createMinimalAladinTeaser(this, object : IdnStartTeaserListener {

            override fun onMinimalTeaserReceived(minimalTeaser: MinimalStartElement) {
                TrackerWrapper.trackView("Schluesseldienst Teaser: Angezeigt")
                adapter.addItem(minimalTeaser)
            }

            override fun onTeaserReceived(teaser: StartTile) {
            }
        })
    }

    @SuppressLint("VisibleForTests")
    private fun setupMapRoute() {
        // Passes the absolute path of the map config/cache directory and the VNR and PNR string
        // resources; initMSM must follow construction.
        initializer = MSMInitializer(this, ExternalFilePaths.getMapSuiteMobileConfigAndCacheDir().absolutePath, resources.getString(R.string.VNR), resources.getString(R.string.PNR))
        initializer.initMSM()
    }

    private fun setupDynamicFeedback() {
        feedbackPresenter = FeedbackPresenter(this, userFeedbackWrapper, supportFragmentManager, true)
    }

    private fun checkDynamicFeedback() {
        // The overlay is shown unless this preference is true.
        val neverAgain = PreferencesHelper.readBoolean(getString(R.string.DYNAMIC_FEEDBACK_NEVER_AGAIN), this@IdnStartActivity)

        if (!neverAgain) {
            feedbackPresenter.showFeedbackOverlay()
        }
    }

    /**
     * The widget actions are checked first. In the third branch && binds tighter than ||, so push
     * handling runs when the scheme matches DEEPLINK_SCHEME or when the intent has any extras at
     * all. For example, a launch carrying only the NO_HISTORY extra also reaches
     * MainPushHandlerFactory.
     */
    fun startEventFromExtras(intent: Intent) {
        when {
            intentStartedFromIdnWidget(intent) -> startIdnWidgetSearch(intent)
            intentStartedFromFavoritenWidget(intent) -> startFavoritenWidgetSearch(intent)
            intent.scheme != null && intent.scheme == getString(R.string.DEEPLINK_SCHEME) || intent.extras != null -> {
                startedFromPushMessage(intent)
            }
        }
    }

    private fun startedFromPushMessage(intent: Intent) {
        MainPushHandlerFactory().handlePushMessage(intent, this)
    }

    // HELP METHODS FOR IDNWIDGET
    private fun intentStartedFromIdnWidget(intent: Intent) =
            intent.action != null && intent.action == "de.tormetix.android.widget.ACTION_IDN_WIDGET_SEARCH"

    /**
     * Every read uses extras!!, so a widget intent must carry an extras bundle. The four values
     * are passed to IdnMetathema in title, key, ids, icon order.
     */
    private fun startIdnWidgetSearch(intent: Intent) {
        val title = intent.extras!!.getString("de.tormetix.android.widgets.TITLE")
        val key = intent.extras!!.getString("de.tormetix.android.widgets.KEY")
        val ids = intent.extras!!.getString("de.tormetix.android.widgets.IDS")
        val icon = intent.extras!!.getString("de.tormetix.android.widgets.ICON")

        val metathema = IdnMetathema(title, key, ids, icon)
        IdnWidgetSearch().startSearch(metathema, this)
    }

    // HELP METHODS FOR FAVORITENWIDGET
    private fun intentStartedFromFavoritenWidget(intent: Intent) =
            intent.action != null && intent.action == "de.tormetix.android.widget.ACTION_FAVORITEN_WIDGET_SEARCH"

    private fun startFavoritenWidgetSearch(intent: Intent) {
        // NativeSubscriberDetailActivity is started right after the request call, with an Intent
        // carrying no extras.
        val subscriberId = intent.extras!!.getString("de.tormetix.android.widgets.subscriberID")
        DetailsAnhandIdRequest.getTeilnehmer(subscriberId, this)
        startActivity(Intent(this, NativeSubscriberDetailActivity::class.java))
    }

    /**
     * The "widgets" action string differs from the two search actions above, which use "widget".
     */
    private fun isIntentShowFavorites(intent: Intent) =
            intent.action != null && intent.action == "de.tormetix.android.widgets.action_show_favorites"

    private fun showFavorites() {
        startActivity(Intent(this, FavoritesActivity::class.java))
    }

    private fun trackAgof(trackName: String) {
        TrackerWrapper.trackViewInAgof(trackName)
    }

    // the views of activity_idn_start (formerly kotlinx.android.synthetic)
    private val idnStartInput: View get() = findViewById(R.id.idnStartInput)
    /**
     * Each getter calls findViewById on every access, with no caching, and finds the views only
     * after setContentView has run in onCreate.
     */
    private val idnStartHorizontalRecyclerView: RecyclerView get() = findViewById(R.id.idnStartHorizontalRecyclerView)
    private val idnStartCirclesHorizontalRecyclerView: RecyclerView get() = findViewById(R.id.idnStartCirclesHorizontalRecyclerView)
    private val idnStartVerticalRecyclerView: RecyclerView get() = findViewById(R.id.idnStartVerticalRecyclerView)
    private val userFeedbackWrapper: View get() = findViewById(R.id.userFeedbackWrapper)
}
