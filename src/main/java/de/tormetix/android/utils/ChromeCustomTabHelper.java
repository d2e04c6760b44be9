package de.tormetix.android.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * Opens a URL in a Custom Tab of the browser (the session extra of the Custom Tabs protocol asks
 * the browser for one); a context that is no activity starts it as a new task.
 */
public class ChromeCustomTabHelper {

    private static final String EXTRA_SESSION = "android.support.customtabs.extra.SESSION";

    public static void openUrlChromeCustomTab(String url, Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        Bundle extras = new Bundle();
        extras.putBinder(EXTRA_SESSION, null);
        intent.putExtras(extras);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // no browser on the device
        }
    }
}
