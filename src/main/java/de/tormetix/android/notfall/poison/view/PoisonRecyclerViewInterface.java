/*
 * View contract for showing the full list of poison entries.
 */
package de.tormetix.android.notfall.poison.view;

import de.tormetix.android.notfall.poison.model.PoisonState;

import java.util.List;

public interface PoisonRecyclerViewInterface {
    void showDataInRecyclerView(List<PoisonState> data);
}
