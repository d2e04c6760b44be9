package de.tormetix.android.moduleQuotation;

/**
 * Menu resource id; refer to it by name, never by value.
 */
public abstract class R$menu {
    public static final int menu_step = 2131623948;
}
