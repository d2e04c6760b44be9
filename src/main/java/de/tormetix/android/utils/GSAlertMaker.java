/*
 * Builds the app's themed dialogs and bottom sheets. Alert dialogs start from setupAlert or
 * setupAlertWithInput, which inflate a custom layout into an AlertDialog.Builder and return it so
 * callers can chain cancelability and buttons before calling show. The permission, location and
 * connectivity alerts send their yes button to a system settings screen. The two feedback bottom
 * sheets collect a comment and hand it to FeedbackSender from their dismiss listener, so the
 * sending happens when the sheet closes, not in the button handler.
 */
package de.tormetix.android.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import androidx.appcompat.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import de.tormetix.android.R;
import de.tormetix.android.feedback.FeedbackSender;
import de.tormetix.android.main.information.godmode.GodmodeActivity;
import de.tormetix.android.searches.searchresults.BaseSearchResults;
import de.tormetix.android.utils.trackerwrapper.TrackerWrapper;

public class GSAlertMaker {
    /**
     * Returns the builder unshown. The title must not be null, because its emptiness decides
     * visibility, and an empty title collapses the title view to GONE so only the message shows.
     */
    public static AlertDialog.Builder setupAlert(final Context context, String title, String message) {
        View titleView = LayoutInflater.from(context)
                .inflate(R.layout.gs_alert_title, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context, R.style.GSAlertDialogTheme);
        alertDialogBuilder.setView(titleView);
        TextView dialogTitle = titleView.findViewById(R.id.dialog_title);
        TextView dialogContent = titleView.findViewById(R.id.dialog_content);

        dialogTitle.setText(title);
        dialogTitle.setVisibility(title.isEmpty() ? View.GONE : View.VISIBLE);
        dialogContent.setText(message);
        return alertDialogBuilder;
    }

    /**
     * Explains how to report a problem with a rating from an outside partner. The partner name
     * fills all three placeholders of the message, and the negative button leads to the partner's
     * page.
     */
    public static void showForeignRatingComplaintOverlay(final Context mContext, final String ugcPartner, final String partnerUrl) {
        setupAlert(mContext, mContext.getString(R.string.report_a_problem_title),
                mContext.getString(R.string.report_a_problem_desc, ugcPartner, ugcPartner, ugcPartner))
                .setCancelable(true)
                .setPositiveButton(mContext.getString(R.string.ok),
                        (dialog, id) -> dialog.dismiss())
                .setNegativeButton(mContext.getString(R.string.to_partner, ugcPartner),
                        (dialog, id) -> {
                            dialog.dismiss();

                            // Opens partnerUrl through ChromeCustomTabHelper after the dialog has
                            // been closed.
                            ChromeCustomTabHelper.openUrlChromeCustomTab(partnerUrl, mContext);
                        })
                .show();
    }

    /**
     * Not cancelable, so back or an outside tap cannot close it; the user must pick yes, which
     * opens this app's settings page, or no, which shows a short toast.
     */
    public static void showNoLocationPermissionOverlay(final Context mContext, final String message) {
        setupAlert(mContext, mContext.getString(R.string.location_not_granted_title),
                message)
                .setCancelable(false)
                .setPositiveButton(mContext.getString(R.string.yes),
                        (dialog, id) -> {
                            Intent settingsIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            // NEW_TASK lets the intent start from a context that is not an
                            // activity.
                            settingsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // The package: URI opens the details screen for this app rather than a
                            // list of apps.
                            settingsIntent.setData(Uri.parse("package:" + mContext.getPackageName()));
                            mContext.startActivity(settingsIntent);
                        })
                .setNegativeButton(mContext.getString(R.string.no),
                        (dialog, id) -> {
                            dialog.dismiss();
                            Toast.makeText(mContext, mContext.getString(R.string.location_not_granted_toast), Toast.LENGTH_SHORT).show();
                        })
                .show();
    }

