package de.tormetix.android.moduleQuotation;

/**
 * View ids. Several of them key the sViewsWithIds tables in the binding classes, which turn each
 * id into a fixed slot of the bindings array. Keep ids and slots in step.
 */
public abstract class R$id {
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
