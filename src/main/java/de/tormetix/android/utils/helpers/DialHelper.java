/*
 * Opens the dialer prefilled with a number, adding the tel: scheme when it is missing, and shows a
 * not_possible toast if no app can take the intent.
 */
package de.tormetix.android.utils.helpers;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import de.tormetix.android.R;
import de.tormetix.android.utils.ToastMaker;

public class DialHelper {
	public static void dialPhoneNumber(String phoneNumber, Context context) {
		if (!phoneNumber.startsWith("tel:")){
			phoneNumber = "tel:" + phoneNumber;
		}
		Intent intent = new Intent(Intent.ACTION_DIAL);
		intent.setData(Uri.parse(phoneNumber));
		// Checks for a handling app first; the catch still covers the case where starting fails
		// anyway.
		if (intent.resolveActivity(context.getPackageManager()) != null) {
			try {
				context.startActivity(intent);
			} catch (ActivityNotFoundException anfe){
				ToastMaker.showToastAtBottom(context, context.getString(R.string.not_possible));
			}
		} else {
			ToastMaker.showToastAtBottom(context, context.getString(R.string.not_possible));
		}
	}
}
