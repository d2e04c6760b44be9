package de.tormetix.android.searches.searchresults.resultlist.viewholder;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import de.tormetix.android.R;

/**
 * Stores the views so it doesn't have to be searched for them each time.
 */
public class SubscriberListItemUGCViewHolder extends RecyclerView.ViewHolder {
    /**
     * Contains the complete view.
     */
    public View rootView;
    /**
     * Describes what the user can do here.
     */
    public TextView ugcDescription;
    /**
     * Thanks text shown after the user gave feedback.
     */
    public TextView ugcFeedbackThanks;
    /**
     * This container holds the navigation buttons.
     */
    public View ugcBtnContainer;
    /**
     * Button to add.
     */
    public Button ugcAdd;
    /**
     * Yes button.
     */
    public Button ugcYes;
    /**
     * No button.
     */
    public Button ugcNo;

    public SubscriberListItemUGCViewHolder(View v) {
        super(v);

        // The root is kept so that binding code can reach the whole item without another lookup.
        rootView = v;
        ugcDescription = (TextView) v.findViewById(R.id.ugcDescription);
        ugcFeedbackThanks = (TextView) v.findViewById(R.id.ugcFeedbackThanks);
        // Not cast, so the button container may be any view type in the layout.
        ugcBtnContainer = v.findViewById(R.id.ugcBtnContainer);
        ugcAdd = (Button) v.findViewById(R.id.ugcAdd);
        ugcYes = (Button) v.findViewById(R.id.ugcYes);
        ugcNo = (Button) v.findViewById(R.id.ugcNo);
    }
}
