/*
 * Shows the rating partners that RatingHelper.getReviewPartnerWithoutText selects from a rating
 * DTO, as tappable rows in a vertical list. When arguments exist, setupLayout inflates the layout
 * and unwraps the DTO. onViewCreated then filters the DTO, builds a RemainingRatingAdapter and
 * attaches it with a linear layout manager. fetchData must run before initAdapter reads the
 * lateinit DTO, and the same null check skips both.
 */
package de.tormetix.android.detail.rating.single.page.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import de.tormetix.android.R
import de.tormetix.android.detail.rating.RatingHelper
import de.tormetix.android.detail.rating.single.page.NativeSubscriberRatingActivity
import de.tormetix.android.detail.rating.single.page.adapter.RemainingRatingAdapter
import de.tormetix.android.fragments.BaseFragment
import de.tormetix.restview2.dto.teilnehmer.BewertungDTO

import org.parceler.Parcels

/**
 * Fragment to show a native view with the remaining review partner.
 */
class NativeSubscriberRemainingRatingFragment : BaseFragment() {

	private lateinit var rootView: View
	private lateinit var remainingRatingAdapter: RemainingRatingAdapter
	private lateinit var bewertungDTO: BewertungDTO

	companion object {
		val TAG = "NativeSubscriberRatingFragment"
	}

	override fun getFragmentTrackingName(): String = TAG

	override fun setupLayout(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View {
		// The layout is the same one NativeSubscriberRatingFragment uses, which is why the list is
		// found under the same id.
		rootView = inflater!!.inflate(R.layout.fragment_native_subscriber_rating, container, false)
		if (arguments != null) {
			fetchData()
		}
		return rootView
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		if (arguments != null) {
			initAdapter()
			initRecyclerView()
		}
	}

	private fun fetchData() {
		// The DTO is read under the same key as in NativeSubscriberRatingFragment, but no partner
		// name is read here.
		val parcelable = arguments!!.getParcelable<Parcelable>(NativeSubscriberRatingActivity.DETAIL_REVIEW_PARTNER)
		bewertungDTO = Parcels.unwrap(parcelable)
	}

	private fun initAdapter() {
		// Only the partners returned by the helper become rows, so an empty result leaves the list
		// with no rows.
		val reviewPartnerWithoutText = RatingHelper.getReviewPartnerWithoutText(bewertungDTO)
		remainingRatingAdapter = RemainingRatingAdapter(context!!, reviewPartnerWithoutText)
	}

	private fun initRecyclerView() {
		// Unlike NativeSubscriberRatingFragment, no item decoration is added, so rows have no
		// extra vertical spacing.
		rootView.findViewById<RecyclerView>(R.id.detailRatingRecyclerView)
				.layoutManager = LinearLayoutManager(context)
		rootView.findViewById<RecyclerView>(R.id.detailRatingRecyclerView)
				.adapter = remainingRatingAdapter
	}

}
