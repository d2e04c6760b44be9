package de.tormetix.android.utils.openingtimes.holidays;

/**
 * Callback-Interface to use semantically
 */
public interface HolidayListener {

    /**
     * Return a boolean if a date is a holiday or not
     * @param isHoliday true or false
     * @param title optional to handle
     */
    void onHolidayChecked(boolean isHoliday, String title);
}
