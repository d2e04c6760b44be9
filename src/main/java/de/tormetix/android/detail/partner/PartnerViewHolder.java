/*
 * Holds direct references to the views of one similar-provider row, so PartnerAdapter can fill
 * them on each bind without searching the view tree again.
 */
package de.tormetix.android.detail.partner;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import de.tormetix.android.R;

class PartnerViewHolder extends RecyclerView.ViewHolder {

    public ImageView logo;
    public TextView title;
    public TextView trade;
    public TextView addressStreet;
    public TextView addressCity;
    public TextView distance;
    public TextView isOpen;
    public RatingBar ratingBar;
    public TextView rating;
    public LinearLayout clickArea;

    /**
     * Each lookup is cast to the widget type the adapter expects. If the row layout lacks an id,
     * that field stays null, and a different widget type under the id throws ClassCastException
     * when the holder is created.
     */
    PartnerViewHolder(final View itemView) {
        super(itemView);
        logo = (ImageView) itemView.findViewById(R.id.logo);
        title = (TextView) itemView.findViewById(R.id.title);
        trade = (TextView) itemView.findViewById(R.id.trade);
        addressStreet = (TextView) itemView.findViewById(R.id.addressStreet);
        addressCity = (TextView) itemView.findViewById(R.id.addressCity);
        distance = (TextView) itemView.findViewById(R.id.distance);
        isOpen = (TextView) itemView.findViewById(R.id.isopen);
        ratingBar = (RatingBar) itemView.findViewById(R.id.ratingbar);
        rating = (TextView) itemView.findViewById(R.id.rating);
        clickArea = (LinearLayout) itemView.findViewById(R.id.clickArea);
    }
}
