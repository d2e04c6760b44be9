/*
 * Shows Material snackbars with white message text, found through the snackbar_text id: one that
 * stays until a Handler dismisses it after a custom delay, one pinned to the top for 5.2 seconds
 * that is returned to the caller, and a plain bottom one.
 */
package de.tormetix.android.utils;

import android.graphics.Color;
import android.os.Handler;
import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.google.android.material.snackbar.Snackbar;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import de.tormetix.android.R;

public class SnackbarMaker {


	public static void snackWithCustomTiming(
			View view, String message, String actionText, int actionTextColor, View.OnClickListener onClickListener,
			int timingInMillis) {
		Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_INDEFINITE)
				.setAction(actionText, onClickListener)
				.setActionTextColor(actionTextColor);
		TextView messageTextView = (TextView) snackbar.getView().findViewById(
				R.id.snackbar_text);
		messageTextView.setTextColor(Color.WHITE);
		snackbar.show();

		// Handler() binds to the calling thread's Looper, so this must run on a thread that has
		// one, typically the UI thread; LENGTH_INDEFINITE above leaves the dismissal entirely to
		// this post.
		Handler handler = new Handler();
		handler.postDelayed(snackbar::dismiss, timingInMillis);
	}

	public static Snackbar snackAtTop(View view, String message, String actionText, int actionTextColor,
	                                  View.OnClickListener onClickListener) {
		Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG).setAction(
				actionText, onClickListener).setActionTextColor(actionTextColor).setDuration(5200);
		View sbView = snackbar.getView();
		// The cast requires the snackbar's parent to be a CoordinatorLayout; any other layout
		// params type throws ClassCastException.
		CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) sbView.getLayoutParams();
		params.gravity = Gravity.TOP;
		sbView.setLayoutParams(params);
		TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
		textView.setTextColor(Color.WHITE);
		snackbar.show();
		return snackbar;
	}

	public static void snackAtBottom(@NonNull View view, String message) {
		Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG);
		TextView textView = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
		textView.setTextColor(Color.WHITE);
		snackbar.show();
	}


}
