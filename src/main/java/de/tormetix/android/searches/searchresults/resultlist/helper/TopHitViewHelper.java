/*
 * Creates and fills the top-hit row of the result list. setupListItemTopHitHolder inflates the
 * layout into a SubscriberListItemTopHitViewHolder, and createTopHitViewHolder passes the
 * ToptrefferDTO list to that holder's top-hit view, which handles showing the entries.
 */
package de.tormetix.android.searches.searchresults.resultlist.helper;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.tormetix.android.R;
import de.tormetix.android.searches.searchresults.resultlist.viewholder.SubscriberListItemTopHitViewHolder;
import de.tormetix.restview2.dto.teilnehmer.ToptrefferDTO;

import java.util.List;

public class TopHitViewHelper {

    /**
     * The holder must come from setupListItemTopHitHolder, otherwise the cast throws
     * ClassCastException.
     */
    public static void createTopHitViewHolder(RecyclerView.ViewHolder holder, List<ToptrefferDTO> toptrefferList) {
        setupTopHitView((SubscriberListItemTopHitViewHolder) holder, toptrefferList);
    }

    private static void setupTopHitView(SubscriberListItemTopHitViewHolder holder, List<ToptrefferDTO> toptrefferList) {
        holder.topHitView.setTopHitListEntries(toptrefferList);
    }

    public static RecyclerView.ViewHolder setupListItemTopHitHolder(ViewGroup parent) {
        View itemViewTopHit = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.search_result_top_hit, parent, false);
        return new SubscriberListItemTopHitViewHolder(itemViewTopHit);
    }
}
