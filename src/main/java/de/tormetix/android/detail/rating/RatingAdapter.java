/*
 * Binds a list of CustomKundenbewertungDTO entries to rows inflated from
 * native_detail_single_rating, filling date, source line, text and stars from each entry's inner
 * review DTO. Tapping a row's text is tracked and, if a listener is set, reported with the row's
 * position.
 */
package de.tormetix.android.detail.rating;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.tormetix.android.R;
import de.tormetix.android.utils.trackerwrapper.TrackerWrapper;

import java.util.List;

public class RatingAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Stored as given; its size is the item count, so later changes show only after the adapter is
     * notified.
     */
    private List<CustomKundenbewertungDTO> listOfRatings;
    private ReviewClickListener reviewClickListener;

    RatingAdapter(Context context, List<CustomKundenbewertungDTO> reviews) {
        this.context = context;
        this.listOfRatings = reviews;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.native_detail_single_rating,
                parent, false);
        return new RatingViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        RatingViewHolder holder = (RatingViewHolder) viewHolder;
        if (position < listOfRatings.size()) {
            setDate(holder, position);
            setReviewSource(holder, position);
            setReviewText(holder, position);
            setRating(holder, position);
        }
    }

    @Override
    public int getItemCount() {
        return listOfRatings.size();
    }

    public void setReviewClickListener(ReviewClickListener reviewClickListener) {
        this.reviewClickListener = reviewClickListener;
    }

    private void setDate(RatingViewHolder viewHolder, int position) {
        viewHolder.date.setText(listOfRatings.get(position).getKundenbewertungDTO().getDatum());
    }

    private void setRating(RatingViewHolder viewHolder, int position) {
        // The cast binds before the subtraction, so the stars show the whole part of the value
        // minus one, e.g. 5 gives 4.
        viewHolder.ratingBar.setRating((int) listOfRatings.get(position).getKundenbewertungDTO().getWert() - 1);
        viewHolder.ratingBar.setIndicator(true);
    }

    private void setReviewSource(RatingViewHolder holder, int position) {
        String verifyingInstitution = listOfRatings.get(position).getKundenbewertungDTO().getVerifiziertDurch();
        String nameOfSourcePartner = listOfRatings.get(position).getPartner();

        // TextUtils.isEmpty treats null and "" alike, and either gives the partner-only wording;
        // otherwise verifier and partner both fill verified_by_source.
        if (TextUtils.isEmpty(verifyingInstitution)) {
            holder.reviewSource.setText(context.getString(R.string.rating_by_source, nameOfSourcePartner));
        } else {
            holder.reviewSource.setText(
                    context.getString(R.string.verified_by_source, verifyingInstitution, nameOfSourcePartner));
        }
    }

    private void setReviewText(RatingViewHolder holder, final int position) {
        holder.reviewText.setText(listOfRatings.get(position).getKundenbewertungDTO().getText());
        // Each bind sets a new listener that replaces the old one, and it captures the position as
        // it was at bind time.
        holder.reviewText.setOnClickListener(v -> {
            TrackerWrapper.trackAction("Detailseite Bewertung Uebersicht Einzelne Bewertung");
            // Without a listener the tap is still tracked, but nothing else happens.
            if (reviewClickListener != null) {
                reviewClickListener.onReviewClicked(position);
            }
        });
    }


}
