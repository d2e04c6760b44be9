/*
 * Builds and fills the teaser row of the result list. setupListItemTeaserHolder inflates the
 * teaser layout into a SubscriberListItemTeaserViewHolder, and createTeaserViewHolder later fills
 * that holder from a Teaser's resource ids and attaches the caller's click listener.
 */
package de.tormetix.android.searches.searchresults.resultlist.helper;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.tormetix.android.R;
import de.tormetix.android.searches.searchresults.resultlist.viewholder.SubscriberListItemTeaserViewHolder;
import de.tormetix.android.views.adapters.teaser.Teaser;

public class TeaserViewHelper {

    /**
     * The holder must come from setupListItemTeaserHolder, otherwise the cast throws
     * ClassCastException.
     */
    public static void createTeaserViewHolder(RecyclerView.ViewHolder holder, View.OnClickListener clickListener, Teaser teaser) {
        setupTeaserView((SubscriberListItemTeaserViewHolder) holder, clickListener, teaser);
    }

    private static void setupTeaserView(SubscriberListItemTeaserViewHolder holder, View.OnClickListener clickListener, Teaser teaser) {
        holder.teaserImage.setImageResource(teaser.getTeaserImageResId());
        // The int overload of setText treats the value as a string resource id and loads its text.
        holder.teaserText.setText(teaser.getTeaserTextResId());
        holder.teaserButton.setText(teaser.getTeaserButtonTextResId());
        holder.teaserContainer.setOnClickListener(clickListener);
    }

    public static RecyclerView.ViewHolder setupListItemTeaserHolder(ViewGroup parent) {
        View itemViewListItemTeaser = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.search_results_list_teaser, parent, false);
        return new SubscriberListItemTeaserViewHolder(itemViewListItemTeaser);
    }
}
