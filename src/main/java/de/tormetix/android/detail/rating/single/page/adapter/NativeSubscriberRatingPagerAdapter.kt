/*
 * Turns one BewertungDTO into the fragment pages of a swipeable view. All fragments are created up
 * front in the constructor and are then only handed out by index. Index 0 is always the combined
 * tab. It is followed by one tab per partner that has a non-null kundenbewertungen list. An extra
 * trailing tab is added when at least one partner has none. getItem and getCount both rely on
 * remainingRatingFragment being null exactly when that extra tab is absent.
 */
package de.tormetix.android.detail.rating.single.page.adapter

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import de.tormetix.android.R
import de.tormetix.android.detail.rating.single.page.NativeSubscriberRatingActivity
import de.tormetix.android.detail.rating.single.page.fragments.NativeSubscriberRatingFragment
import de.tormetix.android.detail.rating.single.page.fragments.NativeSubscriberRemainingRatingFragment
import de.tormetix.restview2.dto.teilnehmer.BewertungDTO

import java.util.ArrayList

import org.parceler.Parcels

class NativeSubscriberRatingPagerAdapter(fm: FragmentManager, val context: Context, val bewertungDTO: BewertungDTO) : FragmentStatePagerAdapter(fm) {
    /**
     * Holds the combined tab at index 0, then the partner tabs in the order of bewertungsPartner.
     * Its size minus one is the number of partners that have reviews.
     */
    private val listOfFragments = ArrayList<NativeSubscriberRatingFragment>()
    private var remainingRatingFragment: NativeSubscriberRemainingRatingFragment? = null

    init {
        val allRatingsFragment = NativeSubscriberRatingFragment()
        val bundle = Bundle()
        val parcelBewertungDTO = Parcels.wrap(bewertungDTO)
        bundle.putParcelable(NativeSubscriberRatingActivity.DETAIL_REVIEW_PARTNER, parcelBewertungDTO)
        // Instead of a real partner name, this slot carries the localized rating_all text, which
        // marks the fragment as the combined view.
        bundle.putString(NativeSubscriberRatingActivity.DETAIL_REVIEW_PARTNER_NAME, context.getString(R.string.rating_all))
        allRatingsFragment.arguments = bundle
        listOfFragments.add(allRatingsFragment)

        // Every partner tab receives the whole DTO plus its own partner name. Partners whose
        // kundenbewertungen is null get no tab of their own.
        bewertungDTO.bewertungsPartner.forEach {
            if (it.kundenbewertungen != null) {
                val ratingFragment = NativeSubscriberRatingFragment()
                val params = Bundle()
                val bewertungDTOParam = Parcels.wrap(bewertungDTO)
                params.putParcelable(NativeSubscriberRatingActivity.DETAIL_REVIEW_PARTNER, bewertungDTOParam)
                params.putString(NativeSubscriberRatingActivity.DETAIL_REVIEW_PARTNER_NAME, it.partner)
                ratingFragment.arguments = params
                listOfFragments.add(ratingFragment)
            }
        }

        // Partners without customer reviews are collected in an extra tab
        if (bewertungDTO.bewertungsPartner.size > listOfFragments.size - 1) {
            // Example: 3 partners, 2 with reviews, give a list size of 3; 3 > 2, so this tab is
            // created and getCount returns 4. This fragment gets no partner name in its arguments.
            remainingRatingFragment = NativeSubscriberRemainingRatingFragment()
            val remainingRatingFragmentBundle = Bundle()
            val bewertungDTOParam = Parcels.wrap(bewertungDTO)
            remainingRatingFragmentBundle.putParcelable(NativeSubscriberRatingActivity.DETAIL_REVIEW_PARTNER, bewertungDTOParam)
            remainingRatingFragment!!.arguments = remainingRatingFragmentBundle
        }
    }

    /**
     * Any position at or past the list size falls through to the remaining tab. getCount only
     * exposes that position when the fragment exists, so the !! holds for in-range positions.
     */
    override fun getItem(position: Int): Fragment {
        if (position < listOfFragments.size) {
            return listOfFragments[position]
        }
        return remainingRatingFragment!!
    }

    /**
     * Counts one slot per list entry, plus one more when the remaining tab was created.
     */
    override fun getCount(): Int {
        if (remainingRatingFragment != null) {
            return listOfFragments.size + 1
        }
        return listOfFragments.size
    }

    fun isRemainingRatingsTabVisible(): Boolean {
        return remainingRatingFragment != null
    }
}
