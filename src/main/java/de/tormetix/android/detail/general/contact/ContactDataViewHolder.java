/*
 * Caches the four views of one contact row so the adapter can bind them without repeated lookups.
 * ContactDataAdapter writes into these public fields on every bind, and the container receives
 * both the tap and long-press listeners.
 */
package de.tormetix.android.detail.general.contact;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.tormetix.android.R;

public class ContactDataViewHolder extends RecyclerView.ViewHolder {

    public ImageView contactIcon;
    public TextView contactTitle;
    public TextView contactInfo;
    public LinearLayout contactContainer;

    public ContactDataViewHolder(View itemView) {
        super(itemView);

        // Each cast requires the layout to declare this ID with this view type; otherwise creating
        // the row throws ClassCastException.
        contactIcon = (ImageView) itemView.findViewById(R.id.native_detail_contact_icon);
        contactTitle = (TextView) itemView.findViewById(R.id.native_detail_contact_title);
        contactInfo = (TextView) itemView.findViewById(R.id.native_detail_contact_info);
        contactContainer = (LinearLayout) itemView.findViewById(R.id.native_detail_contact_container);
    }
}
