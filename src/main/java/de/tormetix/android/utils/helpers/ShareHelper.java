/*
 * Sends a URL as plain text with a subject to whichever app the user picks.
 */
package de.tormetix.android.utils.helpers;

import android.content.Context;
import android.content.Intent;

/**
 * Hands a text to the system's share sheet.
 */
public class ShareHelper {

    public static void shareURL(String url, String subject, Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, url);
        // The subject doubles as the chooser's title.
        context.startActivity(Intent.createChooser(intent, subject));
    }
}
