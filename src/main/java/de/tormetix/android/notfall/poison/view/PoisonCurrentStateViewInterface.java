/*
 * View contract for showing the poison entry found for the current location.
 */
package de.tormetix.android.notfall.poison.view;

import de.tormetix.android.notfall.poison.model.PoisonState;

public interface PoisonCurrentStateViewInterface {
    void showCurrentState(PoisonState currentState);
}
