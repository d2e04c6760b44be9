package de.tormetix.android.webview;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Settings and file upload parts of the in-app browser.
 */
public class WebViewHelper {

    private WebViewHelper() {
    }

    /**
     * JavaScript, DOM storage and zoom for every page; pages of the location service
     * (bitplaces) also get the position.
     */
    public static void setupWebView(Activity activity, WebView webView, boolean setupWebViewWithBitplaces) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setGeolocationEnabled(setupWebViewWithBitplaces);
        if (setupWebViewWithBitplaces) {
            settings.setGeolocationDatabasePath(activity.getFilesDir().getPath());
        }
    }

    /**
     * A new empty JPEG file in the pictures folder for a camera capture.
     */
    public static File createImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.GERMANY).format(new Date());
        File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        return File.createTempFile("JPEG_" + timeStamp + "_", ".jpg", storageDir);
    }

    /**
     * Chooser for any file, offering the given intents (the camera) beside it.
     */
    public static Intent createFileChooserIntent(Intent[] extraIntents) {
        Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
        contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
        contentSelectionIntent.setType("*/*");

        Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
        chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, extraIntents);
        return chooserIntent;
    }
}
