/*
 * Looks up the views of one rating row once, when the holder is created, so RatingAdapter can fill
 * them through the public fields on each bind.
 */
package de.tormetix.android.detail.rating;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.tormetix.android.R;
import de.tormetix.android.views.GSRatingBar;

public class RatingViewHolder extends RecyclerView.ViewHolder {

    public View reviewHighlight;
    public TextView reviewSource;
    public TextView reviewText;
    public Button reportIssueBtn;
    public TextView date;
    /**
     * RatingAdapter puts this bar into indicator mode and passes it the truncated value.
     */
    public GSRatingBar ratingBar;
    public TextView readOn;
    public LinearLayout detailCategoriesContainer;

    public RatingViewHolder(View itemView) {
        super(itemView);
        // Each lookup searches only itemView; an id missing from the inflated layout leaves its
        // field null.
        reviewHighlight = itemView.findViewById(R.id.native_detail_single_rating_highlight);
        reviewSource = itemView.findViewById(R.id.detail_rating_source);
        reviewText = itemView.findViewById(R.id.native_detail_single_rating_review);
        date = itemView.findViewById(R.id.native_detail_single_rating_date);
        ratingBar = itemView.findViewById(R.id.native_detail_single_ratingbar);
        reportIssueBtn = itemView.findViewById(R.id.detail_single_rating_report_issue);
        readOn = itemView.findViewById(R.id.detail_single_rating_read_on);
        detailCategoriesContainer = itemView.findViewById(R.id.detail_single_rating_categories_container);
    }
}
