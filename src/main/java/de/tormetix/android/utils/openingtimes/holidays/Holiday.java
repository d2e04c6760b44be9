package de.tormetix.android.utils.openingtimes.holidays;

/**
 * Answer of the holiday service's isFeiertagInfo call: the flag as text ("1" or "0", read with
 * BooleanStringConverter) and the holiday's name.
 */
public class Holiday {

    private String isFeiertag;
    private String title;

    public String getIsFeiertag() {
        return isFeiertag;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
