package de.tormetix.android.moduleQuotation;

public final class R {
    /**
     * Text colors for the submit button's disabled and enabled states.
     */
    public static final class color {
        public static final int submit_button_text_color_disabled = 2131100585;
        public static final int submit_button_text_color_enabled = 2131100586;
    }
    /**
     * View ids. Several of them key the sViewsWithIds tables in the binding classes, which turn each
     * id into a fixed slot of the bindings array. Keep ids and slots in step.
     */
    public static final class id {
        public static final int bottom_sep = 2131296427;
        public static final int cl_service_privacy = 2131296497;
        public static final int et_quotation_input_multiLine = 2131296661;
        public static final int et_quotation_input_singleLine = 2131296662;
        public static final int iv_arrow = 2131296910;
        public static final int iv_selected = 2131296931;
        public static final int menu_step_continue = 2131297132;
        public static final int parent_quotation_last_step_input = 2131297338;
        public static final int quotation_toolbar = 2131297373;
        public static final int rg_gender = 2131297414;
        public static final int service_label_logo = 2131297500;
        public static final int service_label_text = 2131297501;
        public static final int service_more_info = 2131297502;
        public static final int service_privacy = 2131297503;
        public static final int service_tou = 2131297504;
        public static final int toolbar_title = 2131297658;
        public static final int tv_contact_data = 2131297695;
        public static final int tv_item_label = 2131297713;
        public static final int tv_mandatory = 2131297717;
        public static final int vf_quotation_container = 2131297773;
    }
    /**
     * Layout ids. Both lookup tables in DataBinderMapperImpl are keyed on these.
     */
    public static final class layout {
        public static final int activity_quotation = 2131492897;
        public static final int view_list_item = 2131493244;
        public static final int view_quotation_last_step = 2131493250;
        public static final int view_quotation_step = 2131493251;
    }
    /**
     * Menu resource id; refer to it by name, never by value.
     */
    public static final class menu {
        public static final int menu_step = 2131623948;
    }
    /**
     * String resource ids. The int is only a key: resolve the text through Resources or a Context,
     * never by printing the number.
     */
    public static final class string {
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
    /**
     * Style resource ids for the date picker and the yellow theme.
     */
    public static final class style {
        public static final int QuotationDatePicker = 2132017549;
        public static final int QuotationThemeYellow = 2132017551;
    }
}
