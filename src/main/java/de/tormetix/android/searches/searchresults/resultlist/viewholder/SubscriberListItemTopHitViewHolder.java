package de.tormetix.android.searches.searchresults.resultlist.viewholder;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import de.tormetix.android.R;
import de.tormetix.android.views.GSMobileTopHitView;

/**
 * Stores the views so it doesn't have to be searched for them each time.
 */
public class SubscriberListItemTopHitViewHolder extends RecyclerView.ViewHolder {
    /**
     * Holds the top hits view.
     */
    public GSMobileTopHitView topHitView;

    public SubscriberListItemTopHitViewHolder(View view) {
        super(view);
        // The layout must contain search_result_top_hit_view as a GSMobileTopHitView, otherwise
        // the field is null or the cast fails.
        topHitView = (GSMobileTopHitView) view.findViewById(R.id.search_result_top_hit_view);
    }
}
