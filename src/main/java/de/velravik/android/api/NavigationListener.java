package de.velravik.android.api;

import androidx.annotation.Keep;

/**
 * Interface with callbacks for navigation events.
 */

@Keep
public interface NavigationListener {

    /**
     * Function to be called when a destination is reached.
     *
     * @param listindex Provides a list index number.
     */
    void destinationReached(int listindex);

}
