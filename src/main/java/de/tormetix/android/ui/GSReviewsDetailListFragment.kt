/*
 * Shows the subscriber reviews of one hit item as a scrollable list under a header that sums up
 * the review count and average score. onCreateView inflates the binding and sets up the toolbar,
 * then hands ReloadingSupport a callback that receives the item, builds a RatingsDataModel from
 * its reviews and reads the review index from the arguments. updateViews then wraps a
 * RatingListAdapter in a header adapter, and the header's view creator binds the header views and
 * fills them through updateRatingHeader. The current item is written to the saved state so
 * ReloadingSupport can restore it later.
 */
package de.tormetix.android.ui

import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import de.tormetix.android.GSMainActivity
import de.tormetix.android.R
import de.tormetix.android.app.databinding.FragmentReviewlistBinding
import de.tormetix.android.data.HitlistRepository
import de.tormetix.android.data.ReloadingSupport
import de.tormetix.android.data.hititems.HitItem
import de.tormetix.android.data.hititems.HitListBase
import de.tormetix.android.interfaces.RatingsDataModel
import de.tormetix.android.libraries.tracking.WipeBase
import de.tormetix.android.libraries.utilities.Nullsafe
import de.tormetix.android.libraries.utilities.RatingImages
import de.tormetix.android.libraries.utilities.logdebug
import de.tormetix.android.tools.UserItemTracking
import de.tormetix.android.ui.views.adapter.RecyclerViewScrollableHeaderAdapterWrapper

import kotlinx.coroutines.launch

/**
 * Fragment regarding the reviews / ratings of subscribers.
 * This fragment depends on an item from a HitlistBase.
 *
 * It displays a list of reviews; selecting a single review shows its detail.
 */
class GSReviewsDetailListFragment<L : HitListBase, I : HitItem, C> : BaseFragment() {

    private var recyclerView: RecyclerView? = null
    private var ratingAdapter: RatingListAdapter? = null
    private var item: HitItem? = null
    private var model: RatingsDataModel? = null
    /**
     * These three header views stay null until the wrapper creates the header view, so
     * updateRatingHeader reaches them only through safe calls.
     */
    private var ivRatingScore: ImageView? = null
    private var tvRatingCount: TextView? = null
    private var tvRatingScore: TextView? = null
    private var headerFooterAdapter: RecyclerViewScrollableHeaderAdapterWrapper? = null

    /**
     * Filled from the "reviewIndex" argument, and 0 when there are no arguments.
     */
    private var position = 0
    private lateinit var binding: FragmentReviewlistBinding

    var titleText: String = "GSReviewsDetailListFragment"

