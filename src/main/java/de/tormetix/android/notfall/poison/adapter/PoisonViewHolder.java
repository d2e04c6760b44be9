/*
 * Holds the name text, number text and clickable container of one poison list row. Each is looked
 * up once by id here, so binding does not search the layout again.
 */
package de.tormetix.android.notfall.poison.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.tormetix.android.R;

public class PoisonViewHolder extends RecyclerView.ViewHolder {

    /**
     * Package-private so PoisonAdapter can set text and listeners directly.
     */
    TextView landName;
    TextView landNumber;
    LinearLayout poisonLayout;

    PoisonViewHolder(View v) {
        super(v);
        landName = (TextView) v.findViewById(R.id.state_name);
        landNumber = (TextView) v.findViewById(R.id.state_phone_number);
        poisonLayout = (LinearLayout) v.findViewById(R.id.poison_list_item);
    }
}
