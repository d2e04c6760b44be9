package de.tormetix.android.mypages.rating;

import android.text.Layout;
import android.text.TextUtils;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import de.tormetix.android.R;
import de.tormetix.android.golocal.GsReview;
import de.tormetix.android.utils.date.DateHelper;
import de.tormetix.android.views.adapters.holder.ClickableViewHolder;
import de.tormetix.android.views.adapters.holder.SwipeBaseHolder;

/**
 * Class is extending {@link SwipeBaseHolder}, so holders are
 * treated as foreground views.
 * RatingViewHolder is responsible for getting the views instances and
 * filling them with values taken from given review.
 */
public class RatingViewHolder extends SwipeBaseHolder<GsReview> {
	public TextView subscriberName;
	public TextView reviewDate;
	public TextView reviewText;
	public RatingBar ratingBar;
	private GsReview rating;

	public RatingViewHolder(View itemView, ClickableViewHolder.ClickListener<GsReview> clickListener) {
		super(itemView, clickListener);
		// Child views are looked up once per holder and reused on every bind.
		setupViews();
	}

	@Override
	public void bind(GsReview review) {
		// The base holder binds first, and then this holder keeps the review for the setters
		// below.
		super.bind(review);
		this.rating = review;

		setSubscriberName();
		setReviewText();
		setReviewDate();
		setRating();
	}

	private void setupViews() {
		subscriberName = (TextView) itemView.findViewById(R.id.native_detail_single_subscriber_name);
		reviewText = (TextView) itemView.findViewById(R.id.native_detail_single_rating_review);
		reviewDate = (TextView) itemView.findViewById(R.id.native_detail_single_rating_date);
		ratingBar = (RatingBar) itemView.findViewById(R.id.native_detail_single_ratingbar);
	}

	private void setSubscriberName() {
		subscriberName.setText(rating.getxDatSubscriberName());
	}

	private void setReviewText() {
		reviewText.setText(rating.getReviewText());

		// getLayout() is null until the TextView has been laid out. In that case the shadow keeps
		// whatever visibility it had before.
		Layout layout = reviewText.getLayout();
		if (layout == null) {
			return;
		}
		int lines = layout.getLineCount();

		// Checking whether the last line of the textView is ellipsized
		if (lines > 0 && layout.getEllipsisCount(lines - 1) > 0) {
			// Showing shadow view under text, to indicate truncation
			itemView.findViewById(R.id.rating_text_shadow).setVisibility(View.VISIBLE);
		} else {
			// Hiding shadow view under text
			itemView.findViewById(R.id.rating_text_shadow).setVisibility(View.GONE);
		}
	}


	private void setReviewDate() {
		// The publishing date is preferred. Without one, the formatted last saving date is shown.
		if (rating.getPublishingDate() != null && !TextUtils.isEmpty(rating.getPublishingDate())) {
			reviewDate.setText(rating.getPublishingDate());
		} else {
			String savingDate = DateHelper.getFormattedDate(rating.getLastSavingDate());
			reviewDate.setText(savingDate);
		}
	}

	private void setRating() {
		// getStars() counts the stars, and Android's RatingBar takes that count as it is (only
		// GSRatingBar takes the index of the last full star).
		ratingBar.setRating(rating.getStars());
	}
}
