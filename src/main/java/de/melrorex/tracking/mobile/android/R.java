package de.melrorex.tracking.mobile.android;

public final class R {
    public static final class string {
        public static int lib_label = 0x7f020000;
        public static int lib_name = 0x7f020001;
    }

    public static final class attr {
    }
}
