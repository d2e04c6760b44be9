package de.tormetix.android.moduleQuotation;

/**
 * Text colors for the submit button's disabled and enabled states.
 */
public abstract class R$color {
    public static final int submit_button_text_color_disabled = 2131100585;
    public static final int submit_button_text_color_enabled = 2131100586;
}
