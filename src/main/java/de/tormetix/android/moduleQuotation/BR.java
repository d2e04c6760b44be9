/*
 * Holds integer ids for bindable properties, which the mapper turns back into names.
 */
package de.tormetix.android.moduleQuotation;

public abstract class BR {
    public static final int _all = 0;

    public static final int wrapper = 2;
}
