package de.tormetix.android.utils.openingtimes.holidays;

/**
 * Abbreviations for the holiday cloud service to check if a date is a holiday or not.
 */
public enum StateAbbreviation {

    /**
     * The constant names are sent to the holiday service. Each number is the two-digit prefix of a
     * location code.
     */
    BW("08"),
    BY("09"),
    BE("11"),
    BB("12"),
    HB("04"),
    HH("02"),
    HE("06"),
    MV("13"),
    NI("03"),
    NW("05"),
    RP("07"),
    SL("10"),
    SN("14"),
    ST("15"),
    SH("01"),
    TH("16");

    private final String number;

    StateAbbreviation(String number) {
        this.number = number;
    }

    public String getStateNumber() {
        return number;
    }
}
