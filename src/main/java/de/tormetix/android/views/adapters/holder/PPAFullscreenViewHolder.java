/*
 * Fills the full-screen ad card's text views from a listing after the base class has loaded the
 * image and started the countdown. It sets the name, the address, the opening status and hours,
 * the description and an optional rating. The views are looked up once at construction.
 * setupContent must come after setContext, because several texts are built from string resources.
 */
package de.tormetix.android.views.adapters.holder;

import android.annotation.SuppressLint;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import de.tormetix.android.R;
import de.tormetix.android.adserver.models.liw.Listing;
import de.tormetix.android.views.GSRatingBar;

public class PPAFullscreenViewHolder extends PPAFullscreenBaseViewHolder {

    private TextView adTitle;
    private TextView adAddress;
    private TextView adOpeningStatus;
    private TextView adOpeningTime;
    private TextView adDescription;
    public  TextView adCallBtn;
    public  TextView adCtaBtn;
    private GSRatingBar adRating;
    private TextView adRatingCount;

    /**
     * Kept here as well because the base class field is private.
     */
    private Listing listing;
    
    private View adRatingContainer;

    public PPAFullscreenViewHolder(View itemView) {
        super(itemView);

        adImage = itemView.findViewById(R.id.fullscreen_ad_image);
        adTitle = itemView.findViewById(R.id.fullscreen_ad_title);
        adRating = itemView.findViewById(R.id.fullscreen_ad_ratingbar);
        adRatingCount = itemView.findViewById(R.id.fullscreen_ad_rating_count);
        adRatingContainer = itemView.findViewById(R.id.fullscreen_ad_ratingbar_container);
        adAddress = itemView.findViewById(R.id.fullscreen_ad_address);
        adOpeningStatus = itemView.findViewById(R.id.fullscreen_ad_opening_status);
        adOpeningTime = itemView.findViewById(R.id.fullscreen_ad_opening_time);
        adDescription = itemView.findViewById(R.id.fullscreen_ad_description);
        adCallBtn = itemView.findViewById(R.id.fullscreen_ad_call);
        adCtaBtn = itemView.findViewById(R.id.fullscreen_ad_cta);
    }

    @Override
    public void setupContent(Listing listing) {
        // Base setup runs first, so the image load and the countdown start before the texts are
        // filled.
        super.setupContent(listing);
        this.listing = listing;

        setupRatingbar();
        setTitle();
        setAddress();
        setOpeningTimes();
        setDescription();
    }

    private void setTitle() {
        adTitle.setText(listing.getName());
    }

    @SuppressLint("SetTextI18n")
    private void setAddress() {
        // Built as street, a space, house number, the separator string, then city.
        adAddress.setText(listing.getStreet() + " "
                + listing.getHouseNumber() + context.getString(R.string.vertical_point) + listing.getCity());
    }

    private void setOpeningTimes() {
        // A status containing "geschlossen" is shown in black and any other status in green.
        if (listing.getOpeningStatus().contains("geschlossen"))
            adOpeningStatus.setTextColor(ContextCompat.getColor(context, R.color.BlackColor));
        else
            adOpeningStatus.setTextColor(ContextCompat.getColor(context, R.color.green));

        adOpeningStatus.setText(listing.getOpeningStatus());
        adOpeningTime.setText(context.getString(R.string.opening_time_brackets, listing.getOpeningHours()));
    }

    private void setDescription() {
        adDescription.setText(listing.getFreitext());
    }

    private void setupRatingbar() {

        // If either value is missing, the whole rating block is hidden and the bar and count are
        // left untouched.
        if(listing.getRatingCount() == null || listing.getRating() == null){
            adRatingContainer.setVisibility(View.GONE);
                return;
        }

        adRatingContainer.setVisibility(View.VISIBLE);
        // The rating arrives as a string and is parsed here; a non-numeric value throws
        // NumberFormatException.
        float rating = Float.valueOf(listing.getRating());
        // The parsed value is truncated and then lowered by one, so "4.5" becomes 3.
        adRating.setRating( (int)rating-1 );
        // The count reuses the bracketed format string used for the opening hours.
        adRatingCount.setText(context.getString(R.string.opening_time_brackets, listing.getRatingCount()));
    }
}
