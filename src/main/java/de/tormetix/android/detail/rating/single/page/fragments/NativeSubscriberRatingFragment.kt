/*
 * Shows one partner's rating in a vertical list. When the fragment has arguments, setupLayout
 * inflates the layout and fetchData unwraps the rating DTO and partner name from them.
 * onViewCreated then builds a PartnerRatingAdapter from those fields and attaches it with a linear
 * layout manager and vertical spacing. The same null check guards both steps, so fetchData must
 * fill the lateinit bewertungDTO before initAdapter reads it. Without arguments nothing is fetched
 * and the list stays without an adapter.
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
import de.tormetix.android.detail.rating.single.page.NativeSubscriberRatingActivity
import de.tormetix.android.detail.rating.single.page.adapter.PartnerRatingAdapter
import de.tormetix.android.fragments.BaseFragment
import de.tormetix.android.utils.Utils
import de.tormetix.android.utils.helpers.VerticalSpaceItemDecoration
import de.tormetix.restview2.dto.teilnehmer.BewertungDTO

import org.parceler.Parcels

/**
 * Fragment to show a native view of a partner rating.
 */
class NativeSubscriberRatingFragment : BaseFragment() {

	/**
	 * This field is kept so initRecyclerView can find the list inside the inflated layout.
	 */
	private lateinit var rootView: View
	private lateinit var partnerRatingAdapter: PartnerRatingAdapter
	private lateinit var bewertungDTO: BewertungDTO
	private var partnerName: String = ""

	companion object {
		/**
		 * This name is also returned as the fragment's tracking name.
		 */
		val TAG = "NativeSubscriberRatingFragment"
	}

	override fun getFragmentTrackingName(): String = TAG

	override fun setupLayout(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View {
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
		// The caller must store the wrapped DTO under this key, which
		// NativeSubscriberRatingActivity defines.
		val parcelable = arguments!!.getParcelable<Parcelable>(NativeSubscriberRatingActivity.DETAIL_REVIEW_PARTNER)
		// Parcels.unwrap reverses Parceler's wrapping; the target type comes from bewertungDTO.
		bewertungDTO = Parcels.unwrap(parcelable)
		// The partner name is stored with the DTO and passed to the adapter with it.
		partnerName = arguments!!.getString(NativeSubscriberRatingActivity.DETAIL_REVIEW_PARTNER_NAME)
	}

	private fun initAdapter() {
		partnerRatingAdapter = PartnerRatingAdapter(context!!, bewertungDTO, partnerName)
	}

	private fun initRecyclerView() {
		// The list is looked up by id three times. All three lookups return the same RecyclerView.
		rootView.findViewById<RecyclerView>(R.id.detailRatingRecyclerView)
				.layoutManager = LinearLayoutManager(context)
		rootView.findViewById<RecyclerView>(R.id.detailRatingRecyclerView)
				.adapter = partnerRatingAdapter
		rootView.findViewById<RecyclerView>(R.id.detailRatingRecyclerView)
				.addItemDecoration(VerticalSpaceItemDecoration(Utils.convertDpToPixel(8, context).toInt()))
	}
}
