/*
 * Extends the subscriber result row holder with two more views looked up from the row, a
 * cash-group label and a navigation control, exposed as public fields for the adapter to fill.
 */
package de.tormetix.android.views.adapters.holder;

import android.view.View;
import android.widget.TextView;

import de.tormetix.android.R;
import de.tormetix.android.searches.searchresults.resultlist.viewholder.SubscriberListItemViewHolder;

/**
 * Casspoint-Result List Item
 */

public class CashpointListItemViewHolder extends SubscriberListItemViewHolder {

    public TextView cashGroupTextView;
    public TextView navBtn;

    public CashpointListItemViewHolder(View itemView) {
        super(itemView);

        cashGroupTextView = itemView.findViewById(R.id.cashgroupTextView);
        navBtn = itemView.findViewById(R.id.list_cashpoint_nav);
    }



}