    private var tracker: UserItemTracking? = null
    /**
     * Saves the item in onSaveInstanceState and brings it back in onCreateView through the
     * listener passed to restoreRequiredItem.
     */
    private val reloader: ReloadingSupport = ReloadingSupport(this)

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        reloader.onSaveInstanceState(item, outState)
    }

    private fun initializeToolbar() {
        // Only a GSMainActivity host gets the toolbar as its action bar, but the icon, back
        // handling and title below are set for any host.
        if (activity is GSMainActivity) {
            (requireActivity() as GSMainActivity).setSupportActionBar(binding.toolbar)
        }

        binding.toolbar.setNavigationIcon(AppCompatResources.getDrawable(requireContext(), R.drawable.arrow_backward));
        binding.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }

        val toolbarTitle: Spannable = SpannableStringBuilder(resources.getString(R.string.all_ratings)).apply {
            // The bold span runs from 0 to length, so it covers the whole title.
            setSpan(StyleSpan(Typeface.BOLD), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        binding.toolbar.title = toolbarTitle
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentReviewlistBinding.inflate(inflater, container, false)
        val toReturn = binding.root

        initializeToolbar()

        reloader.restoreRequiredItem(
            savedInstanceState,
            ReloadingSupport.HitlistFromBundleListener.WithItem { activity, hitlist, item, remoteStatus, args, created ->
                this.item = item as HitItem?
                if (this.item?.subscriberReviews() != null) {
                    // The model is only created when the item has reviews, so for an item without
                    // reviews updateViews returns early and the list stays empty.
                    model = RatingsDataModel(this.item?.subscriberReviews())
                }

                position = args?.getInt("reviewIndex") ?: 0

                // Views are built from the callback only when it reports created; otherwise the
                // check after the recycler view setup covers an item that is already set.
                if (created) {
                    updateViews()
                }
            }
        )

        recyclerView = binding.recyclerView
        recyclerView!!.layoutManager = LinearLayoutManager(requireContext())
        // This collector is tied to the view lifecycle, so it stops when the view is destroyed,
        // and it only logs each index.
        viewLifecycleOwner.lifecycleScope.launch {
            HitlistRepository.instance.flowSelectedItemIndex.collect { index ->
                logdebug { "collect selected index: $index" }
            }
        }

        if (this.item != null) {
            updateViews()
        }

        return toReturn
    }

    /**
     * Updates the whole header, so every item in it
     */
    fun updateRatingHeader() {
        val reviews = model?.reviews ?: return

        var text: String
        tvRatingCount?.apply {
            // A count of exactly 1 picks the singular string, and a null count unboxes to 0, which
            // takes the plural format.
            text = if (Nullsafe.unbox(reviews.bewertungAnzahl, 0) == 1) {
                resources.getString(R.string.rating_from)
            } else {
                String.format(resources.getString(R.string.ratings_from), reviews.bewertungAnzahl)
            }

            this.text = text
        }

        tvRatingScore?.apply {
            // The score becomes a string, its dot becomes a comma, and it is cut to three
            // characters, so this truncates rather than rounds: 4.5f gives "4,5", 3.75f gives
            // "3,7", and a null score gives "0,0".
            text = String.format(
                resources.getString(R.string.fromfivestars),
                Nullsafe.unbox(reviews.bewertungGesamt, 0.0f).toString().replace(".", ",").substring(0, 3)
            )

            this.text = text
        }

        val imageID = RatingImages.getRatingScoreResourceID(Nullsafe.unbox(reviews.bewertungGesamt, 0.0f))
        // A result of -1 means there is no matching image, so the old image is cleared instead of
        // left in place.
        if (imageID != -1) {
            ivRatingScore?.setImageResource(imageID)
        } else {
            ivRatingScore?.setImageBitmap(null)
        }
    }

    private fun updateViews() {
        if (activity == null) {
            return
        }

        if (model == null) {
            return
        }

        val reviews = model?.reviews ?: return
        val tvTitle = binding.reviewMainSubtitle

        tvTitle.text = item?.name() ?: ""

        ratingAdapter = RatingListAdapter(resources, reviews, null)
        val viewCreator = object : RecyclerViewScrollableHeaderAdapterWrapper.ViewCreator {
            // The wrapper calls this when it needs the header; the views must be looked up before
            // updateRatingHeader so the header is filled on first display.
            override fun create(parent: ViewGroup?): View {
                val toReturn =
                    LayoutInflater.from(context).inflate(R.layout.fragment_reviewlist_header, parent, false)

                ivRatingScore = toReturn.findViewById(R.id.ratingbar)
                tvRatingCount = toReturn.findViewById(R.id.rating_count)
                tvRatingScore = toReturn.findViewById(R.id.score)

                updateRatingHeader()
                return toReturn
            }
        }

        // Wraps the rating adapter and a header into one final adapter
        headerFooterAdapter = RecyclerViewScrollableHeaderAdapterWrapper(ratingAdapter!!, viewCreator, null)
        // Because the wrapper is the adapter shown, the header takes position 0.
        recyclerView?.adapter = headerFooterAdapter

        tracker = UserItemTracking.create(
            trackableAdapter = ratingAdapter,
            recyclerView = recyclerView,
            root = binding.root
        )
        // The rating rows start at position 1 because the adapter shown is the wrapper, which puts
        // the header ahead of them.
        tracker?.startIndex = 1

        // The action is logged before the range check, so it counts even when the click is
        // ignored; with 5 reviews, indexes 0 to 4 open a detail and 5 does not.
        ratingAdapter?.setClickListener { i -> val index = i as Int
            WipeBase.action("Bewertung_Einzeln anzeigen")
            if (index >= 0 && Nullsafe.unbox(model?.reviews?.bewertungAnzahl, 0) > index) {
                // When gsActivity is null, nothing is shown.
                gsActivity?.showRatingDetail((item as HitItem).subscriberReviews(), index, item)
            }
        }
    }

    companion object {
        /**
         * JvmField exposes TAG to Java as a plain static field holding the class's simple name.
         */
        @JvmField
        val TAG: String = GSReviewsDetailListFragment::class.java.simpleName
    }
}
