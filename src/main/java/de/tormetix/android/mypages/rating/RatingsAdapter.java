package de.tormetix.android.mypages.rating;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.tormetix.android.R;
import de.tormetix.android.golocal.GsReview;
import de.tormetix.android.views.adapters.holder.ClickableViewHolder;
import de.tormetix.android.views.adapters.swipe.SwipeBaseAdapter;
import de.tormetix.android.views.listeners.SwipeDeletionListener;

import java.util.List;

public class RatingsAdapter extends SwipeBaseAdapter<GsReview> {

	private Context context;
	private ClickableViewHolder.ClickListener<GsReview> mListener;

	public RatingsAdapter(final Context context, final List<GsReview> reviews, ClickableViewHolder.ClickListener<GsReview> listener) {
		super(context, reviews, listener);
		this.context = context;
		this.mListener = listener;
	}

	@Override
	public RatingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(context).inflate(R.layout.item_list_rating, parent, false);

		// Every row gets the same listener, so clicks report back to whoever built the adapter.
		return new RatingViewHolder(view, mListener);
	}

	public void updateRatings(final List<GsReview> reviews) {
		// Replaces the whole list through the base class; it does not merge entries.
		super.updateData(reviews);
	}

	public GsReview getReviewAtPosition(final int position) {
		// Position indexes the base class's current item list.
		return super.getItems().get(position);
	}

	@Override
	public void setSwipeListener(SwipeDeletionListener swipeListener) {
		super.setSwipeListener(swipeListener);
	}
}
