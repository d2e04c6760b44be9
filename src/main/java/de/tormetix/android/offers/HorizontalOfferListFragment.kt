/*
 * Inflates a layout holding a horizontal scroll row, then creates or restores a
 * CurrentOffersPresenter and binds one anonymous HorizontalOfferInterface to it on every resume,
 * unbinding it on pause. When the presenter pushes offer views, each is added to the row at a
 * fixed width with a click handler that forwards its index, followed by a load-more view. An empty
 * list shows a "none available" text instead. The scroll view is then animated to translationX 0,
 * and the first horizontal scroll is tracked once. The presenter survives recreation through
 * PresenterManager under a fixed key.
 */
package de.tormetix.android.offers

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView

import de.tormetix.android.R
import de.tormetix.android.fragments.BaseFragment
import de.tormetix.android.offers.presenter.CurrentOffersPresenter
import de.tormetix.android.offers.view.CurrentOfferView
import de.tormetix.android.offers.view.HorizontalOfferInterface
import de.tormetix.android.offers.view.LoadMoreClickListener
import de.tormetix.android.offers.view.LoadMoreOffersView
import de.tormetix.android.utils.Utils
import de.tormetix.android.utils.mvp.PresenterManager
import de.tormetix.android.utils.trackerwrapper.TrackerWrapper

/**
 * This fragment shows a horizontal list of received current offers as a scrolling row.
 * It uses a [HorizontalOfferInterface], which is bound to [CurrentOffersPresenter], to receive the offer views.
 */
class HorizontalOfferListFragment : BaseFragment(), ViewTreeObserver.OnScrollChangedListener {

    private lateinit var rootView: View
    /**
     * Nullable because a restore can yield null through the nullable cast. onPause and the click
     * handlers use !!, so a presenter must exist by then.
     */
    private var currentOffersPresenter: CurrentOffersPresenter? = null
    private val sisKeyListPresenterId = "SIS_KEY_LIST_PRESENTER_ID"
    /**
     * Set to false after the first tracked scroll and never reset here, so each fragment instance
     * tracks at most one scroll.
     */
    private var scrollNotYetTracked = true

    /**
     * A single instance is kept so that isViewAlreadyBound receives the same object on every
     * resume.
     */
    private val horizontalOfferInterface = object : HorizontalOfferInterface {
        override fun showDataInViewContainer(currentOfferViews: List<CurrentOfferView>) {
            addViewsToContainer(currentOfferViews)
        }
    }

    override fun getFragmentTrackingName(): String = this.javaClass.name

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With a non-null bundle the presenter saved in onSaveInstanceState is restored rather
        // than recreated.
        setupPresenter(savedInstanceState)
    }

    override fun setupLayout(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        rootView = inflater!!.inflate(R.layout.fragment_horizontal_offer_list, container, false)
        return rootView
    }

    override fun onResume() {
        super.onResume()
        bindViewToPresenter()
    }

    override fun onPause() {
        super.onPause()
        // Counterpart of bindViewToPresenter in onResume, so the presenter does not push views
        // while the fragment is paused.
        currentOffersPresenter!!.unbindView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val presenterManager = PresenterManager.getInstance()
        presenterManager.savePresenter(sisKeyListPresenterId, currentOffersPresenter, outState)
    }

    override fun onScrollChanged() {
        trackScroll()
    }

    private fun bindViewToPresenter() {
        // Covers the case where restoring from the bundle returned null.
        if (currentOffersPresenter == null) {
            setupPresenter(null)
        }
        currentOffersPresenter?.let { currentOffersPresenter ->
            if (!currentOffersPresenter.isViewAlreadyBound(horizontalOfferInterface)) {
                currentOffersPresenter.bindView(horizontalOfferInterface)
            }
        }
    }

    private fun setupPresenter(savedInstanceState: Bundle?) {
        this.currentOffersPresenter = if (savedInstanceState == null) {
            // Needs an attached activity, otherwise !! throws.
            CurrentOffersPresenter(activity!!)
        } else {
            val presenterManager = PresenterManager.getInstance()
            presenterManager.restorePresenter(
                sisKeyListPresenterId,
                savedInstanceState
            ) as CurrentOffersPresenter?
        }
    }

    private fun addViewsToContainer(currentOfferViews: List<CurrentOfferView>){
        try {
            // The index passed to handleOfferClick is the position in the delivered list, so the
            // third view reports 2.
            currentOfferViews.forEachIndexed { index, item ->
                rootView.findViewById<LinearLayout>(R.id.horizontalContainer).addView(item)
                // Set after addView, because addView supplies default layout params when the view
                // has none, so layoutParams is not null here.
                item.layoutParams.width = Utils.convertDpToPixel(310, context).toInt()
                item.setOnClickListener {currentOffersPresenter!!.handleOfferClick(index)}
            }

            // The load-more view always comes last and only follows real offers.
            if (!currentOfferViews.isEmpty()) {
                rootView.findViewById<LinearLayout>(R.id.horizontalContainer).addView(
                        LoadMoreOffersView(context, object: LoadMoreClickListener {
                            override fun onLoadMore() {
                                currentOffersPresenter!!.handleLoadMoreClick()
                            }
                        }))
            } else {
                handleZeroResults()
                // Returning skips the shared animation and the scroll listener, because
                // handleZeroResults runs its own animation and an empty row has nothing to track.
                return
            }
        } catch (e: IllegalStateException) {}

        rootView.findViewById<HorizontalScrollView>(R.id.horizontalContainerScrollView).animate().translationX(
            0F
        ).setDuration(700).start()

        // Registered only after non-empty data arrives.
        setOnScrollListener()
    }

    private fun handleZeroResults() {
        val textView: TextView = rootView.findViewById(R.id.horizontalOffersNoneAvailable)
        textView.visibility = View.VISIBLE
        rootView.findViewById<HorizontalScrollView>(R.id.horizontalContainerScrollView).animate().translationX(
            0F
        ).setDuration(700).start()
    }

    private fun setOnScrollListener() {
        // View.setOnScrollChangeListener needs API 23, older versions use the ViewTreeObserver
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            rootView.findViewById<HorizontalScrollView>(R.id.horizontalContainerScrollView)
                .setOnScrollChangeListener { _, _, _, _, _ -> trackScroll() }
        } else {
            val horizontalScrollView =
                rootView.findViewById<HorizontalScrollView>(R.id.horizontalContainerScrollView)
            horizontalScrollView.viewTreeObserver.addOnScrollChangedListener(this)
        }
    }

    private fun trackScroll(){
        if(scrollNotYetTracked){
            // The flag is cleared straight after tracking, so later scroll events return without
            // tracking again.
            TrackerWrapper.trackAction("Aktuelle Angebote: Horizontal gescrollt")
            scrollNotYetTracked = false
            // unregister this listener once the scroll has been tracked
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                val horizontalScrollView =
                        rootView.findViewById<HorizontalScrollView>(R.id.horizontalContainerScrollView)
                // On API 23 and above the listener stays registered, and only the flag stops
                // repeat tracking.
                horizontalScrollView.viewTreeObserver.removeOnScrollChangedListener(this)
            }
        }
    }
}
