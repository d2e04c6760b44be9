/*
 * Shows a screen with three swipeable tabs (follow-up messages, favourites and an action history),
 * each backed by an inner tab object that owns its page view, loads its data asynchronously and
 * draws it. The three tab objects register with the pager adapter in the order they are built,
 * which gives them pager positions 0, 1 and 2. Page changes, taps on the tab buttons and resume
 * all go through activate, which makes one tab current and reloads it. Results travel from the
 * client callbacks through notifyResult to the UI thread, are stored as currentData and redrawn,
 * and the fragment-wide edit flag switches every list between opening entries and deleting them.
 * The shown tab is kept in the fragment arguments and in shared preferences, and a day-grouping
 * enum with its adapter plus a date formatter place message and history rows under relative day
 * headers.
 */
package de.tormetix.android.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.annotation.StringRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.app.NotificationManagerCompat
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import de.tormetix.android.GSMainActivity
import de.tormetix.android.R
import de.tormetix.android.app.databinding.FragmentMyfavBinding
import de.tormetix.android.data.BundleHelper
import de.tormetix.android.data.DataLoadingStatus
import de.tormetix.android.data.LastVisitedItemList
import de.tormetix.android.data.Query
import de.tormetix.android.data.QueryClientInfo
import de.tormetix.android.data.SyntheticEagleAction
import de.tormetix.android.data.hititems.CinemaItem
import de.tormetix.android.data.hititems.HitListBase
import de.tormetix.android.data.hititems.RecordRegistrationItem
import de.tormetix.android.data.hitlists.CinemaHitList
import de.tormetix.android.data.hitlists.FollowUpMessageHitList
import de.tormetix.android.data.hitlists.RecordRegistrationHitList
import de.tormetix.android.data.hitlists.SubscriberHitList
import de.tormetix.android.libraries.tracking.WipeBase
import de.tormetix.android.libraries.utilities.CustomDialogFragment
import de.tormetix.android.libraries.utilities.InternetConnectivityStatus
import de.tormetix.android.libraries.utilities.KeyValueStorage
import de.tormetix.android.libraries.utilities.Nullsafe
import de.tormetix.android.libraries.utilities.SimpleDialogs
import de.tormetix.android.localtops.EDDatasource
import de.tormetix.android.localtops.LocalTopsClient
import de.tormetix.android.notifications.NotificationsHelper
import de.tormetix.android.preventdoubleclick.DoubleClickAvoidance
import de.tormetix.android.search.GSSearchCollection
import de.tormetix.android.tools.JsonStorage
import de.tormetix.android.tools.PermissionRequester
import de.tormetix.android.tools.ToastTool
import de.tormetix.android.tracking.Wipe
import de.tormetix.android.tracking.WipeHelper
import de.tormetix.android.ui.views.MemoryScrollView
import de.tormetix.android.ui.views.RatingBarView
import de.tormetix.android.ui.views.adapter.GroupsAdapter
import de.tormetix.android.ui.views.adapter.LinearLayoutForRecyclerAdapter
import de.tormetix.android.ui.views.hitlist.AbstractHitListAdapter
import de.tormetix.android.ui.views.hitlist.HitListAdapterFactory
import de.cyrilin.app.androidlog.Log
import de.cyrilin.app.commons.interfaces.SimpleListener
import de.cyrilin.app.commons.tools.StringFormatTool
import de.cyrilin.localtops.client.ApiCallback
import de.cyrilin.localtops.client.model.ActionEnum
import de.cyrilin.localtops.client.model.Conspicuity
import de.cyrilin.localtops.client.model.GetMessagesList
import de.cyrilin.localtops.client.model.LastAction
import de.cyrilin.localtops.client.model.Message
import de.cyrilin.localtops.client.model.GetLastActions
import de.cyrilin.localtops.client.model.Record
import de.cyrilin.localtops.tools.LtCall
import de.cyrilin.localtops.tools.LtStringFormats
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import org.joda.time.Days
import org.joda.time.Instant
import org.joda.time.ReadableInstant
import java.io.Serializable
import java.lang.ref.WeakReference
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.EnumMap
import java.util.Locale
import kotlin.math.min

/**
 * Acts as its own menu provider; onPrepareMenu shows, hides and restyles the edit and delete
 * entries according to the current tab and the edit flag.
 */
