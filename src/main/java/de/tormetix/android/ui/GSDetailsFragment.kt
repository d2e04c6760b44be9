/*
 * Builds the detail pane's content by hand into variableElementsArea, choosing the views by the
 * kind of hit, and rebuilds it when the repository's selected index changes. onViewCreated shows
 * the start index from the arguments and then collects the selection flow for the life of the
 * view. Both paths go through show, which skips a repeat of the list and index already shown. show
 * records hitlist, index and the decos the options menu needs, so the next, previous, favourite
 * and delete items act on whatever show built last.
 */
package de.tormetix.android.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import de.tormetix.android.GSMainActivity
import de.tormetix.android.R
import de.tormetix.android.app.databinding.FragmentDetailsBinding
import de.tormetix.android.data.BundleHelper
import de.tormetix.android.data.HitlistRepository
import de.tormetix.android.data.MediaCollection
import de.tormetix.android.data.hititems.HitItem
import de.tormetix.android.data.hititems.HitListBase
import de.tormetix.android.data.hititems.LocalMessageItem
import de.tormetix.android.data.hitlists.FollowUpMessageHitList
import de.tormetix.android.search.GSSearchCollection
import de.tormetix.android.tracking.Wipe
import de.tormetix.android.ui.views.CopyTextView
import de.tormetix.android.ui.views.detailview.AddToFavDeco
import de.tormetix.android.ui.views.detailview.FollowUpMessageDeco
import de.tormetix.android.ui.views.detailview.ItemLocalMessagesDeco
import de.tormetix.android.ui.views.detailview.LocalMessageDeco
import de.tormetix.android.ui.views.detailview.RatingViewDeco
import de.cyrilin.localtops.client.model.Conspicuity
import kotlinx.coroutines.launch

/**
 * The detail pane of the hit list: shows the hit selected in HitlistRepository and follows the
 * selection. Offers the reviews, gallery, video and "search from here" screens of a hit.
 */
class GSDetailsFragment : BaseFragment() {

    var titleText: String = "GSDetailsFragment"

    private lateinit var binding: FragmentDetailsBinding
    /**
     * hitlist and index name the hit currently built; show compares against them to skip a
     * rebuild, and the menu steps from index.
     */
    private var hitlist: HitListBase? = null
    private var index = -1
    /**
     * Set only when the shown hit got a favourite or follow-up deco; the menu reports an action as
     * handled only when the matching one is set.
     */
    private var favDeco: AddToFavDeco? = null
    private var followUpDeco: FollowUpMessageDeco? = null
    private var detailsModeOnly = false
    private var isDetailsOpen = false

    /** The name of the shown hit, for the toolbar of the hit list screen. */
    val toolbarTitle: String
        get() = hitlist?.getByIndex(index)?.name() ?: ""

    fun setDetailsModeOnly(detailsModeOnly: Boolean) {
        this.detailsModeOnly = detailsModeOnly
    }

    fun setIsDetailsOpen(isOpen: Boolean) {
        isDetailsOpen = isOpen
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentDetailsBinding.inflate(inflater, container, false)
        hitlist = null // the fragment outlives its views (Back from reviews, gallery, image): show fills each new one
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        // -1 when there are no arguments or no index key, and then nothing is shown until a
        // selection arrives.
        val start = arguments?.getInt("hitlistQueryKey_index", -1) ?: -1
        if (start >= 0) show(HitlistRepository.instance.lastHitlist?.get(), start)
        // Tied to the view's lifecycle, so collecting stops when the view is destroyed and starts
        // again with the next view. Negative indexes mean no selection and are ignored.
        viewLifecycleOwner.lifecycleScope.launch {
            HitlistRepository.instance.flowSelectedItemIndex.collect { selected ->
                if (selected >= 0) show(HitlistRepository.instance.lastHitlist?.get(), selected)
            }
        }
    }

    /** Builds the detail views of the hit at [at] of [list]. */
    fun show(list: HitListBase?, at: Int) {
        // An empty list or an index with no item leaves the pane as it is.
        val item = list?.getByIndex(at) ?: return
        // Identity, not equality: a new list object with the same contents is rebuilt.
        if (list === hitlist && at == index) return
        hitlist = list
        index = at
        val ma = activity as? GSMainActivity ?: return
        val area = binding.variableElementsArea
        // Each rebuild starts from an empty area and clears both decos, so menu items never act on
        // the previous hit's views.
        area.removeAllViews()
        favDeco = null
        followUpDeco = null
        val trackItem = Wipe.DetailTrackItem.createFromHititem(item)
        // when takes the first branch that matches, so the two specific item types are tried
        // before HitItem; any other item shows only its name.
        when (item) {
            is LocalMessageItem -> LocalMessageDeco.deco(item, HashMap(), area, trackItem, false)
            is FollowUpMessageHitList.FollowUpHitItem -> followUpDeco = FollowUpMessageDeco(ma, item, area, this, trackItem, null)
            is HitItem -> showHitItem(ma, item, area, trackItem)
            else -> addText(area, item.name())
        }
        // A new hit starts at the top instead of keeping the previous hit's scroll offset.
        binding.svDetails.scrollTo(0, 0)
        updateToolbarTitle()
    }

