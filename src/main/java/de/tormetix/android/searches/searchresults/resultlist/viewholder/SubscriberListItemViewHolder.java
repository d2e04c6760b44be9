package de.tormetix.android.searches.searchresults.resultlist.viewholder;

import android.view.View;
import android.widget.TextView;

import com.like.LikeButton;

import de.tormetix.android.R;

/**
 * Stores the views so it doesn't have to be searched for them each time.
 */
public class SubscriberListItemViewHolder extends SubscriberBaseViewHolder {
    /**
     * Part of the info block. Contains detail information about the subscriber.
     */
    public TextView callPriceInfoTextView;

    /**
    * Holds the favorite button.
    */
    public LikeButton favoriteButton;

    /**
     * The base constructor fills the shared fields first. This one only adds the call price info
     * and favorite button of full list items.
     */
    public SubscriberListItemViewHolder(View view) {
        super(view);

        callPriceInfoTextView = (TextView) view.findViewById(R.id.callPriceInfoTextView);
        favoriteButton = (LikeButton) view.findViewById(R.id.list_subscriber_heart);
    }

}
