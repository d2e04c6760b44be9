/*
 * Binds a notifications section in a parent layout: a title showing a message count and a "more"
 * link that only sends tracking calls. The constructor binds the views, sets the title to its zero
 * state and installs the listener. setMessageCountText can be called afterwards to update the
 * title.
 */
package de.tormetix.android.mypages;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.tormetix.android.R;
import de.tormetix.android.utils.trackerwrapper.TrackerWrapper;

public class NotificationsView {

    private static final int MAX_COUNT = 2;

    private Activity activity;
    private View rootView;

    private TextView noNotificationsText;
    private TextView notificationTitle;
    private TextView notificationMore;
    private LinearLayout notificationContainer;

    public NotificationsView(Activity activity, View rootView) {
        this.activity = activity;
        this.rootView = rootView;
        setupViews();
    }

    /**
     * Zero shows a fixed text; any other count, negative ones included, is formatted into the
     * notifications string, so 3 fills its format argument with 3.
     */
    void setMessageCountText(int messageCount) {
        if (messageCount == 0)
            notificationTitle.setText(activity.getString(R.string.unknown_notifications));
        else {
            notificationTitle.setText(activity.getString(R.string.notifications, messageCount));
        }
    }

    private void setupViews() {
        noNotificationsText = (TextView) rootView.findViewById(R.id.noNotificationsText);
        notificationTitle = (TextView) rootView.findViewById(R.id.notification_title);
        notificationMore = (TextView) rootView.findViewById(R.id.notification_more);
        notificationContainer = (LinearLayout) rootView.findViewById(R.id.notifications_container);

        // Starts in the zero-count state until a caller supplies a real count.
        setMessageCountText(0);
        setupMoreNotificationsClickListener();
    }

    private void setupMoreNotificationsClickListener() {
        // Only tracks the tap; no screen is opened from here.
        notificationMore.setOnClickListener(view -> {
            track("Nachricht");
            TrackerWrapper.trackAction("Meine Seiten: Benachrichtigung");
        });
    }

    private void clearNotificationContainer() {
        // remove all views from container
        notificationContainer.removeAllViews();
    }

    private void track(String contentType) {
        TrackerWrapper.trackViewInAgof(contentType);
    }

}
