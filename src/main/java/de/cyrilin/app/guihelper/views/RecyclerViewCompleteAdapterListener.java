/*
 * Abstract class with no members that implements CustomRecyclerView.AdapterListener, for
 * subclasses to complete.
 */
package de.cyrilin.app.guihelper.views;

import de.cyrilin.app.guihelper.superrecyclerview.util.CustomRecyclerView;

public abstract class RecyclerViewCompleteAdapterListener implements CustomRecyclerView.AdapterListener {
}
