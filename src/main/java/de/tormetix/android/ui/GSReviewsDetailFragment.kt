/*
 * Shows one review at a time from a hit item's subscriber reviews, with previous/next menu actions
 * stepping through the list. onCreateView binds the views and asks the reloader to restore the hit
 * item. Its callback builds the ratings model, restores the saved index and calls updateView. The
 * menu handlers only move position and call updateView, which invalidates the options menu so
 * onPrepareMenu recomputes which arrows are enabled. The hit item and the index are written in
 * onSaveInstanceState so the same review comes back after recreation.
 */
package de.tormetix.android.ui

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle

import de.tormetix.android.GSMainActivity
import de.tormetix.android.R
import de.tormetix.android.app.databinding.FragmentReviewdetailBinding
import de.tormetix.android.client.model.PartnerRating
import de.tormetix.android.client.model.PartnerRatings
import de.tormetix.android.data.ReloadingSupport
import de.tormetix.android.data.hititems.HitItem
import de.tormetix.android.data.hititems.HitItemBase
import de.tormetix.android.data.hititems.HitListBase
import de.tormetix.android.interfaces.RatingsDataModel
import de.tormetix.android.libraries.tracking.WipeBase
import de.tormetix.android.libraries.utilities.Nullsafe
import de.tormetix.android.libraries.utilities.RatingImages
import de.tormetix.android.libraries.utilities.StringFormatTool
import de.tormetix.android.localtops.EDDatasource
import de.tormetix.android.search.GSRemoteStatus
import de.tormetix.android.tools.IntentTool
import de.tormetix.android.tools.RatingHelper
import de.tormetix.android.tools.UserItemTracking
import de.tormetix.android.tracking.Wipe
import de.cyrilin.app.androidlog.Log
import de.cyrilin.localtops.client.model.Conspicuity

import java.util.regex.Pattern
import kotlin.math.min

