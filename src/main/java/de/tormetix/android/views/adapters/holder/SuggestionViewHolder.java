/*
 * Wraps a suggestion row view without looking up or binding any child views.
 */
package de.tormetix.android.views.adapters.holder;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

public class SuggestionViewHolder extends RecyclerView.ViewHolder {


    public SuggestionViewHolder(View itemView) {
        super(itemView);

    }

}
