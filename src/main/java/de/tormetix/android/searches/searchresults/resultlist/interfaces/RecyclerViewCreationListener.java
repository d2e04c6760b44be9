package de.tormetix.android.searches.searchresults.resultlist.interfaces;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A listener that is fired when the {@link RecyclerView} of a list is created.
 */
public interface RecyclerViewCreationListener {

    /**
     * Is called after the {@link RecyclerView} has been created.
     *
     * @param recyclerView
     *         Created view.
     */
    void onCreated(final RecyclerView recyclerView);
}
