/*
 * Holds the views of a result-list ad row: the outer container, a picture area, separate call
 * buttons for the layouts with and without a picture, and the title, address and description
 * texts. Each view is looked up once at construction. All filling and visibility changes are left
 * to the code holding this object, which reaches the views through the public fields.
 */
package de.tormetix.android.views.adapters.holder;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.tormetix.android.R;

/**
 * Performance ResultList Item View Holder
 */

public class PPAOrTLUViewHolder extends RecyclerView.ViewHolder {

    public LinearLayout performanceContainer;
    public View pictureContainer;
    public View callBtnContainer;
    public Button callBtnWithoutImage;
    public Button callBtn;
    public ImageView picture;
    public TextView title;
    public TextView address;
    public TextView description;

    public PPAOrTLUViewHolder(View itemView) {
        super(itemView);

        performanceContainer = itemView.findViewById(R.id.performanceContainer);
        pictureContainer = itemView.findViewById(R.id.pictureContainer);
        callBtnContainer = itemView.findViewById(R.id.callBtnContainer);
        callBtnWithoutImage = itemView.findViewById(R.id.resultListAdCallBtnWithoutImage);
        callBtn = itemView.findViewById(R.id.resultListAdCallBtn);
        picture = itemView.findViewById(R.id.picture);
        title = itemView.findViewById(R.id.textTitle);
        address = itemView.findViewById(R.id.textAddress);
        description = itemView.findViewById(R.id.textDescription);

    }
}
