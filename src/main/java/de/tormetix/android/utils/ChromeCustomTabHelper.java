package de.tormetix.android.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens a link in the browser (the custom-tab look needs the browser library, which the build
 * doesn't carry; the plain view intent opens the same page).
 */
public class ChromeCustomTabHelper {

    public static void openUrlChromeCustomTab(String url, Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
