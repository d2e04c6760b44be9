package de.tormetix.android.views.adapters.holder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.tormetix.android.R;

/**
 * Row of an ad in article design: picture, title, description and a read-more button; the whole
 * article is clickable.
 */
public class PPAOrTLUArticleViewHolder extends RecyclerView.ViewHolder {
    public View articleContainer;
    public ImageView picture;
    public TextView title;
    public TextView description;
    public Button readMoreBtn;

    public PPAOrTLUArticleViewHolder(View itemView) {
        super(itemView);

        articleContainer = itemView.findViewById(R.id.articleContainer);
        picture = itemView.findViewById(R.id.picture);
        title = itemView.findViewById(R.id.title);
        description = itemView.findViewById(R.id.description);
        readMoreBtn = itemView.findViewById(R.id.readMoreBtn);
    }
}
