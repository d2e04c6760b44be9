/*
 * Maps a gsaddressbook: query to a contacts insert intent, one extra per parameter, and reports
 * the URL handled.
 */
package de.tormetix.android.views.webview.urlhandler;

import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;
import android.webkit.WebView;

import de.tormetix.android.views.webview.GSWebViewClient;

/**
 * gsaddressbook:name=..&phone=..&email=..&address=.. offers the entry to the contacts app.
 */
public class GSSaveToAddressBookUrlHandler extends AbstractUrlHandler {

    @Override
    public String getMatchingUrlPrefix() {
        return "gsaddressbook:";
    }

    @Override
    public boolean handleUrl(GSWebViewClient client, WebView webView, String url) {
        Uri data = Uri.parse("gs://contact?" + url.substring(getMatchingUrlPrefix().length()));
        Intent intent = new Intent(ContactsContract.Intents.Insert.ACTION);
        intent.setType(ContactsContract.RawContacts.CONTENT_TYPE);
        intent.putExtra(ContactsContract.Intents.Insert.NAME, data.getQueryParameter("name"));
        intent.putExtra(ContactsContract.Intents.Insert.PHONE, data.getQueryParameter("phone"));
        intent.putExtra(ContactsContract.Intents.Insert.EMAIL, data.getQueryParameter("email"));
        intent.putExtra(ContactsContract.Intents.Insert.POSTAL, data.getQueryParameter("address"));
        return startActivity(intent);
    }
}
