package de.tormetix.android.models.cms;

import com.google.gson.annotations.Expose;

/**
 * The Android section of the CMS answer: the page addresses for phones and for tablets.
 */
public class Android {

    @Expose
    private Phone phone;
    @Expose
    private Tablet tablet;

    public Phone getPhone() {
        return phone;
    }

    public Tablet getTablet() {
        return tablet;
    }
}
