package de.tormetix.android.searches.searchresults.resultlist.viewholder;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import de.tormetix.android.R;

/**
 * Holds the views of a teaser entry in the result list.
 */
public class SubscriberListItemTeaserViewHolder extends RecyclerView.ViewHolder {

    /**
     * The container of the teaser element.
     */
    public RelativeLayout teaserContainer;
    /**
     * The icon placement for the teaser element.
     */
    public ImageView teaserImage;
    /**
     * The text used by the teaser element.
     */
    public TextView teaserText;
    /**
     * The button used by the teaser element.
     */
    public Button teaserButton;

    /**
     * Views are looked up once here. The casts must match the teaser layout, for example
     * teaserContainer must be a RelativeLayout.
     */
    public SubscriberListItemTeaserViewHolder(View view) {
        super(view);
        teaserContainer = (RelativeLayout) view.findViewById(R.id.teaserContainer);
        teaserImage = (ImageView) view.findViewById(R.id.teaserImage);
        teaserText = (TextView) view.findViewById(R.id.teaserText);
        teaserButton = (Button) view.findViewById(R.id.teaserButton);
    }
}
