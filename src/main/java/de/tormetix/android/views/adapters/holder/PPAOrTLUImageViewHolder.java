/*
 * Holds a result-list row that shows only a picture, looking up its image view once so the adapter
 * can fill it.
 */
package de.tormetix.android.views.adapters.holder;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import de.tormetix.android.R;

public class PPAOrTLUImageViewHolder extends RecyclerView.ViewHolder {
    public ImageView picture;

    public PPAOrTLUImageViewHolder(View itemView) {
        super(itemView);

        picture = itemView.findViewById(R.id.picture);
    }
}
