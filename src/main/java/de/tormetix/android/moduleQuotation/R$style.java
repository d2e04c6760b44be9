package de.tormetix.android.moduleQuotation;

/**
 * Style resource ids for the date picker and the yellow theme.
 */
public abstract class R$style {
    public static final int QuotationDatePicker = 2132017549;
    public static final int QuotationThemeYellow = 2132017551;
}
