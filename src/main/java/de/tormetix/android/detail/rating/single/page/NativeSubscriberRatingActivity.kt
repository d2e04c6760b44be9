/*
 * Shows a subscriber's ratings in a ViewPager with matching tabs: an all-ratings tab, one tab for
 * each partner with kundenbewertungen, and an optional tab for the remaining ratings. onCreate
 * reads the BewertungDTO and the partner name from the intent extras, builds the pager adapter,
 * links pager and tabs, adds the tabs and then picks the starting tab. Tab selections are tracked
 * by their label.
 */
package de.tormetix.android.detail.rating.single.page

import android.os.Bundle
import android.os.Parcelable
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout

import de.tormetix.android.R
import de.tormetix.android.activities.BaseActivity
import de.tormetix.android.detail.rating.single.page.adapter.NativeSubscriberRatingPagerAdapter
import de.tormetix.android.utils.trackerwrapper.TrackerWrapper
import de.tormetix.restview2.dto.teilnehmer.BewertungDTO

import kotlin.jvm.JvmField

import org.parceler.Parcels

class NativeSubscriberRatingActivity : BaseActivity() {

    private lateinit var bewertungDTO: BewertungDTO
    private lateinit var ratingPagerAdapter: NativeSubscriberRatingPagerAdapter
    private var partnerName = ""
    private var goLocalId = ""
    private val tabNames: MutableList<String> = mutableListOf()
    /**
     * These getters call findViewById on every access instead of caching the view.
     */
    private val detailRatingViewPager: ViewPager get() = findViewById(R.id.detailRatingViewPager)
    private val detailRatingTabLayout: TabLayout get() = findViewById(R.id.detailRatingTabLayout)

    companion object {
        // Intent extra key for the partner name that decides the starting tab.
        @JvmField
        var DETAIL_REVIEW_PARTNER_NAME = "DETAIL_REVIEW_PARTNER_NAME"

        val DETAIL_REVIEW_PARTNER = "DETAIL_REVIEW_PARTNER"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_native_subscriber_rating)
        setupToolbar()

        val extras = intent.extras!!

        setToolbarTitle(extras.getString("SUBSCRIBER_NAME"))

        // The order matters: the adapter needs bewertungDTO from fetchData, initTabLayout asks the
        // adapter about the remaining-ratings tab, and setStartTab needs the tabNames and tab
        // count that initTabLayout fills.
        fetchData()

        initPagerAdapter()
        initViewPager()
        initTabLayout()
        setStartTab()
    }

    private fun fetchData() {
        val extras = intent.extras
        bewertungDTO = Parcels.unwrap(extras.getParcelable<Parcelable>("DETAIL_COMPLETE_REVIEW"))
        goLocalId = extras.getString("DETAIL_GOLOCAL_ID")
        partnerName = extras.getString(DETAIL_REVIEW_PARTNER_NAME)
    }

    private fun initPagerAdapter() {
        ratingPagerAdapter = NativeSubscriberRatingPagerAdapter(supportFragmentManager, this, bewertungDTO)
    }

    private fun initViewPager() {
        detailRatingViewPager.adapter = ratingPagerAdapter
        detailRatingViewPager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(detailRatingTabLayout))
        detailRatingTabLayout.addOnTabSelectedListener(RatingTabSelectedListener())
    }

    /**
     * tabNames gets one entry for the all tab and one for each added partner tab, so a partner's
     * index in it equals its tab position. The remaining-ratings tab has no entry.
     */
    private fun initTabLayout() {
        detailRatingTabLayout.addTab(detailRatingTabLayout.newTab().setText(getString(R.string.rating_all)))
        tabNames.add(getString(R.string.rating_all))
        for (dto in bewertungDTO.bewertungsPartner) {
            if (dto.kundenbewertungen != null) {
                detailRatingTabLayout.addTab(detailRatingTabLayout.newTab().setText(getString(R.string.rating_tab_title, dto.partner, dto.anzahl)))
                tabNames.add(dto.partner)
            }
        }
        if (ratingPagerAdapter.isRemainingRatingsTabVisible()) {
            detailRatingTabLayout.addTab(detailRatingTabLayout.newTab().setText(getString(R.string.rating_by_rest)))
        }
    }

    private fun setStartTab() {
        when {
            // A name found at index 2 selects tab 2, and an unknown name selects the last tab. An
            // empty name or the overall string selects tab 0.
            !partnerName.isEmpty() && partnerName != getString(R.string.overall) -> when {
                tabNames.contains(partnerName) -> detailRatingViewPager.currentItem = tabNames.indexOf(partnerName)
                else -> detailRatingViewPager.currentItem = detailRatingTabLayout.tabCount - 1
            }
            else -> detailRatingViewPager.currentItem = 0
        }
    }

    private fun trackTabChange(tab: TabLayout.Tab) {
        try {
            // For a label like "Foo (3)" only "Foo" is tracked. Without " (", indexOf returns -1
            // and substring throws, so the catch tracks the full label unless it is the all tab.
            TrackerWrapper.trackAction("Detailseite Bewertung Tab ${tab.text!!.substring(0, tab.text!!.indexOf(" ("))}")
        } catch (e: StringIndexOutOfBoundsException) {
            if (getString(R.string.rating_all) != tab.text) {
                TrackerWrapper.trackAction("Detailseite Bewertung Tab ${tab.text}")
            }
        }
    }

    /**
     * Selecting a tab moves the pager, and TabLayoutOnPageChangeListener moves the tabs on a
     * swipe, so the two stay in step.
     */
    private inner class RatingTabSelectedListener : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            trackTabChange(tab)
            detailRatingViewPager.currentItem = tab.position
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {
        }

        override fun onTabReselected(tab: TabLayout.Tab) {
        }
    }
}