    private fun showHitItem(ma: GSMainActivity, item: HitItem, area: LinearLayout, trackItem: Wipe.DetailTrackItem?) {
        // The name is set to 20 sp; the lines after it may be empty, since addText turns null into
        // an empty string.
        addText(area, item.name()).textSize = 20f
        addText(area, item.addressWithDistrict)
        for (phone in item.phones()) addText(area, phone.rufnummer)
        if (item.hasWebSiteUrl()) addText(area, item.firstWebSiteUrl())

        val buttons = LinearLayout(area.context)
        buttons.orientation = LinearLayout.VERTICAL
        area.addView(buttons)
        // Buttons appear only for data the hit has. The lambdas capture this item, so a click acts
        // on the hit the buttons were built for.
        if (item.subscriberReviews() != null) {
            addButton(buttons, R.string.details_reviews) { ma.showRatingList(item.subscriberReviews(), item) }
        }
        val images = item.imageGallery()
        if (images.isNotEmpty()) {
            addButton(buttons, R.string.details_gallery) { ma.navigateToGridGallery(item, 0, MediaCollection(images, null)) }
        }
        if (item.hasVideo()) {
            addButton(buttons, R.string.details_video) { ma.navigateToVideoView(item.video()?.url) }
        }
        // Always offered; the hit travels to the search screen inside the argument bundle.
        addButton(buttons, R.string.details_search_from_here) {
            NavHostFragment.findNavController(this).navigate(R.id.gs_search_from_here_screen, BundleHelper.putHitItemQuery(Bundle(), item))
        }

        // Kept so the favourite menu item can report whether there was a favourite control to
        // click.
        favDeco = AddToFavDeco(ma, area, item, true).also { it.deco(item, trackItem) }
        // Gets the current index, which show set before calling this.
        RatingViewDeco(item, area, index, Conspicuity.ContextEnum.DETAILSEITE, true)
        val offers = LinearLayout(area.context) // the deco hides the group it gets when there are no offers
        offers.orientation = LinearLayout.VERTICAL
        area.addView(offers)
        ItemLocalMessagesDeco().deco(item, offers, null)
    }

    private fun addText(area: ViewGroup, text: String?): CopyTextView {
        val tv = CopyTextView(area.context)
        tv.text = text ?: ""
        // 8 pixels above and below; setPadding takes raw pixels, not density-scaled units.
        tv.setPadding(0, 8, 0, 8)
        area.addView(tv)
        return tv
    }

    private fun addButton(area: ViewGroup, text: Int, action: () -> Unit) {
        val button = Button(area.context)
        button.setText(text)
        button.setOnClickListener { action() }
        area.addView(button)
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        // Before any hit is shown, every menu item is left unhandled here.
        val list = hitlist ?: return false
        return when (menuItem.itemId) {
            R.id.menu_detail_next -> step(list, index + 1)
            R.id.menu_detail_last -> step(list, index - 1)
            R.id.menu_detail_add_fav -> {
                // The menu reuses the favourite control's own click handling; true is returned
                // whenever the deco exists, even if no button was found.
                findFavButton()?.performClick()
                favDeco != null
            }
            R.id.menu_delete -> {
                followUpDeco?.deleteEntry()
                followUpDeco != null
            }
            else -> false
        }
    }

    /**
     * Scans only the area's direct children and takes the first FavButton.
     */
    private fun findFavButton(): View? {
        val area = binding.variableElementsArea
        for (i in 0 until area.childCount) {
            val child = area.getChildAt(i)
            if (child is de.tormetix.android.ui.views.FavButton) return child.getChildAt(0) // holds its click listener
        }
        return null
    }

    /** Moves to the neighbouring hit; indexes outside the loaded part do nothing. */
    private fun step(list: HitListBase, to: Int): Boolean {
        // subsetStart is inclusive and getSubsetEnd exclusive: with a loaded range of 20 to 40,
        // next from 39 asks for 40 and does nothing. Moves out of range still return true, so the
        // tap counts as handled.
        if (to < list.subsetStart || to >= list.getSubsetEnd()) return true
        // The pane is not rebuilt here; the new index goes to the repository, whose selection flow
        // the collector in onViewCreated passes to show.
        HitlistRepository.instance.setSelectedItemIndex(to)
        GSSearchCollection.startDetailSearch(list, to, activity as? GSMainActivity, null)
        return true
    }
}