class GSMyContentsFragment : BaseFragment(), MenuProvider {
    /**
     * Enabled from creation; onResume removes and re-adds it with this fragment as owner, so only
     * one registration is active. onBackPressed returns false after clearing the stored tab index,
     * so every press handled here pops the navigation back stack.
     */
    private val callbackBackPressed = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (!onBackPressed()) {
                findNavController().popBackStack()
            }
        }
    }
    private lateinit var binding: FragmentMyfavBinding
    /**
     * Tab objects built in onCreateView in the order messages, favourites, history; that order
     * gives their pager positions 0, 1 and 2.
     */
    private var mymsgTab: TabMsg? = null
    private var myfavTab: TabFav? = null
    private var mylogTab: TabLog? = null
    /**
     * Taken from the attaching context. The message and favourites tabs read it to decide whether
     * to show the notification prompt; while it is null that prompt never appears.
     */
    private var notif: NotificationManagerCompat? = null
    /**
     * The tab whose activate call last got past its early return, and null until the pager first
     * selects a page. Menu state, progress handling and the edit toggle all act on this tab.
     */
    private var currentTab: AbsTabAdapter? = null
    /**
     * Shared by all tabs: whichever tab last ran showDisabledMessage stores the accept button of
     * its prompt area here, and the history tab hides that same button.
     */
    private var btnActivate: Button? = null

    /**
     * Edit mode of the current tab: while true, taps on rows delete instead of opening details.
     * The menu toggles it, and activate, onResume and a finished delete-all reset it to false.
     */
    var edit = false
        private set

    /**
     * Clears every key in the screen's preferences file, including the stored tab index, so the
     * next creation without arguments falls back to tab 1.
     */
    private fun deleteLastSharedPref() {
        this.activity?.getSharedPreferences(SHARED_PREF_MYFAV, Context.MODE_PRIVATE)?.let {
            val editor = it.edit()
            editor.clear()
            editor.apply()
        }
    }

    /**
     * Returns the stored tab index, or 1 (favourites) when nothing is stored or no activity is
     * attached.
     */
    private fun getLastSharedPrefIndex() = (activity?.getSharedPreferences(SHARED_PREF_MYFAV,
        Context.MODE_PRIVATE)?.getInt(SHARED_PREF_ARG_FAV, 1) ?: 1)

    /**
     * Returns a new view with no content and no parent; the root argument is not used.
     */
    private fun makeSeparatorLine(@Suppress("UNUSED_PARAMETER") root: LinearLayout): View {
        return View(activity)
    }

    override fun onAttach(activity: Context) {
        super.onAttach(activity)
        notif = NotificationManagerCompat.from(activity)
    }

    /**
     * Called for every back press that reaches callbackBackPressed; returning false makes the
     * callback pop the back stack.
     */
    private fun onBackPressed(): Boolean {
        deleteLastSharedPref()
        return false
    }

    /**
     * Drops entries that other providers added before inflating, so the toolbar carries only this
     * screen's edit and delete entries.
     */
    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menu.clear()
        menuInflater.inflate(R.menu.menu_edit, menu)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        WipeBase.page("Meine Inhalte")

        // The connectivity check may throw IllegalStateException; it is printed and the view is
        // built anyway, so the screen also opens without a connection, with or without the hint
        // dialog.
        try {
            if (!InternetConnectivityStatus.isInternetConnectivityAvailable()) {
                gsActivity?.let {
                    SimpleDialogs.showSimpleDialog(
                        it,
                        R.string.msg_no_internet_title,
                        R.string.msg_no_internet_hint
                    )
                }
            }
        } catch (ise: IllegalStateException) {
            ise.printStackTrace()
        }

        binding = FragmentMyfavBinding.inflate(inflater, container, false)

        val pagerAdapter = TabViewPagerAdapter()
        binding.tabPanesContainer.apply {
            // Turns off the pager's own state saving; the shown tab is restored from the fragment
            // arguments and shared preferences instead.
            isSaveEnabled = false
            adapter = pagerAdapter
            addOnPageChangeListener(pagerAdapter)
        }

        // Each constructor registers its tab with pagerAdapter, so this order fixes the positions:
        // messages 0, favourites 1, history 2. All tabs must exist before any setCurrentTab call,
        // because the pager can only select pages the adapter already counts.
        mymsgTab = TabMsg(binding.root, binding.tabPanesContainer, pagerAdapter, inflater)
        myfavTab = TabFav(binding.root, binding.tabPanesContainer, pagerAdapter, inflater)
        mylogTab = TabLog(binding.root, binding.tabPanesContainer, pagerAdapter, inflater)
        val index: Int = getLastSharedPrefIndex()
        // A fresh pager sits at item 0, so moving it to 1 fires onPageSelected and activates the
        // favourites tab; a later call with the same index fires nothing more.
        setCurrentTab(1)
        arguments?.let {
            // When the arguments carry a tab index and the stored preference is not 1, the stored
            // index wins and registerLogin is set to 1. Only when the stored index is 1 is the
            // argument used and written back. Example: stored 2 with argument 0 shows tab 2;
            // stored 1 with argument 0 shows tab 0 and stores 0.
            if (it.containsKey(SHOWING_TAB_IDX)) {
                var idx = index
                if (idx != 1) {
                    setLastRegisterLogin(1)
                } else {
                    idx = it.getInt(SHOWING_TAB_IDX, index)
                    setLastSharedIdex(idx)
                }
                setCurrentTab(idx)
            }
        } ?: run {
            // Reached only when arguments is null; the init block installs an empty bundle, so
            // this needs the arguments to have been set to null later.
            setCurrentTab(index)
        }
        // Hides the location discovery UI while this screen exists; onDestroy shows it again.
        gsActivity?.showHideLocationDiscoverUI(false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        gsActivity?.showHideLocationDiscoverUI(true)
    }

    /**
     * Returns true only for a handled edit toggle; the delete entry returns false even after it
     * has opened its dialog.
     */
    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            R.id.menu_notepad_edit -> {
                try {
                    // Without a connection the toggle is refused and edit mode keeps its value.
                    if (!InternetConnectivityStatus.isInternetConnectivityAvailable()) {
                        SimpleDialogs.showSimpleDialog(
                            gsActivity,
                            R.string.msg_no_internet_title,
                            R.string.msg_no_internet_hint
                        )
                        return false
                    }
                } catch (ise: IllegalStateException) {
                    ise.printStackTrace()
                }
                // Flipping the flag redraws the current tab so row holders rebind with or without
                // delete overlays, and invalidating the menu lets onPrepareMenu swap the edit icon
                // for the confirm icon.
                edit = !edit
                currentTab?.updateDataRepresentation()
                activity?.invalidateOptionsMenu()
                if (edit) {
                    WipeBase.action("Meine Inhalte_Bearbeiten")
                }
                return true
            }
            R.id.menu_notepad_delete -> {
                currentTab?.apply {
                    // Only the history tab answers true here; the favourites and message tabs
                    // return false, so for them this entry does nothing.
                    if (supportsDeleteAll()) {
                        SimpleDialogs.showQuestionDialog(activity, -1, this.deleteAllId,
                            object : CustomDialogFragment.DialogEventListener {
                                override fun onPositiveClicked() {
                                    // The listener leaves edit mode whatever the outcome, because
                                    // it ignores the result flag. When the history tab returns
                                    // early (offline or no data), the listener is never called and
                                    // edit mode stays on.
                                    currentTab?.deleteAll(
                                        DeleteAll { _: Boolean ->
                                            edit = false
                                            activity?.invalidateOptionsMenu()
                                        }
                                    )
                                }

                                override fun onNegativeClicked() {
                                    // NO OP
                                }

                                override fun onDismiss(dialogInterface: DialogInterface) {
                                    // NO OP
                                }
                            })
                    }
                }
                return false
            }
            else -> return false
        }
    }

    override fun onPause() {
        currentTab?.let {
            // Saves the current tab's pager position in the arguments so that onCreateView finds
            // it under SHOWING_TAB_IDX when the view is built again.
            val idx = it.peers.getItemPosition(it)
            arguments?.putInt(SHOWING_TAB_IDX, idx)
        }
        super.onPause()
    }

    override fun onPrepareMenu(menu: Menu) {
        super.onPrepareMenu(menu)
        // A null current tab compares unequal to false and falls into the else branch, so both
        // entries stay visible with their edit-mode styling.
        if (currentTab?.hasDeletableData() == false) {
            menu.findItem(R.id.menu_notepad_delete).setVisible(false)
            menu.findItem(R.id.menu_notepad_edit).setVisible(false)
        } else {
            // In edit mode the delete entry appears only for tabs that support delete-all, and the
            // edit entry shows the confirm icon instead of the pencil.
            if (edit) {
                menu.findItem(R.id.menu_notepad_delete)
                    .setVisible(currentTab?.supportsDeleteAll() ?: false)
                menu.findItem(R.id.menu_notepad_edit).setIcon(R.drawable.ic_menu_ok)
            } else {
                menu.findItem(R.id.menu_notepad_delete).setVisible(false)
                menu.findItem(R.id.menu_notepad_edit).setIcon(R.drawable.ic_menu_edit_black)
            }
        }
        updateToolbarTitle()
    }

    override fun onResume() {
        super.onResume()
        // Clears the shared loading indicator on the main dispatcher; the launch is not awaited.
        CoroutineScope(Dispatchers.Main).launch {
            DataLoadingStatus.clear()
        }
        // Removing before adding keeps a single registration, since onResume runs on every return
        // to the screen.
        callbackBackPressed.remove()
        requireActivity().onBackPressedDispatcher.addCallback(this, callbackBackPressed)
        // Re-selects the current tab's page; -1 (no current tab, or a tab not in the adapter)
        // skips this.
        val idx = currentTab?.peers?.getItemPosition(currentTab!!) ?: -1
        if (idx > -1) {
            currentTab?.viewPager?.setCurrentItem(idx)
        }
        // currentTab is already this tab, so activate only reloads its data and refreshes its
        // disabled-state prompt, then returns early.
        currentTab?.activate(false, 0)
        updateToolbarTitle()

        // When no ongoing notification id is stored (the default -1 comes back), all of the app's
        // notifications are cleared on entering this screen.
        if (KeyValueStorage.getInt(
                NotificationsHelper.KEY_LAST_ONGOING_NOTIFICATION_ID,
                getContext(),
                -1
            ) == -1
        ) {
            context?.let { cxt ->
                NotificationsHelper.clearAllNotifications(cxt)
            }
        }

        // Every return to the screen starts outside edit mode.
        edit = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? GSMainActivity)?.setSupportActionBar(binding.toolbarMy)
        binding.toolbarMy.navigationIcon = AppCompatResources.getDrawable(
            requireContext(),
            R.drawable.arrow_backward
        )
        // The arrow forwards to the activity's back handling, which reaches callbackBackPressed.
        binding.toolbarMy.setNavigationOnClickListener { requireActivity().onBackPressed() }
        // The title is blanked here; updateToolbarTitle later sets the fixed title from
        // onPrepareMenu and onResume. The menu provider added next is tied to the view lifecycle
        // and is active from STARTED.
        binding.toolbarMy.title = ""
        (requireActivity() as MenuHost).addMenuProvider(
            this,
            viewLifecycleOwner,
            Lifecycle.State.STARTED
        )
        // Loads all three tabs at once, not only the visible one, so the message tab's unread
        // badge is set even while another tab is shown.
        refreshAllTabs()
    }

    private fun refreshAllTabs() {
        myfavTab?.onRefresh()
        mymsgTab?.onRefresh()
        mylogTab?.onRefresh()
    }

    /**
     * Moving to a different page fires onPageSelected on the pager adapter, which activates that
     * tab and stores its index in preferences.
     */
    private fun setCurrentTab(i: Int) {
        binding.tabPanesContainer.currentItem = i
    }

    /**
     * Writes the registerLogin key; onCreateView stores 1 here when the stored tab index overrides
     * the requested one.
     */
    private fun setLastRegisterLogin(pos: Int) {
        activity?.getSharedPreferences(SHARED_PREF_MYFAV, Context.MODE_PRIVATE)?.let {
            val editor = it.edit()
            editor.putInt(SHARED_PREF_ARG_REGISTER, pos)
            editor.apply()
        }
    }

    /**
     * Persists the tab index with a synchronous commit; getLastSharedPrefIndex reads it back and a
     * back press clears it.
     */
    private fun setLastSharedIdex(pos: Int) {
        activity?.getSharedPreferences(SHARED_PREF_MYFAV, Context.MODE_PRIVATE)?.let {
            val editor = it.edit()
            editor.putInt(SHARED_PREF_ARG_FAV, pos)
            editor.commit()
        }
    }

    /**
     * Reports the end of a delete-all. Only the history tab calls it: true after the server
     * confirmed, false after a failure.
     */
    fun interface DeleteAll {
        /**
         * @param result true if successfully deleted
         */
        fun onResult(result: Boolean)
    }

    /**
     * Always shows the fixed my-contents title, whatever tab is selected.
     */
    override fun updateToolbarTitle() {
        binding.toolbarMy.title = getString(R.string.my_contents)
    }

    /**
     * Base of one tab: owns the tab button and a swipe-refresh page, loads through loadData, keeps
     * the result in currentData and draws it through updateDataRepresentationImp. Subclasses must
     * implement the id properties as constant getters, because the initializers below read
     * switcherImageViewId, switcherTextViewId, activeIconId and tabLayoutResId before any subclass
     * body has run.
     */
    @SuppressLint("RestrictedApi")
    private abstract inner class AbsTabAdapter(
        val button: ViewGroup, val viewPager: ViewPager?,
        val peers: TabViewPagerAdapter, inflater: LayoutInflater,
    ) : View.OnClickListener,
        SwipeRefreshLayout.OnRefreshListener {
        /**
         * tabLayoutResId is open, so the recycler subclass gets its non-scrolling layout here even
         * though this runs in the base constructor.
         */
        val refreshLayout = getInflatedTabLayout(inflater)
        val staticLinearLayout: LinearLayout =
            refreshLayout.findViewById(R.id.localtops_myfav_linearlayout_nonrefreshing)
        /**
         * Set by subclasses when the first-use card was built; activate notifies it after the tab
         * was reached by a page change.
         */
        var ftu: FirstTimeUsage? = null
        abstract val activeIconId: Int
        /**
         * String resource of the confirmation question shown before a delete-all.
         */
        abstract val deleteAllId: Int
        /**
         * Label passed to tracking when the tab is activated or its button is tapped.
         */
        abstract val trackingTab: String
        val imageView: AppCompatImageView = button.findViewById(switcherImageViewId)
        protected abstract val switcherImageViewId: Int
        val textView: TextView = button.findViewById(switcherTextViewId)
        protected abstract val switcherTextViewId: Int
        abstract val ftuTitleId: Int
        abstract val ftuMessageId: Int
        abstract val ftuImageId: Int
        abstract val ftuIconId: Int

        /**
         * Whatever drawable the button image holds at construction is treated as the passive icon
         * that deactivate restores.
         */
        val passiveIcon: Drawable = imageView.drawable
        val activeIcon = AppCompatResources.getDrawable(inflater.context, activeIconId)
        /**
         * button group to disable MyFav, when push messages are not allowed.
         */
        protected val pleaseActivateArea: ViewGroup? =
            refreshLayout.findViewById(R.id.ll_push_deactivated_header)
        /**
         * Looked up by the same id as the recycler; the showDisabledMessage implementations swap
         * its visibility with pleaseActivateArea.
         */
        protected val ltMyFavArea: ViewGroup? = refreshLayout.findViewById(R.id.localtops_myfav_recycler)

        val passiveTextColor = textView.textColors
        /**
         * The first tab built finds the peer list empty and loads the color resource; every later
         * tab copies the first tab's color. This relies on registration in peers happening in
         * init, after this initializer has run.
         */
        var activeTextColor: ColorStateList? =
            if (peers.tabAdapters.isEmpty())
                AppCompatResources.getColorStateList(inflater.context, R.color.gs_button_default_text_color)
            else
                peers.tabAdapters.getOrNull(0)?.activeTextColor

        /**
         * Runs after all property initializers; registering here gives the tab its pager position
         * and puts it into peers.tabAdapters for activate to iterate.
         */
        init {
            refreshLayout.visibility = View.VISIBLE
            peers.addNew(this)
            button.setOnClickListener(this)
            refreshLayout.setOnRefreshListener(this)
            refreshLayout.setColorSchemeResources(R.color.gs_yellow)
        }

        /**
         * Always reloads first. If this tab is already current it only refreshes the
         * disabled-state prompt; otherwise it becomes current, leaves edit mode, highlights its
         * own button and resets the buttons of all other tabs.
         */
        fun activate(doAnimate: Boolean, position: Int) {
            onRefresh()
            if (currentTab == this) {
                showDisabledMessage()
                return
            }
            currentTab = this
            edit = false
            val tab = trackingTab
            WipeBase.setCustomPageAttribute("Meine Inhalte", tab)
            imageView.setImageDrawable(activeIcon)
            textView.setTextColor(activeTextColor)
            // doAnimate is true only from onPageSelected; then the first-seen flag for this
            // position is stored, so showUntilEvent skips the first-use card the next time the tab
            // is built.
            if (doAnimate) {
                val ftuId = when (position) {
                    0 -> "Mitteilungen"
                    2 -> "Verlauf"
                    else -> "Favoriten"
                }
                // The key is the class name plus a fixed tab label, then the event name;
                // showUntilEvent builds its key from the localized ftu title string, so the two
                // keys match only when that string equals the label chosen here.
                val ftuTrackingId =
                    "${FirstTimeUsage::class.java.canonicalName}:$ftuId"
                KeyValueStorage.saveKeyValue(
                    context, "$ftuTrackingId:${FirstTimeUsage.EEvent.FIRST_SEEN}",
                    true
                )
                // notifyEvent ignores FIRST_SEEN, so a card already on screen stays visible in
                // this view.
                ftu?.notifyEvent(FirstTimeUsage.EEvent.FIRST_SEEN)
            }

            for (peer in peers.tabAdapters) {
                if (peer != this) {
                    peer.deactivate()
                }
            }
        }

        /**
         * Displays a progress spinner if this tab is active
         */
        fun awaitProgress() {

            // Only the current tab drives the shared indicator, so a background tab's load neither
            // starts nor stops it.
            if (currentTab == this) {
                DataLoadingStatus.set()
            }
        }

        fun deactivate() {
            imageView.setImageDrawable(passiveIcon)
            textView.setTextColor(passiveTextColor)
        }

        /**
         * Deletes all items of the tab.
         */
        abstract fun deleteAll(deleteAllListener: DeleteAll)

        /**
         * Dismisses the progress spinner if just this tab is active.
         */
        fun dismissProgress() {

            if (currentTab == this) {
                DataLoadingStatus.clear()
            }
        }

        /**
         * inflates the tab view holding a recycler view and header.
         *
         * @param inflater instance obtained from calling activity
         * @return the newly inflated view
         */
        fun getInflatedTabLayout(inflater: LayoutInflater): SwipeRefreshLayout {
            // Inflated without a parent; the pager adapter attaches it in instantiateItem.
            return inflater.inflate(tabLayoutResId, null, false) as SwipeRefreshLayout
        }

        open val tabLayoutResId: Int
            get() = R.layout.fragment_myfav_tabcontent

        /**
         * @return true if this tab contains deletable elements
         */
        abstract fun hasDeletableData(): Boolean

        /**
         * asynchronous loading of elements
         */
        abstract fun loadData()

        /**
         * Posts a result to the UI-Thread for presentation.
         *
         * @param result     is one of certain types (depends on specialized class)
         * @param dataSource where the result is coming from (DB/Internet/...)
         */
        fun notifyResult(result: Any?, dataSource: EDDatasource?) {
            // Client callbacks may arrive off the main thread, so the result is handed to it here;
            // with no activity attached the result is dropped.
            activity?.runOnUiThread { notifyResultOnMainThread(result, dataSource) }
        }

        /**
         * Stores and presents a result on the UI-Thread.
         *
         * @param result     is one of certain types (depends on implementing class)
         * @param dataSource where the result is coming from (DB/Internet/...)
         */
        open fun notifyResultOnMainThread(result: Any?, dataSource: EDDatasource?) {
            // The swipe spinner stops on every result, whether it succeeded or not.
            refreshLayout.isRefreshing = false
            activity ?: return  // shortcut when view is already detached
            // A null result keeps the previous currentData, so the list on screen stays as it was
            // and only a toast reports the failure.
            if (result != null) {
                currentData = result
                currentDataSource = dataSource
                updateDataRepresentation()
                // For a background tab the shared indicator is left untouched.
                if (currentTab != this) {
                    return
                }
            } else {
                ToastTool.showToast(R.string.load_topic_error, activity)
            }
            dismissProgress()
        }

        /**
         * activate tab
         *
         * @param v The view that was clicked.
         */
        override fun onClick(v: View?) {
            // Moving the pager to this tab's page can already activate it through onPageSelected;
            // the plain activate below then finds it current and only refreshes it.
            viewPager?.adapter?.getItemPosition(this)?.let { pos ->
                viewPager.currentItem = pos
            }
            activate(false, 0)
            WipeBase.action(trackingTab)
        }

        /**
         * Shows the loading indicator only while currentData is still null, so later reloads keep
         * the old content on screen until the new result arrives.
         */
        override fun onRefresh() {
            if (currentData == null) {
                awaitProgress()
            }
            this.loadData()
        }

        /**
         * Last non-null result from notifyResultOnMainThread; its type depends on the subclass: a
         * map of hit lists, a wrapped message list or a list of actions.
         */
        var currentData: Any? = null
            private set
        var currentDataSource: EDDatasource? = null

        /**
         * Refreshes the presentation of the current data and the menu options.
         */
        fun updateDataRepresentation() {
            updateDataRepresentationImp()
            setMenuOptions()
        }

        /**
         * is called by updateDataRepresentation
         */
        protected fun setMenuOptions() {
            // only update menu, if this tab is the current tab.
            if (currentTab == this) {
                // With data present, switching the options-menu flag off and on again forces the
                // menu to be rebuilt; without data the flag ends up false.
                val has = hasDeletableData()

                // hack to refresh invalidated menu
                if (has) {
                    this@GSMyContentsFragment.setHasOptionsMenu(false)
                }
                this@GSMyContentsFragment.setHasOptionsMenu(has)
            }
        }

        /**
         * Shows a hint that this tab is not activated (on certain condition) and therefore deactivated.
         * not all tabs are supposed to show this when not active.
         */
        abstract fun showDisabledMessage()

        /**
         * Defaults to true; tabs without a delete-all return false, which keeps the menu's delete
         * entry hidden.
         */
        open fun supportsDeleteAll(): Boolean = true

        /**
         * Updates the presentation of the current data.
         */
        protected abstract fun updateDataRepresentationImp()
    }


    /**
     * Tab whose content is a recycler of day-grouped rows; D is the type kept in currentData and E
     * the row type, and getItems extracts the rows. The static header layout is detached from its
     * parent and handed to the adapter as fixed head view, so the first-use card and the
     * empty-state text scroll together with the list.
     */
    @Suppress("UNCHECKED_CAST")
    private abstract inner class AbsTabAdapterWithRecycler<D, E : Any>(
        button: ViewGroup,
        pager: ViewPager?,
        tabs: TabViewPagerAdapter,
        inflater: LayoutInflater,
    ) : AbsTabAdapter(button, pager, tabs, inflater) {
        /**
         * Holds only the detached static header; subclass adapters return it from
         * getFixedHeadViews.
         */
        protected val staticHeaders = ArrayList<View>(1)

        // get presentation data and wrap into a recycler adapter.
        private val adapter: DayGroup.DayGroupsAdapter<E>

        /**
         * Both are made on demand: the empty text only after the first answer, the separator the
         * first time rows exist.
         */
        var emptyPlaceholder: View? = null
        var filledSeparator: View? = null

        /**
         * Keeps the empty-state text from appearing before any result has arrived.
         */
        private var afterFirstResponse = false

        init {
            // Must precede building the adapter, because the adapter receives this layout as a
            // head view and a view cannot be added while it still has a parent.
            val parent = staticLinearLayout.parent as ViewGroup
            parent.removeView(staticLinearLayout)
            staticHeaders.add(staticLinearLayout)
            // currentData is still null here, so the adapter starts from an empty grouping; an
            // activity must be attached or the !! throws.
            adapter = createPresentationAdapter(
                activity!!,
                groupEntries(getItems(currentData as D?))
            )
            val recycler: RecyclerView = refreshLayout.findViewById(R.id.localtops_myfav_recycler)
            recycler.layoutManager = LinearLayoutManager(activity)
            recycler.itemAnimator = DefaultItemAnimator()
            recycler.isNestedScrollingEnabled = true
            recycler.adapter = adapter
            val layoutParams = recycler.layoutParams
            // Makes the recycler fill the page in both directions regardless of the layout file.
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT

            // Adds the first-use card to the static header unless its first-seen flag is already
            // stored.
            val firstTimeUsage: FirstTimeUsage? = FirstTimeUsage.showUntilEvent(this, inflater, FirstTimeUsage.EEvent.FIRST_SEEN)
            ftu = firstTimeUsage
        }

        protected abstract fun createPresentationAdapter(
            activity: FragmentActivity,
            grouper: DayGroup.DayGrouper<E>,
        ): DayGroup.DayGroupsAdapter<E>

        /**
         * Removes one row at once and asks the server to delete it. Without a connection nothing
         * changes and a toast is shown.
         */
        fun delete(item: E) {
            if (!InternetConnectivityStatus.isInternetConnectivityAvailable()) {
                Toast.makeText(
                    context,
                    R.string.msg_no_internet_title, Toast.LENGTH_LONG
                ).show()
                return
            }

            // Both subclasses return a new list from getItems, so this removal changes only the
            // local list and the adapter; currentData itself is replaced when the reload started
            // by onRefresh delivers its result.
            val source = getItems(currentData as D?)!!
            val position = source.indexOf(item)

            if (position >= 0) {
                source.removeAt(position)
                adapter.remove(item)

                (currentData as? GetMessagesList.Modifiable)?.let {
                    // Only the message tab leaves edit mode when its last row is removed; the
                    // history tab stays in edit mode.
                    if (source.isEmpty()) {
                        edit = false
                        activity?.invalidateOptionsMenu()
                    }
                }
            }

            // Success counts the unacknowledged messages left in the local list, updates the badge
            // for the message tab and reloads. Failure shows a toast and puts the row back at its
            // old position, clamped to the list size, in both the list and the adapter.
            invokeDeletion(
                item,
                LtCall.ifSuccessNullable<String?> { _ ->
                    var unreadMessages = 0

                    // Checking the first element's type limits the unread count to message lists;
                    // history rows skip it.
                    if (source.size > 0 && source[0] is Message) {
                        source.forEach { x -> if ((x as Message).isAcknowledged() == false) unreadMessages++ }
                    }

                    if (currentData is GetMessagesList.Modifiable) mymsgTab?.updateNewMessagesNumber(unreadMessages)

                    onRefresh()
                    DataLoadingStatus.clear()

                }.ifFailure { _ ->
                    ToastTool.showToast(R.string.error_one_not_deleted, context)
                    source.add(min(source.size, position), item)
                    adapter.insert(item, position)
                    DataLoadingStatus.clear()
                }, position
            )

        }

        /**
         * Subclasses return a new list on each call, an empty one for null data, so callers may
         * change it freely.
         */
        protected abstract fun getItems(data: D?): MutableList<E>?

        @get:StringRes
        abstract val emptyPlaceolderText: Int

        /**
         * Builds a fresh day grouping of the given rows; called on every redraw.
         */
        protected abstract fun groupEntries(input: List<E>?): DayGroup.DayGrouper<E>
        /**
         * idx is the row's position in the local list when the delete started, or -1 if it was not
         * found; a null callback is replaced by an ignoring one in the subclasses.
         */
        protected abstract fun invokeDeletion(
            entry: E?, callback: ApiCallback<*>?,
            idx: Int,
        )

        /**
         * Uses the variant of the tab layout without an outer scroll view; the recycler does the
         * scrolling.
         */
        override val tabLayoutResId: Int
            get() = R.layout.fragment_myfav_tabcontent_noscroll

        /**
         * Setting the flag before the base call lets the redraw triggered there show the empty
         * text for an empty first answer.
         */
        override fun notifyResultOnMainThread(result: Any?, dataSource: EDDatasource?) {
            afterFirstResponse = true
            super.notifyResultOnMainThread(result, dataSource)
        }

        /**
         * Chooses between the empty-state text and the separator, then replaces the adapter
         * content with a new grouping of the rows.
         */
        override fun updateDataRepresentationImp() {
            val items = getItems(currentData as D?)
            if (items.isNullOrEmpty()) {
                // Before the first answer an empty list shows nothing, not the placeholder.
                if (emptyPlaceholder == null && afterFirstResponse) {
                    emptyPlaceholder = LayoutInflater.from(activity)
                        .inflate(R.layout.followup_emptytext, staticLinearLayout, false)
                    (emptyPlaceholder as TextView).setText(emptyPlaceolderText)
                    staticLinearLayout.addView(emptyPlaceholder)
                }
                emptyPlaceholder?.visibility = View.VISIBLE
                if (filledSeparator != null) {
                    filledSeparator!!.visibility = View.GONE
                }
            } else {
                if (emptyPlaceholder != null) {
                    emptyPlaceholder!!.visibility = View.GONE
                }
                if (filledSeparator == null) {
                    filledSeparator = makeSeparatorLine(staticLinearLayout)
                }
                filledSeparator?.visibility = View.VISIBLE
            }
            adapter.replaceData(groupEntries(items))
        }
    }

    /**
     * Favourites tab at pager position 1: its data is a map from hit-list class to hit list,
     * delivered by one favourites search, and only the record-registration list is drawn, into a
     * frame inside a scroll view. In edit mode rows unsubscribe single registrations; there is no
     * delete-all.
     */
    private inner class TabFav internal constructor(root: View, pager: ViewPager?, tabs: TabViewPagerAdapter, inflater: LayoutInflater) :
        AbsTabAdapter(root.findViewById(R.id.myfav_btn_group), pager, tabs, inflater) {
        private val scrollView: MemoryScrollView = refreshLayout.findViewById(R.id.myfav_scrollview)
        private var llLocalTops: LinearLayout
        private var rlDefaultRecords: RelativeLayout
        private val txCounter: TextView?
        private val flRecords: FrameLayout
        /**
         * isLoading, guarded by sync, stops overlapping refreshes from starting a second search;
         * the search callback clears it.
         */
        private var isLoading: Boolean = false;
        private val sync = Any();

        override val activeIconId: Int
            get() = R.drawable.icn_bnb_favoriten_active
        override val deleteAllId: Int
            get() = R.string.delete_all_myfav
        override val trackingTab: String
            get() = "Meine Inhalte_Favoriten"
        override val switcherImageViewId: Int
            get() = R.id.myfav_btn_img
        override val switcherTextViewId: Int
            get() = R.id.myfav_btn_txt
        override val ftuTitleId: Int
            get() = R.string.myfav_name
        override val ftuMessageId: Int
            get() = R.string.myfav_ftumessage
        override val ftuImageId: Int
            get() = R.drawable.jpg_full_myfav_115
        override val ftuIconId: Int
            get() = R.drawable.ic_favoriten_grey

        /**
         * True only for the first search; it turns false once the first result has been drawn and
         * is passed to every later search.
         */
        private var isSilent: Boolean = true

        /**
         * Prepares the placeholder row shown when there are no registrations (add icon, hint text,
         * hidden arrow); it stays hidden until the data turns out to be empty.
         */
        init {
            llLocalTops = refreshLayout.findViewById(R.id.ll_myfav_localtops)
            rlDefaultRecords = llLocalTops.findViewById(R.id.view_default_records)
            txCounter = button.findViewById(R.id.myfav_counter)
            rlDefaultRecords.findViewById<ImageView>(R.id.my_fav_default_img)?.let { img ->
                img.setImageDrawable(
                    AppCompatResources.getDrawable(
                        context!!,
                        R.drawable.ic_favoriten_add_black
                    )
                )
            }
            rlDefaultRecords.findViewById<TextView>(R.id.my_fav_default_text).let { txTxt ->
                txTxt.setText(R.string.add_offers_hint)
                txTxt.setTextColor(resources.getColor(R.color.gs_button_default_text_color))
            }

            rlDefaultRecords.findViewById<View>(R.id.my_fav_default_arrow).visibility = View.INVISIBLE
            rlDefaultRecords.visibility = View.GONE
            flRecords = llLocalTops.findViewById(R.id.container_records)
            // Starts empty; addHitList puts the list view in once data arrives.
            flRecords.removeAllViews()

            // Adds the first-use card unless its first-seen flag is already stored.
            ftu = FirstTimeUsage.showUntilEvent(this, inflater, FirstTimeUsage.EEvent.FIRST_SEEN)
        }

        /**
         * Replaces any earlier list view, so each redraw builds the list again with the current
         * edit flag.
         */
        fun addHitList(hitList: HitListBase, parent: FrameLayout?) {
            parent?.apply {
                removeAllViews()
                addView(getHitListView(hitList))
            }
        }

        override fun deleteAll(completeAction: DeleteAll) {
        }

        /**
         * Unsubscribes one entry through the client. Cinema entries act only when they carry a
         * registration, record entries only when the item exists. Success removes the entry from
         * the hit list and reports true; failure goes to error tracking, shows a toast and reports
         * false. Other hit-list types do nothing and never call the listener.
         */
        private fun deleteItemFromListSingle(hitList: HitListBase, position: Int, listener: SimpleListener?) {
            val context = this@GSMyContentsFragment.activity
            if (hitList is CinemaHitList) {
                val item = hitList.getInSubset(position) as CinemaItem
                val cr = item.getRegistration()

                if (cr != null) {
                    WipeBase.action("Abo Kino Stop");
                    LocalTopsClient.removeCinemaRegistration(
                        context,
                        Integer.valueOf(cr.recordId),
                        LtCall.ifSuccessNullable<Void?> { _ ->
                            hitList.remove(position);
                            listener?.onReturnData(true);
                            ToastTool.showToast(R.string.is_unsubscribed, activity)
                        }.ifFailure { failure ->
                            WipeHelper.handleLocalTopsErrorTracking(failure!!.exception, failure.httpStatus, "remove cinema registration", "cinemaId={}", cr.id)
                            ToastTool.showToast(R.string.error_changes_saved, activity)
                            listener?.onReturnData(false)
                        })
                }
            } else if (hitList is RecordRegistrationHitList) {
                val item = hitList.getInSubset(position) as RecordRegistrationItem?
                if (item != null) {
                    WipeBase.action("Abo Teilnehmer Stop");

                    LocalTopsClient.removeRecordRegistration(
                        context,
                        (item.raw as Record).record,
                        LtCall.ifSuccessNullable<Void?> { _ ->
                            ToastTool.showToast(R.string.is_unsubscribed, activity)
                            hitList.remove(position)
                            listener?.onReturnData(true)
                        }.ifFailure { failure ->
                            WipeHelper.handleLocalTopsErrorTracking(failure!!.exception, failure.httpStatus, "remove dir registration", "{}-{}-{}", item.publisher, item.id(), item.raw.record)
                            ToastTool.showToast(R.string.error_changes_saved, activity)
                            listener?.onReturnData(false)
                        })
                }
            }
        }

        /**
         * Wraps the factory adapter for this hit list in a linear layout, copying the edit flag
         * into it at build time. A tap deletes in edit mode and reloads after a successful delete,
         * otherwise it opens the details at that position. When the factory returns null, an empty
         * layout is returned.
         */
        fun getHitListView(hitList: HitListBase): View {
            val listView = LinearLayoutForRecyclerAdapter<RecyclerView.ViewHolder>(this@GSMyContentsFragment.activity!!)
            HitListAdapterFactory.getMyFavAdapter(hitList, Conspicuity.ContextEnum.FAVORITEN, null)?.let { favAdapter ->
                favAdapter.setItemClickListener(object : AbstractHitListAdapter.ItemClickListener { override fun onReturnData(position: Int) {
                    if (edit) {
                        deleteItemFromListSingle(hitList, position, SimpleListener { deleted ->
                            if (deleted == true) {
                                onRefresh()
                            }
                        })
                    } else {
                        gsActivity?.navigateToDetails(hitList, position, null, true)
                    }
                }})
                favAdapter.editMode = edit
                listView.setRecyclerAdapter(favAdapter)
            }
            return listView
        }

        /**
         * True when any hit list in the result map has at least one entry in its subset; null data
         * counts as having none.
         */
        override fun hasDeletableData(): Boolean {
            val storage = currentData as Map<*, *>?
            return storage?.values?.firstOrNull {
                (it as HitListBase).subsetSize() > 0
            }?.let { true } ?: false
        }

        /**
         * Returns at once while a search is running. The lock guards only the flag; the search
         * callback hands the result map to notifyResult.
         */
        override fun loadData() {
            synchronized(sync) {
                if (isLoading)
                    return;
                isLoading = true;
            }

            this@GSMyContentsFragment.gsActivity?.let { gsMainActivity ->
                LocalTopsClient.startMyFavSearch(
                    gsMainActivity,
                    QueryClientInfo.empty,
                    { result ->
                        synchronized(sync) {
                            isLoading = false
                        }
                        notifyResult(result, null)
                    },
                    isSilent
                )
            }
        }


        /**
         * With notifications disabled, the prompt area replaces the list and its button opens this
         * app's details page in the system settings; failing to open it only shows a toast.
         * Otherwise the list is shown, and while notif is null the list is always shown.
         */
        override fun showDisabledMessage() {
            val avd = pleaseActivateArea
            btnActivate = avd?.findViewById(R.id.btn_accept_it)

            if (notif != null && !notif!!.areNotificationsEnabled()) {
                avd?.visibility = View.VISIBLE
                ltMyFavArea?.visibility = View.GONE
                btnActivate?.visibility = View.VISIBLE
                btnActivate?.setOnClickListener {
                    try {
                        this@GSMyContentsFragment.startActivityForResult(
                            Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                .setData(Uri.parse("package:de.tormetix.android")),
                            PermissionRequester.REQUEST_DETAILS_SETTINGS
                        )
                    } catch (ex: Exception) {
                        ToastTool.showToast(R.string.settings_could_not_open, activity)
                    }
                }
            } else {
                btnActivate?.visibility = View.GONE
                avd?.visibility = View.GONE
                ltMyFavArea?.visibility = View.VISIBLE
            }

        }

        private fun showRecordRegEmptyArea() {
            flRecords.removeAllViews()
            rlDefaultRecords.visibility = View.VISIBLE
        }

        override fun supportsDeleteAll(): Boolean {
            return false
        }

        /**
         * Draws only the record-registration list from the map and falls back to the placeholder
         * when it is missing or its subset is empty; other map entries are not drawn here.
         */
        override fun updateDataRepresentationImp() {
            val data = currentData as Map<*, *>?

            val recordHitList = data?.get(RecordRegistrationHitList::class.java) as RecordRegistrationHitList?

            if (recordHitList != null && recordHitList.subsetSize() > 0) {
                rlDefaultRecords.visibility = View.GONE
                addHitList(recordHitList, flRecords)
            } else {
                showRecordRegEmptyArea()
            }

            activity?.invalidateOptionsMenu()
            this@GSMyContentsFragment.myfavTab?.scrollView?.scrollToLastPosition()
            isSilent = false

            // Clears the shared loading indicator only on non-compact window widths; on compact
            // widths it is left as it is.
            if (!GSMainActivity.isCurrentWindowWidthCompact()) {
                this@GSMyContentsFragment.lifecycleScope.launch {
                    DataLoadingStatus.clear()
                }
            }
        }
    }

    /**
     * Messages tab at pager position 0: currentData is the modifiable wrapper of the message list,
     * rows are grouped by creation day with every group open, and the tab button carries an unread
     * badge.
     */
    private inner class TabMsg internal constructor(root: View, pager: ViewPager?, tabs: TabViewPagerAdapter, inflater: LayoutInflater) :
        AbsTabAdapterWithRecycler<GetMessagesList.Modifiable, Message>(
            root.findViewById(R.id.mymsg_btn_group), pager, tabs, inflater) {

        /**
         * A message id waiting for the next successful load; scrollTo stores it here while there
         * is no data yet.
         */
        private var scrollToOnLoad: String? = null
        private val txCounter: TextView? = button.findViewById(R.id.mymsg_counter)
        override fun createPresentationAdapter(
            activity: FragmentActivity,
            grouper: DayGroup.DayGrouper<Message>,
        ): DayGroup.DayGroupsAdapter<Message> {
            val adapter = object : MsgAdapter(grouper, activity) {
                override fun getFixedHeadViews(): List<View?> = staticHeaders
            }
            return adapter
        }

        override fun deleteAll(deleteAllListener: DeleteAll) {
        }

        override val deleteAllId: Int
            get() = R.string.delete_all_mymsg
        override val activeIconId: Int
            get() = R.drawable.icn_bnb_hinweise_active
        override val trackingTab: String
            get() = "Meine Inhalte_Hinweise"
        override val switcherImageViewId: Int
            get() = R.id.mymsg_btn_img
        override val switcherTextViewId: Int
            get() = R.id.mymsg_btn_txt
        override val emptyPlaceolderText: Int
            get() = R.string.log_view_placeholder
        override val ftuTitleId: Int
            get() = R.string.mymsg_name_ftu
        override val ftuMessageId: Int
            get() = R.string.mymsg_ftumessage
        override val ftuImageId: Int
            get() = R.drawable.jpg_full_mymsg_115
        override val ftuIconId: Int
            get() = R.drawable.ic_hinweise_grey

        /**
         * Copies the message collection so callers get a list they may change; null data gives an
         * empty list.
         */
        override fun getItems(data: GetMessagesList.Modifiable?): MutableList<Message> {
            val res = data?.data?.let { coll ->
                coll.toMutableList()
            } ?: mutableListOf()

            return res
        }

        /**
         * Groups by parsed creation time; withSorted adds rows in input order, so each group keeps
         * the order in which the server delivered the messages.
         */
        override fun groupEntries(input: List<Message>?): DayGroup.DayGrouper<Message> {
            return object : DayGroup.DayGrouper<Message>() {
                override fun getTimestamp(item: Message): Long {
                    return LtStringFormats.convertStringToDate(item.created).time
                }
            }.withSorted(input ?: emptyList())
        }


        /**
         * Deletable only while notifications are enabled and at least one message is loaded; a
         * null notif counts as disabled.
         */
        override fun hasDeletableData(): Boolean {
            return (notif?.areNotificationsEnabled() ?: false) && getItems(currentData as GetMessagesList.Modifiable?).size > 0
        }

        /**
         * Deletes by message id; a message without an id sends nothing, and the callback never
         * runs.
         */
        override fun invokeDeletion(entry: Message?, callback: ApiCallback<*>?, idx: Int) {
            entry?.let { message ->
                message.id?.let { id ->
                    LocalTopsClient.deleteFollowUpMessage(id, (callback ?: LtCall.ignore<String?>()) as ApiCallback<String?>)
                }
            }
        }

        /**
         * Reports every outcome to error tracking, using 400 when the outcome carries no status. A
         * list, even an empty one, sets the badge to the number of messages whose acknowledged
         * flag is false and publishes the wrapped list; no list resets the badge to 0 and
         * publishes null, which shows the load-error toast.
         */
        override fun loadData() {
            val fetchCallback = LtCall.inAnyCaseNullable<GetMessagesList?> { outcome ->
                WipeHelper.handleLocalTopsErrorTracking(outcome?.exception, outcome?.httpStatus ?: 400, "messagesGetAsync", "_")
                val list = outcome?.model?.data
                if (list != null) {
                    var unreadMessages = 0
                    outcome!!.model?.data?.forEach { x: Message ->
                        if (x.isAcknowledged() == false) unreadMessages++
                    }
                    updateNewMessagesNumber(unreadMessages)
                    notifyResult(GetMessagesList.Modifiable(outcome.model as GetMessagesList), null)
                    // Opens the message that an earlier scrollTo asked for, then drops the
                    // request.
                    scrollToOnLoad?.let { id ->
                        scrollTo(id)
                        scrollToOnLoad = null
                    }
                } else {
                    updateNewMessagesNumber(0)
                    notifyResult(null, null)
                }
            }
            LocalTopsClient.listFollowUpMessages(fetchCallback)
            // Runs right after the request is sent, not after the answer, so the prompt follows
            // the current notification setting.
            showDisabledMessage()
        }

        /**
         * position indexes the message list in currentData; the hit list is rebuilt from that list
         * on each open. If no item exists at that position, the loading indicator is cleared and
         * nothing else happens.
         */
        private fun openMessage(position: Int) {
            val data = this.currentData as GetMessagesList.Modifiable?
            val hitList: HitListBase = FollowUpMessageHitList(data?.data ?: emptyList(), Query.LocalQuery.localQuery())
            val hitItem = hitList.getInSubset(position) as FollowUpMessageHitList.FollowUpHitItem?

            if (hitItem == null) {
                DataLoadingStatus.clear()
                return
            }

            Wipe.detailPage(Wipe.getDetailTrackingString(hitList),
                Wipe.DetailTrackItem.createFromHititem(hitItem), "details")
            gsActivity?.navigateToDetails(hitList, position, null, true)
        }

        /**
         * Opens the message whose id, as text, equals followupId. With no data yet or a null id,
         * the id is stored for the next load; an unknown id is logged and ignored.
         */
        private fun scrollTo(followupId: String?) {

            val messages = (this.currentData as GetMessagesList.Modifiable?)?.data

            if (followupId != null && messages != null) {
                val index = messages.indexOfFirst { msg: Message -> followupId == "" + msg.id }

                if (index < 0) {
                    Log.warn(TAG, "followupId {} not found", followupId)
                    return
                }
                openMessage(index)
            } else
                scrollToOnLoad = followupId
        }

        override fun showDisabledMessage() {
            val avd = pleaseActivateArea
            btnActivate = avd?.findViewById(R.id.btn_accept_it)

            if (notif != null && !notif!!.areNotificationsEnabled()) {
                avd?.visibility = View.VISIBLE
                ltMyFavArea?.visibility = View.GONE
                btnActivate?.visibility = View.VISIBLE
                btnActivate?.setOnClickListener {
                    try {
                        this@GSMyContentsFragment.startActivityForResult(
                            Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                .setData(Uri.parse("package:de.tormetix.android")),
                            PermissionRequester.REQUEST_DETAILS_SETTINGS
                        )
                    } catch (ex: Exception) {
                        ToastTool.showToast(R.string.settings_could_not_open, activity)
                    }
                }
            } else {
                btnActivate?.visibility = View.GONE
                avd?.visibility = View.GONE
                ltMyFavArea?.visibility = View.VISIBLE
            }
        }

        override fun supportsDeleteAll(): Boolean {
            return false
        }

        /**
         * Runs on the UI thread. A positive value is shown as is, and zero or less hides the
         * badge. A negative value is first added to the displayed count: a badge showing 3 with
         * plus -1 becomes 2. If the badge text is not a number, parsing fails, the value becomes 0
         * and the badge is hidden.
         */
        fun updateNewMessagesNumber(plus: Int) {
            activity?.let { host: Activity ->
                host.runOnUiThread {
                    var messagePlus = plus

                    // a negative value is applied relative to the displayed counter
                    if (messagePlus < 0) {
                        try {
                            val oldcounter = ("" + (txCounter?.text ?: "")).toInt()
                            messagePlus += oldcounter
                        } catch (nfe: NumberFormatException) {
                            messagePlus = 0
                        }
                    }
                    if (messagePlus > 0) {
                        txCounter?.visibility = View.VISIBLE
                        txCounter?.text = messagePlus.toString()
                    } else {
                        txCounter?.visibility = View.GONE
                    }
                }
            }
        }

        /**
         * Every day group is always open, and group headers use the day group's string resource.
         */
        private abstract inner class MsgAdapter internal constructor(grouped: DayGroup.DayGrouper<Message>, activity: FragmentActivity) :
            DayGroup.DayGroupsAdapter<Message>(grouped, activity) {
            override fun alwaysOpen(group: DayGroup): Boolean {
                return true
            }

            override fun createEntryHolder(group: ViewGroup?, activity: FragmentActivity): GroupsAdapter.BindingViewHolder<Message> {
                return MessageHolder(group, activity)
            }

            override fun getGroupText(data: DayGroup): String {
                return getString(data.stringId)
            }

            /**
             * Row for one message: a tap sets the loading indicator, then deletes the message in
             * edit mode or opens it at its index in currentData.
             */
            inner class MessageHolder internal constructor(parent: ViewGroup?, activity: FragmentActivity?) :
                GroupsAdapter.BindingViewHolder<Message>(activity!!.layoutInflater.inflate(R.layout.listitem_followup_msg, parent, false)) {
                private lateinit var data: Message
                private var readTextColor: Int? = null
                private var unreadTextColor: Int? = null
                private val text: TextView? = itemView.findViewById(R.id.msg_txt)
                private val head: TextView? = itemView.findViewById(R.id.msg_headline)
                private val date: TextView? = itemView.findViewById(R.id.msg_date)
                private val editOverlay: View? = itemView.findViewById(R.id.rl_frame_overlay)
                private val arrow: ImageView? = itemView.findViewById(R.id.log_default_arrow)
                private val deleteIcon: ImageView? = itemView.findViewById(R.id.item_del)

                /**
                 * data is assigned in bind, before the row can be tapped; DoubleClickAvoidance
                 * wraps the listener for taps that leave the screen.
                 */
                init {
                    itemView.setOnClickListener(
                        DoubleClickAvoidance.activityLeavingOnClickListener(activity!!) { _ ->
                            DataLoadingStatus.set()

                            if (edit) {
                                delete(data)
                            } else {
                                (this@TabMsg.currentData as GetMessagesList.Modifiable?)?.data?.let { messages ->
                                    val indexOf = messages.indexOf(data)
                                    WipeBase.action("Hinweis lesen")
                                    openMessage(indexOf)
                                }
                            }
                        }
                    )
                }

                /**
                 * Shows headline, text and a relative date, colors the row by acknowledged state
                 * and shows the delete overlay while editing. isAcknowledged must not be null
                 * here, or the !! throws.
                 */
                override fun bind(pData: Message) {
                    val data = pData
                    this.data = data
                    head?.text = data.headline
                    text?.text = data.text
                    date?.text = humanReadable(LtStringFormats.convertStringToDate(data.created))
                    updateReadColor(data.isAcknowledged()!!)
                    editOverlay?.visibility = if (edit) View.VISIBLE else View.INVISIBLE
                    deleteIcon?.visibility = if (edit) View.VISIBLE else View.INVISIBLE
                    arrow?.visibility = if (edit) View.INVISIBLE else View.VISIBLE
                    // The bottom divider is hidden for the last message of the whole list, not for
                    // the last of its day group.
                    val indexOf = (this@TabMsg.currentData as GetMessagesList.Modifiable?)?.run {
                        this.data?.indexOf(data)
                    }
                    val size = (this@TabMsg.currentData as GetMessagesList.Modifiable?)?.data?.size ?: 0
                    itemView.findViewById<View>(R.id.log_bottom_divider).visibility =
                        if (indexOf == (size - 1)) View.GONE else View.VISIBLE
                }

                /**
                 * Each color is looked up once per holder and then reused; read rows get the
                 * lighter text and arrow.
                 */
                fun updateReadColor(isRead: Boolean) {
                    if (isRead) {
                        if (readTextColor == null)
                            readTextColor = resources.getColor(R.color.gs_black_30percent)
                        text?.setTextColor(readTextColor!!)
                        date?.setTextColor(readTextColor!!)
                        arrow?.setImageResource(R.drawable.vd_arrow_right_oe_black_30percent)
                    } else {
                        if (unreadTextColor == null)
                            unreadTextColor = resources.getColor(R.color.gs_button_default_text_color)
                        text?.setTextColor(unreadTextColor!!)
                        date?.setTextColor(unreadTextColor!!)
                        arrow?.setImageResource(R.drawable.vd_arrow_right_oe_black_70percent)
                    }
                }

            }
        }
    }

    /**
     * Uses the tab objects themselves as page keys: instantiateItem adds a tab's page view to the
     * pager and returns the tab, isViewFromObject matches by view identity, and getItemPosition
     * gives the list index, which onPause and onResume also use to find the current tab's page.
     */
    private inner class TabViewPagerAdapter : PagerAdapter(), ViewPager.OnPageChangeListener {
        val tabAdapters: MutableList<AbsTabAdapter> = ArrayList(3)
        /**
         * Called from each tab's init; notifying at once keeps the pager's page count in step with
         * the list.
         */
        fun addNew(ad: AbsTabAdapter) {
            tabAdapters.add(ad)
            notifyDataSetChanged()
        }

        override fun getCount(): Int {
            return tabAdapters.size
        }

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return (obj as AbsTabAdapter).refreshLayout === view
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val toAttach = tabAdapters[position]
            container.addView(toAttach.refreshLayout)
            return toAttach
        }

        override fun destroyItem(collection: ViewGroup, position: Int, view: Any) {
            collection.removeView((view as AbsTabAdapter).refreshLayout)
        }

        override fun onPageScrollStateChanged(_a: Int) {
            //no needs to implement
        }

        override fun onPageScrolled(_a: Int, _b: Float, _c: Int) {
            //no needs to implement
        }

        /**
         * Fired for swipes and for programmatic page changes. activate shows the prompt only for a
         * tab that is already current, so it is called here explicitly; the position is then
         * stored in preferences.
         */
        override fun onPageSelected(position: Int) {
            val tab = tabAdapters[position]

            tab.activate(true, position)
            //Show disabled message after swipe.
            tab.showDisabledMessage()
            setLastSharedIdex(position)
        }

        /**
         * The tab's list index, or -1 for an object that is not in the list.
         */
        override fun getItemPosition(obj: Any): Int {
            return tabAdapters.indexOf(obj)
        }

    }

    /**
     * Empty serializable type; one instance is kept in the companion as resultHandler.
     */
    class UpdateUnreadMyFavResultChannel: Serializable;

    /**
     * History tab at pager position 2: its rows are the locally stored last-visited items in
     * chronological order, the groups for today and yesterday are always open, and after each data
     * change the first non-empty group is expanded. It is the only tab with delete-all.
     */
    @Suppress("UNCHECKED_CAST")
    private inner class TabLog(root: View, pager: ViewPager?, tabs: TabViewPagerAdapter, inflater: LayoutInflater) :
        AbsTabAdapterWithRecycler<List<LastAction>, LastAction>(
            root.findViewById(R.id.mylog_btn_group), pager, tabs, inflater
        ) {

        /**
         * Copies the list so callers may change it; null data gives an empty list.
         */
        override fun getItems(data: List<LastAction>?): MutableList<LastAction> {
            return data?.toMutableList() ?: ArrayList()
        }
        override val activeIconId: Int
            get() = R.drawable.icn_bnb_verlauf_active
        override val deleteAllId: Int
            get() = R.string.delete_all_mylog
        override val trackingTab: String
            get() = "Meine Inhalte_Verlauf"
        override val switcherImageViewId: Int
            get() = R.id.mylog_btn_img
        override val switcherTextViewId: Int
            get() = R.id.mylog_btn_txt
        override val emptyPlaceolderText: Int
            get() = R.string.log_view_placeholder
        override val ftuTitleId: Int
            get() = R.string.mylog_name
        override val ftuMessageId: Int
            get() = R.string.mylog_ftumessage
        override val ftuImageId: Int
            get() = R.drawable.jpg_full_mylog_115
        override val ftuIconId: Int
            get() = R.drawable.ic_verlauf_grey

        override fun createPresentationAdapter(
            activity: FragmentActivity,
            grouper: DayGroup.DayGrouper<LastAction>,
        ): DayGroup.DayGroupsAdapter<LastAction> {
            return object : LogAdapter(grouper, activity) {
                override fun getFixedHeadViews(): List<View?> = staticHeaders
            }
        }

        /**
         * Offline or with no data it returns without calling the listener. Otherwise it asks the
         * server to delete the history and clears the local last-visited storage right away,
         * before the answer. Success empties currentData in place, redraws and reports true;
         * failure goes to error tracking, shows a toast and reports false.
         */
        override fun deleteAll(deleteAllListener: DeleteAll) {
            if (!InternetConnectivityStatus.isInternetConnectivityAvailable()) {
                Toast.makeText(context, R.string.msg_no_internet_title, Toast.LENGTH_LONG).show()
                return
            }
            if (currentData != null && !(currentData as List<*>).isEmpty()) {
                val callback = LtCall.ifSuccessNullable<String?> { _ ->
                    (currentData!! as MutableList<*>).clear()
                    updateDataRepresentation()
                    deleteAllListener.onResult(true)
                }.ifFailure { failure ->
                    WipeHelper.handleLocalTopsErrorTracking(failure!!.exception, failure.httpStatus, "delete all followups", "_")
                    ToastTool.showToast(getString(R.string.error_changes_saved), context)
                    deleteAllListener.onResult(false)
                }
                LocalTopsClient.deleteAllFollowUpActions(callback)
                JsonStorage.clearLastVisitedHitItemsList(context)
            }
        }

        /**
         * A missing timestamp counts as 0. Empty groups are added only when at least one row
         * exists, so an empty history shows no day headers.
         */
        override fun groupEntries(input: List<LastAction>?): DayGroup.DayGrouper<LastAction> {
            return object : DayGroup.DayGrouper<LastAction>() {
                override fun getTimestamp(item: LastAction): Long {
                    return LtStringFormats.convertStringToDate(item.created)?.time ?: 0L
                }
            }.withSorted(input ?: emptyList()).includingEmptyGroupsIfAnything()
        }

        /**
         * Deletable only when rows exist and the tracking preference, which defaults to true, is
         * on.
         */
        override fun hasDeletableData(): Boolean {
            return !getItems(currentData as List<LastAction>?).isNullOrEmpty()
                    && KeyValueStorage.getBoolean("tracking", activity, true)
        }

        /**
         * A synthetic local entry is removed from local storage at index idx and the tab reloads
         * at once, so the callback is not used. Server entries are deleted by id, and those
         * without an id are skipped.
         */
        override fun invokeDeletion(entry: LastAction?, callback: ApiCallback<*>?, idx: Int) {
            if (entry is SyntheticEagleAction) {
                JsonStorage.removeLastVisitedHitItemFromStorage(context, idx)
                onRefresh()
                DataLoadingStatus.clear()
            } else if (entry != null) {
                entry.id?.let { id ->
                    LocalTopsClient.deleteFollowUpAction(id, (callback ?: LtCall.ignore<String?>()) as ApiCallback<String?>)
                }
            }
        }

        /**
         * Without a context nothing happens, and with no stored list an empty list is published.
         * Otherwise the server history is requested, and both outcomes publish the stored list in
         * chronological order; the server model is not read, and a failure only goes to error
         * tracking.
         */
        override fun loadData() {
            if (context == null) {
                return
            }
            val lastVisitedHitItemsListFromStorage = JsonStorage.getLastVisitedHitItemsListFromStorage(context)
            if (lastVisitedHitItemsListFromStorage == null) {
                notifyResult(ArrayList<LastAction>(), null)
                return
            }
            val callback = LtCall.ifSuccessNullable<GetLastActions?> { _ ->
                notifyResult(
                    LastVisitedItemList.sortChronologically(lastVisitedHitItemsListFromStorage).toMutableList(),
                    null
                )
            }.ifFailure { failure ->
                WipeHelper.handleLocalTopsErrorTracking(failure!!.exception, failure.httpStatus, "historyGetAsync", "_")
                notifyResult(
                    LastVisitedItemList.sortChronologically(lastVisitedHitItemsListFromStorage).toMutableList(),
                    null
                )
            }
            LocalTopsClient.listFollowUpActions(callback)
        }

        /**
         * With the tracking preference off, the tracking-consent prompt replaces the list; with it
         * on, the list is shown. Accepting opens the consent screen, whose callback runs the
         * fragment's onResume again to reload. The more button opens the privacy page. Without a
         * prompt area nothing changes.
         */
        override fun showDisabledMessage() {
            val area = pleaseActivateArea
            if (area != null) {
                area.visibility = View.GONE
                ltMyFavArea?.visibility = View.VISIBLE
                btnActivate?.visibility = View.GONE
                if (!KeyValueStorage.getBoolean("tracking", activity, true)) {
                    val textPleaseActivate: TextView = area.findViewById(R.id.text_please_activate)
                    val btnAccept: Button = area.findViewById(R.id.btn_accept_it)
                    val btnMore: TextView = area.findViewById(R.id.btn_more)
                    val dontWorry: View = area.findViewById(R.id.dont_worry)
                    area.visibility = View.VISIBLE
                    ltMyFavArea?.visibility = View.GONE
                    textPleaseActivate.visibility = View.VISIBLE
                    textPleaseActivate.setText(R.string.please_activate_tracking)
                    btnAccept.visibility = View.VISIBLE
                    btnAccept.setText(R.string.activate_tracking)
                    dontWorry.visibility = View.VISIBLE
                    btnAccept.setOnClickListener {
                        gsActivity?.showConsentScreen(true) { _ ->
                            this@GSMyContentsFragment.onResume()
                        }
                        // Redraws the history at once; the reload comes later from the consent
                        // screen's callback.
                        mylogTab?.updateDataRepresentationImp()
                    }
                    btnMore.setOnClickListener {
                        DataLoadingStatus.set()
                        gsActivity?.navigateToLegalInfos(GSLegalInfoFragment.EViewMode.PRIVACY)
                    }
                } else {
                    area.visibility = View.GONE
                    ltMyFavArea?.visibility = View.VISIBLE
                }
            }
        }

        private abstract inner class LogAdapter(actions: DayGroup.DayGrouper<LastAction>, activity: FragmentActivity) :
            DayGroup.DayGroupsAdapter<LastAction>(actions, activity) {
            override fun alwaysOpen(group: DayGroup): Boolean {
                return group == DayGroup.Today || group == DayGroup.Yesterday
            }

            override fun createEntryHolder(group: ViewGroup?, activity: FragmentActivity): GroupsAdapter.BindingViewHolder<LastAction> {
                return LogViewHolder(group, activity)
            }

            override fun getGroupText(data: DayGroup): String {
                return getString(data.stringId)
            }

            /**
             * After new data, walks the wrapper list from the top. Empty groups are skipped, and
             * the first group with entries, if it is expandable and closed, is expanded by
             * inserting its entries right after it. The walk stops at the first element that is
             * not a group wrapper. i counts the skipped groups, which equals the group's index
             * because empty groups add no rows.
             */
            override fun replaceData(data: DayGroup.DayGrouper<LastAction>) {
                super.replaceData(data)
                val allItems = cOrGroupWrapper
                var i = 0
                for (item in allItems) {
                    if (item !is GroupsAdapter.GroupWrapper<*, *>) {
                        break
                    }
                    val entries = item.entries
                    if (entries.isNullOrEmpty()) {
                        i++
                        continue
                    }

                    // open the first non-empty group
                    if (item.expandable && !item.expanded) {
                        allItems.addAll(i + 1, entries.filterNotNull())
                        item.expanded = true
                    }
                    break
                }
            }

            /**
             * Local synthetic actions are matched first by their local key; anything not matched
             * there falls through to the server action key. Unknown or missing keys give a
             * transparent icon.
             */
            fun actionIcon(action: LastAction?): Int {
                if (action is SyntheticEagleAction) {
                    when (action.localActionKey) {
                        SyntheticEagleAction.ELocalAction.SearchResult -> return R.drawable.ic_verlauf_seitenaufruf_black
                        SyntheticEagleAction.ELocalAction.AddToFavouritesDone -> return R.drawable.ic_verlauf_favorit_hinzu_black
                        SyntheticEagleAction.ELocalAction.CallStart -> return R.drawable.ic_verlauf_anruf_black
                        SyntheticEagleAction.ELocalAction.NavigationStart -> return R.drawable.ic_verlauf_navigation_black
                        else -> {}
                    }
                }

                when (action?.action?.key) {
                    ActionEnum.NAVIGATIONDONE -> return R.drawable.ic_verlauf_navigation_black
                    ActionEnum.NAVIGATIONSTART -> return R.drawable.ic_verlauf_navigation_black

                    ActionEnum.UGCNEWSTART -> return R.drawable.ic_edit_black
                    ActionEnum.UGCDELETESTART -> return R.drawable.ic_edit_black
                    ActionEnum.UGCUPDATESTART -> return R.drawable.ic_edit_black

                    ActionEnum.ADDTOFAVORITESDONE -> return R.drawable.ic_verlauf_favorit_hinzu_black
                    ActionEnum.LOCALSEARCHDONE -> return R.drawable.ic_verlauf_seitenaufruf_black
                    ActionEnum.URL -> return R.drawable.ic_verlauf_seitenaufruf_black

                    ActionEnum.EMAILDONE -> return R.drawable.ic_verlauf_mail_black
                    ActionEnum.EMAILSTART -> return R.drawable.ic_verlauf_mail_black
                    ActionEnum.CALLDONE -> return R.drawable.ic_verlauf_anruf_black
                    ActionEnum.CALLSTART -> return R.drawable.ic_verlauf_anruf_black
                    ActionEnum.APPOINTMENTDONE -> return R.drawable.ic_verlauf_termin_black
                    ActionEnum.APPOINTMENTSTART -> return R.drawable.ic_verlauf_termin_black
                    ActionEnum.APPOINTMENTREQUESTDONE -> return R.drawable.ic_verlauf_termin_black

                    ActionEnum.CONTACTSAVEDONE -> return R.drawable.ic_verlauf_kontakt_gespeichert_black
                    ActionEnum.SHAREDONE -> return R.drawable.ic_verlauf_kontakt_weitergeleitet_black
                    ActionEnum.SHARESTART -> return R.drawable.ic_verlauf_kontakt_weitergeleitet_black

                    ActionEnum.RATINGDONE -> return R.drawable.ic_verlauf_berwertung_hinzu_black
                    ActionEnum.RATINGSAVED -> return R.drawable.ic_verlauf_berwertung_hinzu_black
                    ActionEnum.RATINGSTART -> return R.drawable.ic_verlauf_berwertung_hinzu_black
                    else -> return R.drawable.transparent
                }
            }

            /**
             * Row for one history action: name, street and the postal-code-and-city line come from
             * the subscriber and stay blank without one; the rating bar, icon and edit overlay
             * follow the action and the edit flag.
             */
            inner class LogViewHolder(parent: ViewGroup?, activity: FragmentActivity?) :
                GroupsAdapter.BindingViewHolder<LastAction>(activity!!.layoutInflater.inflate(R.layout.listitem_followup_log, parent, false)) {
                lateinit var data: LastAction
                private val city: TextView
                private val street: TextView
                private val name: TextView
                private val actionIcon: AppCompatImageView
                private val actionText: TextView
                private val ratingBgView: RelativeLayout
                private val editOverlay: View
                private val arrow: View

                override fun bind(action: LastAction) {
                    this.data = action
                    actionText.text = this.data.display
                    var cityText = ""

                    if (this.data.subscriber != null) {
                        name.text = Nullsafe.string(this.data.subscriber?.name)
                        street.text = Nullsafe.string(this.data.subscriber?.street)
                        // Joins postal code and city with a single space.
                        cityText = String.format("%s %s", Nullsafe.string(this.data.subscriber?.zip), Nullsafe.string(this.data.subscriber?.city))
                    } else {
                        name.text = ""
                        street.text = ""
                    }
                    city.text = cityText
                    actionIcon.setImageDrawable(
                        AppCompatResources.getDrawable(
                            this@GSMyContentsFragment.activity!!,
                            this@LogAdapter.actionIcon(this.data)
                        )
                    )
                    this@GSMyContentsFragment.context?.let { c ->
                        RatingBarView(c, ratingBgView).showRatingBar(this.data)
                    }
                    editOverlay.visibility = if (edit) View.VISIBLE else View.INVISIBLE
                    arrow.visibility = if (edit) View.INVISIBLE else View.VISIBLE
                }

                init {
                    city = itemView.findViewById(R.id.log_address_city)
                    street = itemView.findViewById(R.id.log_address_street)
                    name = itemView.findViewById(R.id.log_name)
                    actionIcon = itemView.findViewById(R.id.log_icon)
                    actionText = itemView.findViewById(R.id.log_action)
                    ratingBgView = itemView.findViewById(R.id.log_ratingbar)
                    editOverlay = itemView.findViewById(R.id.rl_frame_overlay)
                    arrow = itemView.findViewById(R.id.log_default_arrow)
                    // A tap sets the loading indicator, then deletes in edit mode; otherwise it
                    // takes the subscriber's record id and loads that entry's details.
                    itemView.setOnClickListener {
                        DataLoadingStatus.set()
                        if (edit) {
                            delete(data)
                        } else {
                            val guid = data.subscriber?.record ?: ""
                            if (StringFormatTool.hasText(guid)) {
                                WipeBase.action("Eintrag ansehen")
                                // A successful lookup that returns a subscriber builds a one-entry
                                // hit list and opens its details at position 0 without clearing
                                // the loading indicator; any other result clears the indicator and
                                // shows an error dialog.
                                GSSearchCollection.startDetailSearchByIdWithCallback(
                                    guid,
                                    de.cyrilin.localtops.tools.LtCall.inAnyCaseNullable { result ->
                                        val model = result!!.model
                                        if (!result.isFailure) {
                                            val teilnehmer = model?.antwort?.daten?.teilnehmer
                                            if (teilnehmer != null) {
                                                WipeBase.action("Favorit ansehen")
                                                val list = ArrayList<de.tormetix.android.client.model.Subscriber>()
                                                list.add(model.antwort!!.daten!!.teilnehmer!!)
                                                val hitList: HitListBase = SubscriberHitList(0, list, Query.QueryOe(null))
                                                gsActivity?.navigateToDetails(
                                                    hitList,
                                                    0,
                                                    BundleHelper.getDetailBundle(hitList, 0, null),
                                                    true
                                                )
                                                Wipe.detailPage(
                                                    "Detailseite_Verzeichnis",
                                                    Wipe.DetailTrackItem.createFromHititem(hitList.getInSubset(0)),
                                                    "details"
                                                )
                                                return@inAnyCaseNullable
                                            }
                                        }
                                        DataLoadingStatus.clear()
                                        SimpleDialogs.showOneChoiceDialog(
                                            gsActivity,
                                            R.string.my_contents,
                                            R.string.msg_cannot_load_hititem_data,
                                            R.string.ok,
                                            null
                                        )
                                    }
                                )
                            } else {
                                // Without a record id there is nothing to look up, so the
                                // indicator is cleared and a dialog says the details cannot be
                                // shown.
                                DataLoadingStatus.clear()
                                SimpleDialogs.showSimpleDialog(
                                    activity,
                                    R.string.my_contents,
                                    R.string.my_contents_detailspage_cannot_be_shown
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Day ranges used to group entries by their age.
     */
    enum class DayGroup(private val daysBack: Int, @StringRes val stringId: Int) {
        /**
         * daysBack is the largest number of whole days before the end of today that a group
         * accepts; groups are checked in declaration order, so a timestamp lands in the first
         * group whose limit it does not exceed.
         */
        Today(0, R.string.daygroup_today), Yesterday(1, R.string.daygroup_yesterday),
        LastWeek(7, R.string.daygroup_last_seven_days), Older(Int.MAX_VALUE, R.string.daygroup_older);

        /**
         * Collects items per day group in an EnumMap, which iterates in declaration order, so
         * groups come out from Today to Older. The end of today used for grouping is fixed once,
         * from the time given at construction.
         */
        abstract class DayGrouper<E>(time: Long = System.currentTimeMillis()) {
            val map: EnumMap<DayGroup, MutableList<E>> = EnumMap<DayGroup, MutableList<E>>(DayGroup::class.java)
            private val endOfToday: DateTime = determineEndOfToday(time)

            /**
             * Groups the items in the order given; no sorting happens here, so each group keeps
             * the input order.
             */
            fun withSorted(actions: Iterable<E>): DayGrouper<E> {
                for (item in actions) {
                    add(getTimestamp(item), item)
                }
                return this
            }

            /**
             * @param item any item of arbitrary type to be placed in map[date]
             */
            fun add(date: Long, item: E) {
                // A group gets a list only when an item lands in it, so a group without items has
                // no map entry.
                val group = getMatchingDaygroup(date, endOfToday)
                var members = map[group]
                if (members == null) {
                    members = ArrayList()
                    map[group] = members
                }
                members.add(item)
            }

            abstract fun getTimestamp(item: E): Long

            /**
             * Adds an empty list for every group that is still missing.
             */
            fun includingEmptyGroups(): DayGrouper<E> {
                for (group in DayGroup.values()) {
                    if (!map.containsKey(group)) map[group] = ArrayList()
                }
                return this
            }

            /**
             * Adds the empty groups only if at least one item was grouped; a grouper without items
             * stays empty.
             */
            fun includingEmptyGroupsIfAnything(): DayGrouper<E> {
                return if (map.isEmpty()) this else includingEmptyGroups()
            }
        }

        /**
         * Adapter presenting entries grouped by [DayGroup].
         */
        abstract class DayGroupsAdapter<E>(grouped: DayGrouper<E>, activity: FragmentActivity) :
            GroupsAdapter<DayGroup, E>(grouped.map.entries, activity) {
            /**
             * Hands the grouper's map entries to the base adapter as they are.
             */
            open fun replaceData(data: DayGrouper<E>) {
                super.replaceData(data.map.entries)
            }
        }

        companion object {

            /**
             * Example: now is today 15:00, so endOfToday is tomorrow 00:00. Today 10:00 is 14
             * hours before it, 0 whole days, Today; yesterday 23:00 is 25 hours, 1 day, Yesterday;
             * three days ago gives 3, LastWeek; eight days ago gives 8, Older. Times after
             * endOfToday give negative counts and fall into Today.
             */
            fun getMatchingDaygroup(at: Long, endOfToday: ReadableInstant): DayGroup {
                val daysBefore = getDaysBeforeToday(at, endOfToday)
                return values().find { daysBefore <= it.daysBack } ?: Older
            }

            /**
             * Midnight at the start of the day after nowTimestamp, in the default time zone used
             * by DateTime.
             */
            fun determineEndOfToday(nowTimestamp: Long): DateTime {
                return DateTime(nowTimestamp).withTimeAtStartOfDay().plusDays(1)
            }

            /**
             * Whole days from at up to endOfToday; a partial day is dropped.
             */
            fun getDaysBeforeToday(at: Long, endOfToday: ReadableInstant): Int {
                return Days.daysBetween(Instant(at), endOfToday).days
            }
        }
    }

    companion object {
        val TAG = GSMyContentsFragment::class.java.simpleName
        /**
         * Argument key for the tab to show; onPause writes it and onCreateView reads it.
         */
        val SHOWING_TAB_IDX = "showing_tab_idx"
        private const val SHARED_PREF_MYFAV = "MyFavPreferences"
        private const val SHARED_PREF_ARG_FAV = "lastFavIndex"
        private const val SHARED_PREF_ARG_REGISTER = "registerLogin"
        const val SHOWING_REGISTER_LOGIN = "showing_register_login"
        /**
         * All three formats use the German locale, so weekday names come out in German.
         */
        val dfNumericDay: DateFormat = SimpleDateFormat("dd.MM.yyyy", Locale.GERMANY)
        val dfNumericTime: DateFormat = SimpleDateFormat("HH:mm", Locale.GERMANY)
        val dfWeekday: DateFormat = SimpleDateFormat("EEEE", Locale.GERMANY)
        /**
         * Arguments asking for tab 1, the favourites tab.
         */
        fun makeFavoritesTabExtras(): Bundle {
            val argBundle = Bundle()
            argBundle.putInt(SHOWING_TAB_IDX, 1)
            return argBundle
        }

        val resultHandler = UpdateUnreadMyFavResultChannel()

        /**
         * @return the time of the given date for today, "Gestern" for yesterday,
         * the weekday within the last week, otherwise the numeric day.
         */
        fun humanReadable(d: Date): String {
            // Compares the time with day starts derived from local midnight today, newest first:
            // from tomorrow's start onward gives the numeric date, today gives the time, yesterday
            // gives "Gestern", the six days before yesterday give the weekday name, and anything
            // older gives the numeric date. Example: a message from three days ago shows its
            // weekday name.
            val midnightToday = Calendar.getInstance()
            midnightToday[Calendar.HOUR_OF_DAY] = 0
            midnightToday[Calendar.MINUTE] = 0
            midnightToday[Calendar.SECOND] = 0
            midnightToday[Calendar.MILLISECOND] = 0
            val receiveTime = d.time
            return if (receiveTime >= dayStartForDeltaDays(
                    midnightToday,
                    1
                )
            ) {
                dfNumericDay.format(d)
            } else {
                if (receiveTime >= dayStartForDeltaDays(
                        midnightToday,
                        0
                    )
                ) {
                    dfNumericTime.format(d)
                } else if (receiveTime >= dayStartForDeltaDays(
                        midnightToday,
                        -1
                    )
                ) {
                    "Gestern"
                } else {
                    if (receiveTime >= dayStartForDeltaDays(
                            midnightToday,
                            -7
                        )
                    ) {
                        dfWeekday.format(d)
                    } else {
                        dfNumericDay.format(d)
                    }
                }
            }
        }

        /**
         * Shifts the given calendar by daydelta days, reads the time and restores the old value,
         * so humanReadable can reuse one calendar for every comparison.
         */
        fun dayStartForDeltaDays(midnightToday: Calendar, daydelta: Int): Long {
            val revertMillis = midnightToday.timeInMillis
            midnightToday.add(Calendar.DAY_OF_MONTH, daydelta)
            val millis = midnightToday.timeInMillis
            midnightToday.timeInMillis = revertMillis
            return millis
        }
    }

    /**
     * Keeps the instance across configuration changes, turns the options menu on and installs an
     * empty arguments bundle, so onPause can write the tab index without a null check.
     */
    init {
        retainInstance = true
        setHasOptionsMenu(true)
        setArguments(Bundle())
    }

    /**
     * First-use card placed at the top of a tab's static header and filled with the tab's title,
     * message, icon and image; showUntilEvent skips building it once the tab's first-seen flag is
     * stored.
     */
    private class FirstTimeUsage internal constructor(
        tabAdapter: AbsTabAdapter, eventTag: String?, inflater: LayoutInflater, storageKey: String
    ) {

        /**
         * Held weakly, so this object does not keep the card's view alive.
         */
        val firstUseVisual: WeakReference<View>

        private val context: Context

        private val storageKey: String

        /**
         * Hides the first-use view once the user is logged in.
         */
        fun notifyEvent(ev: EEvent) {
            // Only LOGGEDIN hides the card; FIRST_SEEN leaves it as it is.
            when (ev) {
                EEvent.LOGGEDIN -> if (firstUseVisual.get() != null) firstUseVisual.get()?.visibility = View.GONE
                EEvent.FIRST_SEEN -> {}
            }
        }

        enum class EEvent {
            FIRST_SEEN,
            LOGGEDIN
        }

        init {
            val firstUseVisual = inflater.inflate(
                R.layout.fragment_myfav_firstuse,
                tabAdapter.staticLinearLayout, false
            )
            context = tabAdapter.staticLinearLayout.context
            this.storageKey = storageKey
            (firstUseVisual.findViewById<View>(R.id.myfirst_title) as TextView).text = Nullsafe.string(eventTag)
            (firstUseVisual.findViewById<View>(R.id.myfirst_text) as TextView).setText(
                tabAdapter.ftuMessageId
            )
            val firstUseIcon = firstUseVisual.findViewById<View>(R.id.myfirst_icon) as AppCompatImageView
            firstUseIcon.setImageDrawable(
                AppCompatResources.getDrawable(firstUseVisual.context!!, tabAdapter.ftuIconId)
            )
            (firstUseVisual.findViewById<View>(R.id.myfirst_img) as ImageView).setImageResource(tabAdapter.ftuImageId)
            // Index 0 puts the card above everything already in the header, such as an empty-state
            // text.
            tabAdapter.staticLinearLayout.addView(firstUseVisual, 0)
            this.firstUseVisual = WeakReference(firstUseVisual)
        }

        companion object {
            /**
             * The key joins the class name, the localized ftu title and the event name with
             * colons; if that flag is stored as true, no card is built and null is returned.
             * activate stores the flag for FIRST_SEEN.
             */
            fun showUntilEvent(
                tabAdapter: AbsTabAdapter, inflater: LayoutInflater, displayTill: EEvent
            ): FirstTimeUsage? {
                val context = tabAdapter.staticLinearLayout.context
                val ftuTitle = context.getString(tabAdapter.ftuTitleId)
                val ftuTrackingId =
                    FirstTimeUsage::class.java.canonicalName + ":" + ftuTitle
                if (KeyValueStorage.getBoolean("$ftuTrackingId:${displayTill.name}", context, false)) {
                    return null
                }
                return FirstTimeUsage(tabAdapter, ftuTitle, inflater, ftuTrackingId)
            }
        }
    }
}
