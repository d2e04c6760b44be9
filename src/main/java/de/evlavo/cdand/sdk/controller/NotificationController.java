/*
 * Posts and cancels two notifications, onboarding and post-call, on one channel. Each uses a fixed
 * ID, so a new one replaces the older one of the same kind. Every public path first calls
 * areNotificationsEnabled, which on Android O and later also creates the channel when it is
 * missing, so the channel exists before anything is posted. Posting reports to EventBroadcaster,
 * and texts come from FeatureAwareTextManager and string resources.
 */
package de.evlavo.cdand.sdk.controller;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.annotation.DrawableRes;
import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import de.evlavo.cdand.sdk.R;
import de.evlavo.cdand.sdk.controller.activity.OnboardingActivity_;
import de.evlavo.cdand.sdk.controller.activity.PostCallOverlayActivity;
import de.evlavo.cdand.sdk.model.PostCallInfo;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.RootContext;

public class NotificationController {
    private static final String CHANNEL_ID = "cdialer_sdk_notification_channel";

    /**
     * The post-call notification ID is 0 and the onboarding ID is 1; the same value 0 is also the
     * request code of every content PendingIntent.
     */
    private static final int ID_DEFAULT = 0;
    private static final int ID_ONBOARDING = ID_DEFAULT + 1;

    @Bean
    protected EventBroadcaster mEventBroadcaster;

    @Bean
    protected FeatureAwareTextManager mTextManager;

    @RootContext
    protected Context mContext;

    /**
     * Built in the constructor from the passed context, because mContext is set only later by the
     * subclass init_.
     */
    private final NotificationManagerCompat mNotificationManager;

    public NotificationController(final Context context) {
        this.mNotificationManager = NotificationManagerCompat.from(context);
    }

    /**
     * Has a side effect: when notifications are enabled on Android O and later, the channel is
     * created on demand before true is returned.
     */
    private boolean areNotificationsEnabled() {
        if (this.mNotificationManager.areNotificationsEnabled()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ensureChannel();
            }
            return true;
        }
        return false;
    }

    /**
     * The large icon is decoded from resources on every build. BigTextStyle shows the full text
     * when the notification is expanded, and auto-cancel removes it once tapped.
     */
    private Notification buildNotification(@DrawableRes final int iconRes, @DrawableRes final int profileRes, final String title, final String text, final PendingIntent contentIntent) {
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(this.mContext, CHANNEL_ID)
                .setSmallIcon(iconRes)
                .setLargeIcon(BitmapFactory.decodeResource(this.mContext.getResources(), profileRes))
                .setContentTitle(title)
                .setTicker(text)
                .setContentText(text)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setContentIntent(contentIntent)
                .setPriority(NotificationCompat.PRIORITY_LOW);
        return new NotificationCompat.BigTextStyle(builder)
                .bigText(text)
                .build();
    }

    private void cancelNotification(final int id) {
        if (this.areNotificationsEnabled()) {
            this.mNotificationManager.cancel(id);
        }
    }

    /**
     * The request code is the same for every call. A PendingIntent for an equal intent is
     * therefore cancelled and replaced, so an older notification does not keep stale extras.
     * FLAG_IMMUTABLE is required for PendingIntents on Android 12 and later.
     */
    private PendingIntent createContentIntent(final Intent intent) {
        return PendingIntent.getActivity(this.mContext, ID_DEFAULT, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    private String createPostCallNotificationBody(final PostCallInfo callInfo) {
        int bodyRes;
        if (PostCallInfo.PostCallType.ALTERNATIVES.equals(callInfo.getPostCallType())) {
            bodyRes = R.string.cd_sdk_postcall_notification_body_alternatives;
        } else {
            bodyRes = R.string.cd_sdk_postcall_notification_body;
        }
        // The partner name is formatted into either body string.
        return this.mContext.getString(bodyRes, this.mContext.getString(R.string.cd_sdk_partner_name));
    }

    /**
     * The alternatives title wins over spam. A spam title shows the phone number; otherwise the
     * title shows the display name.
     */
    private String createPostCallNotificationTitle(final PostCallInfo callInfo) {
        if (PostCallInfo.PostCallType.ALTERNATIVES.equals(callInfo.getPostCallType())) {
            return this.mContext.getString(R.string.cd_sdk_postcall_notification_title_alternatives);
        } else {
            return callInfo.isSpam() ? this.mContext.getString(R.string.cd_sdk_postcall_notification_title_spam, callInfo.getPhoneNumber()) :
                    this.mContext.getString(R.string.cd_sdk_postcall_notification_title, callInfo.getDisplayName());
        }
    }

    /**
     * Creates the channel only when it is absent. Android keeps the importance and name of an
     * existing channel, so later changes here do not reach devices that already have it.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private void ensureChannel() {
        if (this.mNotificationManager.getNotificationChannel(CHANNEL_ID) == null) {
            final String name = this.mContext.getString(R.string.cd_sdk_partner_name);
            final NotificationChannel channel = new NotificationChannel(CHANNEL_ID, name, NotificationManager.IMPORTANCE_DEFAULT);
            this.mNotificationManager.createNotificationChannel(channel);
        }
    }

    @SuppressLint("MissingPermission")
    private void sendNotification(final int id, final Notification notification) {
        this.mNotificationManager.notify(id, notification);
    }

    /**
     * Cancels only when notifications are enabled; otherwise the call does nothing.
     */
    public void cancelOnboardingNotification() {
        this.cancelNotification(ID_ONBOARDING);
    }

    /**
     * Returns whether the notification was posted. The sent event is broadcast before posting, and
     * the extras tell the onboarding screen it was opened from a notification.
     */
    public boolean showOnboardingNotification() {
        if (this.areNotificationsEnabled()) {
            mEventBroadcaster.onActivationNotificationSent();
            final Intent intent = new Intent(this.mContext, OnboardingActivity_.class)
                    .putExtra("cdSdkShowHeader", true)
                    .putExtra("cdSdkImpedeClosing", false)
                    .putExtra("keyOpenedByNotification", true)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.sendNotification(ID_ONBOARDING, buildNotification(
                    R.drawable.cd_sdk_icon_notification,
                    R.drawable.cd_sdk_icon_notification_large,
                    this.mContext.getString(R.string.cd_sdk_onboarding_notification_title),
                    this.mContext.getString(this.mTextManager.getOnboardingNotificationBodyResId()),
                    this.createContentIntent(intent)));
            return true;
        }
        return false;
    }

    /**
     * The sent flag on the PostCallInfo ensures the sent event fires once per call info. The
     * notification itself is posted again on every call and replaces the earlier one under ID 0.
     */
    public void showPostCallNotification(final PostCallInfo callInfo) {
        if (this.areNotificationsEnabled()) {
            if (!callInfo.isNotificationSent()) {
                callInfo.setNotificationSent();
                this.mEventBroadcaster.onNotificationSent(callInfo);
            }
            final Intent intent = PostCallOverlayActivity.createPostCallNotificationIntent(this.mContext, callInfo);
            this.sendNotification(ID_DEFAULT, buildNotification(
                    R.drawable.cd_sdk_icon_notification,
                    R.drawable.cd_sdk_icon_notification_large,
                    this.createPostCallNotificationTitle(callInfo),
                    this.createPostCallNotificationBody(callInfo),
                    this.createContentIntent(intent)));
        }
    }

}