    /**
     * Works like the permission alert, but yes opens the system location source settings so
     * location can be switched on.
     */
    public static void showLocationOverlay(final Context mContext, final String message) {
        setupAlert(mContext, mContext.getString(R.string.location_not_activated),
                message)
                .setCancelable(false)
                .setPositiveButton(mContext.getString(R.string.yes),
                        (dialog, id) -> mContext.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)))
                .setNegativeButton(mContext.getString(R.string.no),
                        (dialog, id) -> {
                            dialog.dismiss();
                            Toast.makeText(mContext, mContext.getString(R.string.location_not_activated_toast), Toast.LENGTH_SHORT).show();
                        })
                .show();
    }

    /**
     * The message joins two strings with no separator between them. When finish is true, either
     * button also closes the calling activity, so the user leaves it whether or not they go to
     * settings.
     */
    public static void showNoInternetOverlay(final Activity activity, final boolean finish) {
        setupAlert(activity, activity.getString(R.string.internet),
                activity.getString(R.string.no_internet_connection)
                        + activity.getString(R.string.turn_on))
                .setCancelable(false)
                .setPositiveButton(activity.getString(R.string.yes),
                        (dialogNoConn, id) -> {
                            activity.startActivity(new Intent(Settings.ACTION_SETTINGS));
                            if (finish)
                                activity.finish();
                        })
                .setNegativeButton(activity.getString(R.string.no),
                        (dialogNoConn, id) -> {
                            // cancel also runs a cancel listener, if one is set, before
                            // dismissing.
                            dialogNoConn.cancel();
                            if (finish)
                                activity.finish();
                            Toast.makeText(activity, activity.getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
                        })
                .show();
    }

    /**
     * Builds a titled dialog with a text field. Its continue button checks the entered text
     * against a password string resource, and the builder is returned unshown so callers can add
     * settings.
     */
    public static AlertDialog.Builder setupAlertWithInput(final Context context, String title) {
        View titleView = LayoutInflater.from(context)
                .inflate(R.layout.gs_alert_edittext, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context, R.style.GSAlertDialogTheme);
        alertDialogBuilder.setView(titleView);
        TextView dialogTitle = titleView.findViewById(R.id.dialog_title);
        final EditText userInput = titleView.findViewById(R.id.dialog_input);
        dialogTitle.setText(title);
        dialogTitle.setVisibility(title.isEmpty() ? View.GONE : View.VISIBLE);
        alertDialogBuilder.setPositiveButton(context.getString(R.string.continue_),
                (dialog, id) -> {
                    // The match is exact and case-sensitive: a hit opens GodmodeActivity, and
                    // anything else closes the dialog and shows a wrong-password toast.
                    if (userInput.getText().toString().equals(context.getString(R.string.godmode_password))) {
                        context.startActivity(new Intent(context, GodmodeActivity.class));
                    } else {
                        dialog.dismiss();
                        Toast.makeText(context, context.getString(R.string.wrong_password), Toast.LENGTH_SHORT).show();
                    }
                });
        return alertDialogBuilder;
    }

    public static void showPasswordOverlay(final Context context) {
        setupAlertWithInput(context, context.getString(R.string.godmode))
                .setCancelable(true)
                .show();
    }

    /**
     * Shows a bottom sheet asking for a comment on the result list; areResultsMatching is passed
     * unchanged to the feedback that is sent when the sheet closes.
     */
    public static void showResultListFeedbackOverlay(Context context, boolean areResultsMatching) {
        BottomSheetDialog userFeedbackDialog = new BottomSheetDialog(context);
        View dialogLayout = LayoutInflater
                .from(context)
                .inflate(R.layout.gs_alert_feedback_resultlist, null);
        userFeedbackDialog.setContentView(dialogLayout);
        final EditText comment = dialogLayout.findViewById(R.id.dialog_input);
        View sendButtonLayout = dialogLayout.findViewById(R.id.dialog_button_panel);
        Button sendButton = sendButtonLayout.findViewById(R.id.button2);
        sendButton.setText(context.getString(R.string.user_feedback_send_long));
        // The button only closes the sheet and records the tracking action; the feedback itself is
        // sent by the dismiss listener below.
        sendButton.setOnClickListener(view -> {
            userFeedbackDialog.dismiss();
            TrackerWrapper.trackAction("Feedback Trefferliste Abgeschickt");
        });
        // Fires on every dismissal, including swiping the sheet away or tapping outside it, and
        // sends the comment as typed, empty text included; the tracking action above is recorded
        // only for the button.
        userFeedbackDialog.setOnDismissListener(dialog -> sendFeedbackResultListToFirebase(context, comment.getText().toString(), areResultsMatching));
        userFeedbackDialog.show();
    }

    private static void sendFeedbackResultListToFirebase(Context context, String comment, boolean areResultsMatching) {
        // Adds the latest what and where search terms from BaseSearchResults, so the feedback
        // describes the search that is current at dismissal time.
        FeedbackSender.sendFeedbackResultList(context, comment, areResultsMatching, BaseSearchResults.getLatestWhatTerm(), BaseSearchResults.getLatestWhereTerm(context));
    }

    /**
     * Shows a bottom sheet for a topic suggestion; the keyboard send action and the send button
     * both require at least two characters before they close it.
     */
    public static void showThemeSuggestionFeedbackOverlay(Context context) {
        BottomSheetDialog userFeedbackDialog = new BottomSheetDialog(context);
        View dialogLayout = LayoutInflater
                .from(context)
                .inflate(R.layout.gs_alert_feedback_suggestion, null);
        userFeedbackDialog.setContentView(dialogLayout);
        final EditText comment = dialogLayout.findViewById(R.id.dialog_input);
        comment.setOnEditorActionListener((v, actionId, event) -> {
            boolean handled = false;
            // Only the send action is handled; other editor actions return false and keep their
            // default behavior.
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                // length > 1 means at least two characters: "a" shows the error toast and keeps
                // the sheet open, while "ab" closes it.
                if (comment.getText().length() > 1) {
                    userFeedbackDialog.dismiss();
                    handled = true;
                } else {
                    ToastMaker.showToastAtBottom(context, context.getString(R.string.user_feedback_suggestion_error));
                }
            }
            // Returns true, telling the editor the send action was consumed, only when the sheet
            // was closed.
            return handled;
        });
        View sendButtonLayout = dialogLayout.findViewById(R.id.dialog_button_panel);
        Button sendButton = sendButtonLayout.findViewById(R.id.button2);
        sendButton.setText(context.getString(R.string.user_feedback_send_long));
        sendButton.setOnClickListener(view -> {
            if (comment.getText().length() > 1) {
                userFeedbackDialog.dismiss();
            } else {
                ToastMaker.showToastAtBottom(context, context.getString(R.string.user_feedback_suggestion_error));
            }
        });
        // Checks only length > 0, so a one-character comment is still sent if the sheet is closed
        // another way, such as swiping it down; empty text sends nothing.
        userFeedbackDialog.setOnDismissListener(dialog -> {
            if (comment.getText().length() > 0) {
                sendFeedbackThemeSuggestionToFirebase(context, comment.getText().toString());
            }
        });
        userFeedbackDialog.show();
    }

    /**
     * Sends the suggestion, records the tracking action and thanks the user with a toast, in that
     * order.
     */
    private static void sendFeedbackThemeSuggestionToFirebase(Context context, String comment) {
        FeedbackSender.sendFeedbackThemeSuggestion(context, comment);
        TrackerWrapper.trackAction("Feedback Themenvorschlag Abgeschickt");
        ToastMaker.showToastAtBottom(context, context.getString(R.string.ugc_feedback_thanks));
    }
}
