/*
 * Holds the views of one map overlay card so a RecyclerView adapter can fill in a subscriber's
 * name, branch, rating, distance and opening data without looking the views up again. The fields
 * are package-private, so code in the same package can bind them directly.
 */
package de.tormetix.android.map;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import de.tormetix.android.R;
import de.tormetix.android.views.GSRatingBar;

public class MapOverlayViewHolder extends RecyclerView.ViewHolder {
  View subscriberView;
  TextView subscriberName;
  TextView subscriberBranche;
  GSRatingBar ratingBar;
  TextView ratingCount;
  TextView ratingDistanceSeparator;
  TextView distance;
  TextView openingStatus;
  TextView openingTime;


  /**
   * Each view is looked up once by its layout id. An id missing from the inflated layout leaves
   * its field null, and a view of a different type throws a ClassCastException at the cast.
   */
  MapOverlayViewHolder(View itemView) {
    super(itemView);
    subscriberView = itemView.findViewById(R.id.gs_map_subscriber_overlay_layout);
    subscriberName = (TextView) itemView.findViewById(R.id.gs_map_subscriber_overlay_name);
    subscriberBranche = (TextView) itemView.findViewById(R.id.gs_map_subscriber_overlay_branche);
    ratingBar = (GSRatingBar) itemView.findViewById(R.id.gs_map_subscriber_overlay_ratingbar);
    ratingCount = (TextView) itemView.findViewById(R.id.gs_map_subscriber_overlay_rating);
    ratingDistanceSeparator = (TextView) itemView.findViewById(R.id.gs_map_subscriber_overlay_rating_distance_separator);
    distance = (TextView) itemView.findViewById(R.id.gs_map_subscriber_overlay_distance);
    openingStatus = (TextView) itemView.findViewById(R.id.gs_map_subscriber_overlay_opening_status);
    openingTime = (TextView) itemView.findViewById(R.id.gs_map_subscriber_overlay_opening_time);
  }
}
