package de.tormetix.android.views.listeners;

/**
 * Custom listener for listview / recyclerview selection.
 */
public interface AdapterClickListener {
    /**
     * Receives the position of the selected entry in the list.
     */
    void onEntryClicked(int index);
}
