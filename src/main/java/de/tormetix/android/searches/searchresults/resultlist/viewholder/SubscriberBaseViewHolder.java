package de.tormetix.android.searches.searchresults.resultlist.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.tormetix.android.R;
import de.tormetix.android.favorites.FavoritesDTO;
import de.tormetix.android.views.GSRatingBar;
import de.tormetix.android.views.adapters.holder.SwipeBaseHolder;

/**
 * Stores the views so it doesn't have to be searched for them each time.
 */
public class SubscriberBaseViewHolder extends SwipeBaseHolder<FavoritesDTO> {
    /**
     * Holds the title of the subscriber. (Händlername)
     */
    public TextView titleTextView;
    /**
     * Holds the distance to the search result.
     */
    public TextView distanceTextView;
    /**
     * Holds the ratingbar view.
     */
    public GSRatingBar ratingBar;
    /**
     * Holds the number of the ratings.
     */
    public TextView ratingCount;
    /**
     * Separator between the rating and the distance.
     */
    public TextView ratingDistanceSeparator;
    /**
     * Part of the info block. Contains detail information about the subscriber.
     */
    public TextView address;
    /**
     * Part of the info block. Contains detail information about the subscriber.
     */
    public TextView callBtn;
    /**
     * Holds the call to action button.
     */
    public TextView ctaBtn;
    /**
     * DE: GS Eintragstext
     */
    public TextView description;
    /**
     * Part of the info block. Contains detail information about the subscriber.
     */
    public TextView openingTime;
    /**
     * Part of the info block. Contains detail information about the subscriber.
     */
    public TextView openingStatus;
    /**
     * Holds the minimum value for cash draws.
     */
    public TextView cashDrawMinValue;
    /**
     * Holds the drawer overflow menu item view.
     */
    public ImageView overflowMenuBtn;
    /**
     * Holds the layout view.
     */
    public LinearLayout container;
    /**
     * Link belonging to the entry.
     */
    public String link;
    /**
     * Position of the entry in the list.
     */
    public int position = 0;

    /**
     * Looks up every child view once. An id missing from the inflated layout leaves its field
     * null, so layouts sharing this holder may leave out views only where the binding code checks
     * for null. Position stays 0 until the binding code sets it.
     */
    public SubscriberBaseViewHolder(View v) {
        super(v, null);

        titleTextView = (TextView) v.findViewById(R.id.list_subscriber_title);
        ratingBar = (GSRatingBar) v.findViewById(R.id.list_subscriber_ratingbar);
        ratingCount = (TextView) v.findViewById(R.id.list_subscriber_rating);
        ratingDistanceSeparator = (TextView) v.findViewById(R.id.list_subscriber_rating_distance_separator);
        distanceTextView = (TextView) v.findViewById(R.id.list_subscriber_distance);

        address = (TextView) v.findViewById(R.id.list_subscriber_address);
        openingTime = (TextView) v.findViewById(R.id.list_subscriber_opening_time);
        openingStatus = (TextView) v.findViewById(R.id.list_subscriber_opening_status);

        callBtn = (TextView) v.findViewById(R.id.list_subscriber_call);
        ctaBtn = (TextView) v.findViewById(R.id.list_subscriber_cta);

        description = (TextView) v.findViewById(R.id.list_subscriber_desc);
        cashDrawMinValue = (TextView) v.findViewById(R.id.list_subscriber_cash_draw);

        overflowMenuBtn = (ImageView) v.findViewById(R.id.list_subscriber_overflow_menu);

        // Each cast must match the layout. For example, content_container must be a LinearLayout
        // and the rating bar a GSRatingBar, otherwise a ClassCastException is thrown here.
        container = (LinearLayout) v.findViewById(R.id.content_container);
    }

}
