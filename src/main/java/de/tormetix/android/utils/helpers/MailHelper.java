/*
 * Opens an email app to compose a message, and does nothing if no such app is installed.
 */
package de.tormetix.android.utils.helpers;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class MailHelper {
	public static void composeEmail(String emailAddress, Context context) {
		String mailto = emailAddress;
		// Removes the scheme so the bare address is passed on; replace strips every occurrence of
		// it.
		if (emailAddress.startsWith("mailto:")) {
			mailto = emailAddress.replace("mailto:", "");
		}
		composeEmail(new String[] { mailto }, "", context);
	}

	public static void composeEmail(String[] addresses, String subject, Context context) {
		Intent intent = new Intent(Intent.ACTION_SENDTO);
		intent.setData(Uri.parse("mailto:")); // only email apps should handle this
		intent.putExtra(Intent.EXTRA_EMAIL, addresses);
		intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		// Without a matching app the call returns silently, with no toast.
		if (intent.resolveActivity(context.getPackageManager()) != null) {
			context.startActivity(intent);
		}
	}
}
