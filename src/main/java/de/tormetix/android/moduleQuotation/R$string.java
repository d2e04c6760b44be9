package de.tormetix.android.moduleQuotation;

/**
 * String resource ids. The int is only a key: resolve the text through Resources or a Context,
 * never by printing the number.
 */
public abstract class R$string {
    public static final int exact_date = 2131952141;
    public static final int flexible_dates = 2131952181;
    public static final int quotation_default_error_msg = 2131952764;
    public static final int quotation_general_headline = 2131952765;
    public static final int quotation_general_summary = 2131952766;
    public static final int quotation_main_title = 2131952770;
    public static final int quotation_sent = 2131952771;
    public static final int quotation_thank_you = 2131952773;
    public static final int quotation_unknown_error_msg = 2131952774;
    public static final int select_date = 2131952872;
    public static final int select_date_range = 2131952873;
    public static final int storage_dates = 2131952923;
}
