/*
 * Shows short toasts at the top (offset 110 pixels down), at the center or at the default
 * position, and a long toast at the default position.
 */
package de.tormetix.android.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class ToastMaker {


	public static void showToastAtTop(Context context, String message) {
		Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
		// The y offset is in pixels, so the visible gap varies with screen density.
		toast.setGravity(Gravity.TOP, 0, 110);
		toast.show();
	}

	public static void showToastAtCenter(Context context, String message) {
		Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER,0 , 0);
		toast.show();
	}

	public static void showToastAtBottom(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	public static void showToastLong(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_LONG).show();
	}
}
