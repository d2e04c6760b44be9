package de.tormetix.android;

/**
 * Used to add custom permisions to the list of all permisions in the Manifest
 */
public final class Manifest {
    /**
     * Mirrors the platform's Manifest.permission layout for this app's own permission string.
     */
    public static final class permission {
        public static final String C2D_MESSAGE = "de.tormetix.android.permission.C2D_MESSAGE";
    }
}
