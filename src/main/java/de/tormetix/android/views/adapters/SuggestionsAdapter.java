package de.tormetix.android.views.adapters;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import de.tormetix.android.R;
import de.tormetix.android.views.adapters.holder.ProgressBarViewHolder;
import de.tormetix.android.views.adapters.holder.SuggestionViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for displaying suggestions. Each suggestion is shown by its toString() text.
 */
public class SuggestionsAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View types returned by getItemViewType. The progress bar type is used only for the extra
     * last row.
     */
    private static final int ITEM_TYPE_SUGGESTION = 0;
    private static final int ITEM_TYPE_PROGRESS_BAR = 1;

    private List<T> mSuggestions = new ArrayList<>();
    private boolean mCanLoadMore; // all results can't be shown
    private ClickListener<T> mClickListener;

    public SuggestionsAdapter() {

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        switch (viewType) {
            case ITEM_TYPE_SUGGESTION:
                final View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.view_suggestion_item, parent, false);
                return new SuggestionViewHolder(view);
            case ITEM_TYPE_PROGRESS_BAR:
                final View progressBarView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.view_suggestion_progress_bar, parent, false);
                return new ProgressBarViewHolder(progressBarView);
            default:
                // Reached only for a type that getItemViewType never returns.
                throw new RuntimeException("Unknown view type " + viewType + "!");
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // as there exists dummy view holders for progress bar we have
        // to check if we would like to bind the view as suggestion view at all
        if (isSuggestion(position)) {
            final TextView textView = holder.itemView.findViewById(R.id.suggestion_text);
            textView.setText(mSuggestions.get(position).toString());
            // The position is captured at bind time. The empty check skips the callback when the
            // current list holds no items.
            textView.setOnClickListener(v -> {
                if (mClickListener != null && !mSuggestions.isEmpty()) {
                    mClickListener.onSuggestionClicked(mSuggestions.get(position));
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // One extra row follows the last suggestion and shows the progress bar while more results
        // can load.
        if (mCanLoadMore) {
            return mSuggestions.size() + 1;
        } else {
            return mSuggestions.size();
        }
    }

    @Override
    public int getItemViewType(final int position) {
        // we currently support two types of views in this adapter:
        // 1. Suggestion view where we display a single suggestion
        // 2. Progress bar view where we display a progress bar below the list of suggestions,
        // when there are more results
        if (isSuggestion(position)) {
            return ITEM_TYPE_SUGGESTION;
        } else {
            return ITEM_TYPE_PROGRESS_BAR;
        }
    }

    /**
     * Any position at or past the suggestion count is the progress bar row.
     */
    private boolean isSuggestion(final int position) {
        return position < mSuggestions.size();
    }

    /**
     * Returns the adapter's own list. Changes made through it are not notified to the view.
     */
    public List<T> getSuggestions() {
        return mSuggestions;
    }

    public void setSuggestions(final List<T> suggestions) {
        // Defaults to no progress bar row.
        setSuggestions(suggestions, false);
    }

    public void setSuggestions(final List<T> suggestions, final boolean canLoadMore) {
        // The list is kept by reference. Later outside changes need another setSuggestions call or
        // a notify to be shown.
        mSuggestions = suggestions;
        mCanLoadMore = canLoadMore;
        notifyDataSetChanged();
    }

    public void setClickListener(final ClickListener<T> clickListener) {
        mClickListener = clickListener;
    }

    public interface ClickListener<T> {
        void onSuggestionClicked(T suggestion);
    }
}
