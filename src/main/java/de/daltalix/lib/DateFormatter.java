package de.daltalix.lib;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

final class DateFormatter {

    /**
     * Date and time for the log, e.g. 2026-12-17 01:02:03.456.
     */
    public static String formatDate(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.ROOT).format(date);
    }
}
