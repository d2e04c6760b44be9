/*
 * Holds the library name and version constants; the build number and package name are read from
 * the package when the class loads, and main prints the name, version and build.
 */
package de.melrorex.tracking.mobile.android;

/**
 * This class contains general information regarding the library version.
 */
public final class Version {

    public static final String LIBRARY_NAME = "Wipe Analytics Mobile Tracking SDK";

    public static final String LIBRARY_BUILDNUMBER;
    public static final String LIBRARY_PACKAGENAME;

    public static final String LIBRARY_VERSION = "1.2";
    public static final String LIBRARY_SDK_VERSION = "1.7.1" + "-a";

    static {
        // Package.getImplementationVersion returns null when no implementation version is known,
        // such as when the class is not loaded from a jar whose manifest gives one.
        LIBRARY_BUILDNUMBER = Version.class.getPackage().getImplementationVersion();
        LIBRARY_PACKAGENAME = Version.class.getPackage().getName();
    }

    private Version() {
    }

    public static void main(final String[] args) {

        String info = LIBRARY_NAME + " " + LIBRARY_VERSION;

        if (LIBRARY_BUILDNUMBER != null) {
            info += " (build " + LIBRARY_BUILDNUMBER + ")";
        }

        System.out.println(info);
    }
}