class GSReviewsDetailFragment<L : HitListBase, I : HitItemBase, C> : BaseFragment(),
    MenuProvider {
    /**
     * Index into model.ratingsForDisplay of the review on screen. The menu handlers keep it in
     * range, updateView clamps it, and it is saved under "reviewIndex".
     */
    var position = 0
    var model: RatingsDataModel? = null
    var hititem: HitItemBase? = null
    /**
     * Set from the current review's spamUrl. It is an empty string when the current entry holds no
     * PartnerRating, and null when the URL gives no usable id.
     */
    var strIdForSpamReport: String? = null
    /**
     * "x of y" text built by updateView and read by updateToolbarTitle.
     */
    var titleText: String? = null
    /**
     * Saves the hit item into the bundle and hands it back through the callback in onCreateView.
     */
    internal val reloader = ReloadingSupport(this)

    lateinit var tvTitle: TextView
    lateinit var ivScore: ImageView
    lateinit var tvSourceName: TextView
    lateinit var tvDate: TextView
    lateinit var tvText: TextView
    lateinit var scrollView: ScrollView
    lateinit var binding: FragmentReviewdetailBinding

    init {
        setHasOptionsMenu(true)
        // Retaining the instance keeps model, hititem and position across configuration changes.
        retainInstance = true
    }

    fun initializeToolbar() {
        (activity as? GSMainActivity)?.setSupportActionBar(binding.toolbarSr)
        binding.toolbarSr.navigationIcon =
            AppCompatResources.getDrawable(requireContext(), R.drawable.arrow_backward)
        binding.toolbarSr.setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }

        binding.toolbarSr.title = ""

        // Bound to the view lifecycle, so the provider is dropped with the view and only acts
        // while at least STARTED.
        requireActivity().addMenuProvider(this, viewLifecycleOwner, Lifecycle.State.STARTED)
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.menu_review_details, menu)
        super.onCreateOptionsMenu(menu, menuInflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {

        binding = FragmentReviewdetailBinding.inflate(inflater, container, false)
        val root: RelativeLayout = binding.root

        binding.stubRatingitemcell.setPadding(10, 10, 10, 10)
        tvTitle = binding.reviewDetailSubtitle
        ivScore = binding.stubRatingitemcell.findViewById(R.id.ratingitemcell_stars)
        tvSourceName = binding.stubRatingitemcell.findViewById(R.id.ratingitemcell_sourcename)
        tvDate = binding.stubRatingitemcell.findViewById(R.id.ratingitemcell_date_name)
        tvText = binding.stubRatingitemcell.findViewById(R.id.ratingitemcell_txt)
        scrollView = binding.detailsreviewScrollview

        // The view is filled only from the callback, once the hit item is available, because
        // everything updateView shows comes from the model built there.
        reloader.restoreRequiredItem(
            savedInstanceState,
            object : ReloadingSupport.HitlistFromBundleListener.WithItem {
                override fun onReloaded(
                    act: GSMainActivity,
                    hitlist: HitListBase?,
                    hititem: HitItemBase?,
                    status: GSRemoteStatus?,
                    savedInstanceState: Bundle?,
                    isReload: Boolean,
                ) {
                    this@GSReviewsDetailFragment.hititem = hititem
                    // Casts the restored item to HitItem and wraps its subscriber reviews; the
                    // model's ratingsForDisplay is the list that position indexes.
                    model = RatingsDataModel((hititem as HitItem).subscriberReviews())
                    // Falls back to the first review when there is no saved state.
                    position = savedInstanceState?.getInt("reviewIndex") ?: 0
                    WipeBase.page("Detailseite_Bewertung")
                    updateView()
                }
            },
        )
        return root
    }

    override fun onMenuItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_previous -> {
                // No wrap-around: at index 0 the position stays put, but updateView still runs and
                // refreshes the menu.
                if (position > 0) {
                    position--
                }
                updateView()
                true
            }

            R.id.menu_next -> {
                val size = model?.ratingsForDisplay?.size ?: 0
                // Moves only if another entry follows; with 5 entries and position 4, 5 > 5 is
                // false and the position stays.
                if (size > position + 1) {
                    position++
                }
                updateView()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Runs after updateView invalidates the menu. A disabled arrow is dimmed to alpha 130 of 255.
     */
    override fun onPrepareMenu(menu: Menu) {
        val menuitemPrev: MenuItem? = menu.findItem(R.id.menu_previous)
        val menuitemNext: MenuItem? = menu.findItem(R.id.menu_next)

        menuitemNext?.let {
            val size = model?.ratingsForDisplay?.size ?: 0
            it.isEnabled = size > position + 1
        }
        menuitemNext?.icon?.alpha = if (menuitemNext?.isEnabled ?: false) 255 else 130
        menuitemPrev?.let {
            // Previous needs a non-empty list and a position past the first entry.
            it.isEnabled = !model?.ratingsForDisplay.isNullOrEmpty() && position > 0
        }
        menuitemPrev?.icon?.alpha = if (menuitemPrev?.isEnabled ?: false) 255 else 130
        super.onPrepareMenu(menu)
    }

    override fun onResume() {
        super.onResume()
        // Redraws on return only when there is something to show.
        if (!model?.ratingsForDisplay.isNullOrEmpty()) {
            updateView()
        }
    }

    override fun onSaveInstanceState(outstate: Bundle) {
        super.onSaveInstanceState(outstate)
        // Stores the hit item so the reloader can restore it in onCreateView alongside the index
        // below.
        reloader.onSaveInstanceState(hititem, outstate)
        outstate.putInt("reviewIndex", position)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initializeToolbar()
    }

    override fun updateToolbarTitle() {
        val textToSet = SpannableStringBuilder(titleText ?: "")
        binding.toolbarSr.title = textToSet
    }

    fun updateView() {
        if (activity == null) {
            return
        }
        if (model?.reviews == null) {
            return
        }
        // Invalidated before the empty check, so the arrows are re-evaluated even when nothing is
        // shown.
        requireActivity().invalidateOptionsMenu()
        val ratings = model?.ratingsForDisplay
        if (ratings.isNullOrEmpty()) {
            return
        }
        // Clamps a stale index to the list; with position 7 and 3 entries it becomes 2.
        position = min(position, ratings.size - 1)
        // The counter is 1-based: the second of five entries passes 2 and 5.
        titleText = String.format(getString(R.string.x_from_y), position + 1, ratings?.size ?: 0)
        updateToolbarTitle()

        tvTitle.text = hititem?.name() ?: ""

        // Each display entry is expected to be a Pair of the single PartnerRating and its
        // PartnerRatings group; any other shape leaves rp null.
        val rp = (ratings?.get(position) as? Pair<*, *>)?.first as? PartnerRating
        val rps = (ratings?.get(position) as? Pair<*, *>)?.second as? PartnerRatings

        if (rp == null) {
            strIdForSpamReport = ""
            return
        }
        strIdForSpamReport = extractIdForSpamReport(rp.spamUrl)
        rp.id?.let {
            // A review id is sent to detailPage only while UserItemTracking reports it as not yet
            // tracked.
            if (StringFormatTool.hasText(it) && !UserItemTracking.hasTracked(it)) {
                Wipe.detailPage("User Bewertung anzeigen", Wipe.UserTrackItem(it), "ds_bewertung")
                Log.info("Wipe", "track {}th review {}", position, it)
            }
        }

        Wipe.trackItemView(
            Wipe.DetailTrackItem.createFromHititem(hititem),
            "ds_bewertung",
        )
        val source = rps!!.partner ?: ""
        // A missing score is drawn as 0.
        ivScore.setImageResource(RatingImages.getRatingScoreResourceID((rp.wert ?: 0f).toFloat()))

        // Starts from the user name and switches to the rating_date_from format only when the date
        // formats to non-empty text.
        var tvDateText = Nullsafe.string(rp.benutzer)
        val date = StringFormatTool.formatDateFromUStoGerman(rp.datum)
        if (StringFormatTool.hasText(date)) {
            tvDateText = getString(R.string.rating_date_from, tvDateText, date)
        }
        tvDate.text = tvDateText
        tvText.text = rp.text

        val sourceName = rps.partner ?: ""
        // rateURL is empty unless the partner URL has text; this decides below whether the source
        // becomes a link.
        val rateURL: String = if (StringFormatTool.hasText(rps.url)) rps.url ?: "" else ""
        val ssb = SpannableString(getString(R.string.via_source, sourceName))
        // The color and underline spans both start at offset 4 and run for the name's length, so
        // via_source must place the name at index 4.
        ssb.setSpan(
            ForegroundColorSpan(
                resources.getColor(
                    RatingHelper.getRatingPartnerColorResId(source),
                ),
            ),
            4,
            4 + sourceName.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
        if (StringFormatTool.hasText(rateURL)) {
            ssb.setSpan(UnderlineSpan(), 4, 4 + sourceName.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            tvSourceName.setOnClickListener {
                IntentTool.showWebsite(
                    context,
                    rateURL,
                    Conspicuity.ContextEnum.ALLGEMEIN,
                    EDDatasource.of(null, Conspicuity.InterfaceEnum.GOLOCAL),
                )
            }
        } else {
            // Clears the listener so a link from a previously shown review does not stay on a
            // review without a URL.
            tvSourceName.setOnClickListener(null)
        }
        tvSourceName.text = ssb
        val scrollViewLayoutParams = scrollView.layoutParams
        val headerLayoutParams =
            if (scrollViewLayoutParams is RelativeLayout.LayoutParams) scrollViewLayoutParams else null
        val newLayoutParams = RelativeLayout.LayoutParams(-1, -2)
        newLayoutParams.addRule(RelativeLayout.BELOW, binding.reviewDetailFirstSpline.id)
        // Posted so it runs after the current layout pass; it reapplies the scroll view's own
        // RelativeLayout params and requests a new layout.
        scrollView.post {
            scrollView.layoutParams = headerLayoutParams
            scrollView.requestLayout()
        }
    }

    companion object {
        @JvmField
        val TAG: String = GSReviewsDetailFragment::class.java.simpleName

        // Returns the URL-decoded value of the "id" query parameter, or null if there is none.
        fun extractIdForSpamReport(spamReportUrl: String?): String? {
            if (!StringFormatTool.hasText(spamReportUrl)) {
                return null
            }

            // Takes the first id parameter after ? or & up to the next &. For example,
            // "...?a=1&id=ab%20c&b=2" captures "ab%20c".
            val pattern = Pattern.compile("[&\\?]id=([^&]+)")
            val matcher = pattern.matcher(spamReportUrl)
            if (!matcher.find()) {
                return null
            }

            val id = matcher.group(1)
            if (!StringFormatTool.hasText(id)) {
                return null
            }

            // A value that decodes to empty text also yields null, so callers never get an empty
            // id from here.
            val decoded = StringFormatTool.utf8Decode(id)
            if (!StringFormatTool.hasText(decoded)) {
                return null
            }
            return decoded
        }
    }
}
