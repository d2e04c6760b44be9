/*
 * Fills the detail header for one subscriber with the display name, the first trade, the star
 * rating and the review count, then hands the action bar view to DetailHeaderActionBarHandler. All
 * of this runs inside the constructor, so the views are populated once it returns. Taps on the
 * rating go to a RatingClickListener that is set afterwards and read only when a tap happens. The
 * rating views are hidden unless the user is logged in and a rating object exists.
 */
package de.tormetix.android.detail.header;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import de.tormetix.android.R;
import de.tormetix.android.detail.header.actionbar.DetailHeaderActionBarHandler;
import de.tormetix.restview2.dto.teilnehmer.BewertungDTO;
import de.tormetix.restview2.dto.teilnehmer.BrancheDTO;
import de.tormetix.restview2.dto.teilnehmer.TeilnehmerDTO;

import java.util.List;

public class DetailheaderHandler {

    /**
     * Root of the header layout; every view lookup in this class searches beneath it.
     */
    private View detailHeader;
    private RatingClickListener ratingClickListener;

    public DetailheaderHandler(View detailHeader, TeilnehmerDTO subscriber, boolean logged, Context context) {
        this.detailHeader = detailHeader;
        setupViews(subscriber, logged, context);
    }

    public void setRatingClickListener(RatingClickListener ratingClickListener) {
        this.ratingClickListener = ratingClickListener;
    }

    private void setupViews(TeilnehmerDTO subscriber, boolean logged, Context context) {
        setupHeaderTitle(subscriber.getAnzeigeName());
        setupTradeName(subscriber.getBranchen());
        setupRatingBar(subscriber.getBewertung(), logged);
        setupRatingQuantity(subscriber.getBewertung(), logged, context);

        setupActionBar(subscriber, context);
    }

    /**
     * With a null or empty title, the view keeps whatever text the layout gives it.
     */
    private void setupHeaderTitle(String title) {
        TextView headerTitle = detailHeader.findViewById(R.id.native_detail_subscriber_title);

        if (stringIsNotEmpty(title)) {
            headerTitle.setText(title);
        }
    }

    private boolean stringIsNotEmpty(String title) {
        return !TextUtils.isEmpty(title);
    }

    private void setupTradeName(List<BrancheDTO> trades) {
        TextView headerTrade = detailHeader.findViewById(R.id.native_detail_trade);
        if (subscriberHasTrades(trades)) {
            setTrade(trades, headerTrade);
        } else {
            headerTrade.setVisibility(View.GONE);
        }
    }

    /**
     * Shows only the first trade in the list; an empty name leaves the layout text in place but
     * keeps the view visible.
     */
    private void setTrade(List<BrancheDTO> trades, TextView headerTrade) {
        String trade = trades.get(0).getName();
        if (stringIsNotEmpty(trade)) {
            headerTrade.setText(trade);
        }
    }

    private boolean subscriberHasTrades(List<BrancheDTO> trades) {
        return trades != null && !trades.isEmpty();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupRatingBar(BewertungDTO rating, boolean logged) {
        RatingBar ratingBar = detailHeader.findViewById(R.id.native_detail_subscriber_ratingbar);
        if (!logged || isInvalidRating(rating)) {
            ratingBar.setVisibility(View.GONE);
            return;
        }

        ratingBar.setRating(getRating(rating));
        // Returning true consumes every touch, so the RatingBar's own touch handling never runs
        // and the stars cannot be changed; reacting only to ACTION_DOWN fires the tab once per
        // touch.
        ratingBar.setOnTouchListener((view, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                openRatingTab();
            }
            return true;
        });
    }

    private float getRating(BewertungDTO rating) {
        return rating != null ? rating.getBewertungGesamt() : 0F;
    }

    private void setupRatingQuantity(BewertungDTO rating, boolean logged, Context context) {
        TextView ratingQuantity = detailHeader.findViewById(R.id.rating_quantity);
        if (!logged || isInvalidRating(rating)) {
            ratingQuantity.setVisibility(View.GONE);
            return;
        }

        int quantity = getRatingQuantity(rating);
        // The quantity is passed twice: first to choose the plural form, then as the format
        // argument that fills in the number.
        ratingQuantity.setText(context.getResources().getQuantityString(R.plurals.x_reviews, quantity, quantity));
        ratingQuantity.setOnClickListener(v -> openRatingTab());
    }

    private int getRatingQuantity(BewertungDTO rating) {
        return rating != null ? rating.getBewertungAnzahl() : 0;
    }

    /**
     * setRatingClickListener must be called before the first tap, because the listener is used
     * without a null check.
     */
    private void openRatingTab() {
        ratingClickListener.onRatingClicked();
    }

    private void setupActionBar(TeilnehmerDTO subscriber, Context context) {
        View actionBar = detailHeader.findViewById(R.id.native_detail_actions);
        // The handler wires its buttons in its own constructor, so creating it is enough and no
        // reference is kept.
        new DetailHeaderActionBarHandler(actionBar, subscriber, context);
    }

    private boolean isInvalidRating(BewertungDTO rating) {
        return rating == null;
    }

}
