/*
 * Wraps a progress-bar row; it holds no view references and binds nothing.
 */
package de.tormetix.android.views.adapters.holder;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

/**
 * ProgressBar
 */

public class ProgressBarViewHolder  extends RecyclerView.ViewHolder {

    public ProgressBarViewHolder(View itemView) {
        super(itemView);
    }

}
