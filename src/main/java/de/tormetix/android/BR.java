package de.tormetix.android;

/**
 * Ids for the app's bindable variables that setVariable implementations switch on; keep them distinct.
 */
public abstract class BR {
    public static final int _all = 0;

    public static final int it = 1;
}
