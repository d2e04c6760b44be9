/*
 * Holds a list row's load-more button and labels it with a partner name through a formatted string
 * resource.
 */
package de.tormetix.android.detail.rating;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import de.tormetix.android.R;

public class LoadMoreViewHolder extends RecyclerView.ViewHolder {

    public Button loadMore;

    public LoadMoreViewHolder(View itemView) {
        super(itemView);
        loadMore = itemView.findViewById(R.id.native_detail_rating_load_more);
    }

    public void setContent(String partnername){
        // partnername fills the format argument of rating_show_all_on_source.
        loadMore.setText(itemView.getContext().getString(R.string.rating_show_all_on_source, partnername));
    }
}
