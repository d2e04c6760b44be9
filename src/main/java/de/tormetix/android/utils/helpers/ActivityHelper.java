/*
 * Opens the phone dialer for a number read from a Bundle, showing a not_possible toast when the
 * number is empty or no dialer app exists.
 */
package de.tormetix.android.utils.helpers;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import de.tormetix.android.R;
import de.tormetix.android.utils.ToastMaker;

public class ActivityHelper {
	/**
	 * Bundle key under which callers must put the number for startNewCall.
	 */
	public static final String KEY_CALL_NUMBER = "INTENT_KEY_NUMBER";

	public static void startNewCall(Context context, Bundle bundle) {
		String number;
		try {
			number = bundle.getString(KEY_CALL_NUMBER);
			if (TextUtils.isEmpty(number)) {
				ToastMaker.showToastAtBottom(context, context.getString(R.string.not_possible));
				return;
			}
			String telUriStr = "tel:" + number;
			String callIntentStr = telUriStr;
			// A number already containing the scheme is kept as is; "123" becomes "tel:123", while
			// "tel:123" stays unchanged.
			if (number.contains("tel:")) {
				callIntentStr = number;
			}

			// ACTION_DIAL only fills in the dialer; the user still has to start the call.
			Intent callIntent = new Intent(Intent.ACTION_DIAL);
			Uri callIntentData = Uri.parse(callIntentStr);
			callIntent.setData(callIntentData);

			// Needed because starting an activity from a non-Activity context requires a new task.
			callIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(callIntent);
		} catch (ActivityNotFoundException e) {
			ToastMaker.showToastAtBottom(context, context.getString(R.string.not_possible));
		}
	}
}
