package de.tormetix.android.utils.openingtimes.holidays;

import java.util.List;

/**
 * Listener to get a list of holidays within the next week
 */
public interface HolidaysWithinWeekListener {

    /**
     * Receives one entry per requested day in index order, each " *" or "".
     */
    void onHolidaysLoaded(List<String> list);
}
