/*
 * Fills a list header row with a partner's rating summary: a star bar, a review count worded for
 * singular or plural, and the average rating as text.
 */
package de.tormetix.android.detail.rating.single.page.viewholder;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import de.tormetix.android.R;
import de.tormetix.android.views.GSRatingBar;
import de.tormetix.restview2.dto.teilnehmer.BewertungsPartnerDTO;

public class RatingHeaderViewHolder extends RecyclerView.ViewHolder {

    private GSRatingBar overallRating;
    public TextView overallRatingTv;
    public TextView avgRatingTv;

    public RatingHeaderViewHolder(View itemView) {
        super(itemView);
        overallRating = itemView.findViewById(R.id.native_detail_review_overall_ratingbar);
        overallRatingTv = itemView.findViewById(R.id.native_detail_review_overall_rating);
        avgRatingTv = itemView.findViewById(R.id.detail_review_avg_rating);
    }

    public void setContent(Context context, BewertungsPartnerDTO bewertungsPartnerDTO) {
        // The star bar gets the rating cut to a whole number minus one, so a rating of 4.7 becomes
        // 4 and then 3.
        overallRating.setRating((int) bewertungsPartnerDTO.getBewertung() -1);

        int reviewCount = bewertungsPartnerDTO.getAnzahl();
        // The count picks the plural form and is also filled into the text, so 1 and 12 can get
        // different wording.
        String reviewCountText = context.getResources().getQuantityString(R.plurals.x_reviews, reviewCount, reviewCount);
        overallRatingTv.setText(reviewCountText);

        // The average is shown untruncated, as String.valueOf writes it, unlike the star bar
        // above.
        avgRatingTv.setText(String.valueOf(bewertungsPartnerDTO.getBewertung()));
    }

}
