/*
 * Drives MyFirebaseMessagingService in Robolectric by handing it raw messaging-event intents, as
 * the platform delivers a message, then reads back what it posted through the shadow
 * NotificationManager. The extras with the gcm.notification prefix make the Firebase library treat
 * the message as carrying a notification, while the other keys arrive as plain data. Each test
 * builds a fresh service and gives startCommand a new start id.
 */
package de.tormetix.android.services;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.google.firebase.messaging.FirebaseMessagingService;

import de.tormetix.android.activities.SplashScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A push with a notification is shown, also one with a title only; its deep link goes to the splash screen; a data-only push shows nothing. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OldPushServiceTest {

    @Test
    public void notificationPushIsShownAndCarriesItsLink() {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent dataOnly = new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT).putExtra("from", "server").putExtra("OPEN_PETROL", "1");
        // This push has only data keys. The empty list that follows matters because both services
        // in this test post to the same manager, so the later count of one must come from the
        // second push alone.
        Robolectric.buildService(MyFirebaseMessagingService.class, dataOnly).create().startCommand(0, 1);
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());

        Intent push = new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT).putExtra("from", "server")
                .putExtra("gcm.notification.title", "Neu in Köln").putExtra("gcm.notification.body", "Drei neue Angebote")
                .putExtra("deeplink", "tormetix://offers");
        Robolectric.buildService(MyFirebaseMessagingService.class, push).create().startCommand(0, 2);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("Neu in Köln", shown.get(0).extras.getString(Notification.EXTRA_TITLE));
        // The content intent is a PendingIntent. Its shadow gives back the Intent it wraps, so the
        // target activity and the data URI can be checked without firing it.
        Intent opened = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        assertEquals(SplashScreenActivity.class.getName(), opened.getComponent().getClassName());
        // The deeplink extra must arrive as the opened intent's data, not as an extra.
        assertEquals("tormetix://offers", opened.getDataString());
    }

    @Test
    public void notificationPushWithATitleOnlyIsShown() {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent push = new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT).putExtra("from", "server")
                .putExtra("gcm.notification.title", "Neu in Köln");
        // No body is given, so a single notification here shows that a title alone is enough to
        // post one.
        Robolectric.buildService(MyFirebaseMessagingService.class, push).create().startCommand(0, 1);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("Neu in Köln", shown.get(0).extras.getString(Notification.EXTRA_TITLE));
    }
}
