package de.tormetix.android.models.cms;

import com.google.gson.annotations.Expose;

/**
 * The CMS answer with the addresses of the app's web pages: one section for Android.
 */
public class WebViewUrls {

    @Expose
    private Android android;

    public Android getAndroid() {
        return android;
    }
}
