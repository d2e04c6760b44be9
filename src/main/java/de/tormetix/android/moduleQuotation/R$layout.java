package de.tormetix.android.moduleQuotation;

/**
 * Layout ids. Both lookup tables in DataBinderMapperImpl are keyed on these.
 */
public abstract class R$layout {
    public static final int activity_quotation = 2131492897;
    public static final int view_list_item = 2131493244;
    public static final int view_quotation_last_step = 2131493250;
    public static final int view_quotation_step = 2131493251;
}
