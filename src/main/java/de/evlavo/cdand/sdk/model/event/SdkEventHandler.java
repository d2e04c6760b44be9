/*
 * Turns SDK events and plain values into Android intents that open a browser, dialer, mail client,
 * map, contacts editor or share sheet. Actions tied to an SdkEvent first pick the contact at the
 * event's contact index, and runForRelevantContact skips the action with a debug log when there is
 * none. Every intent goes through the private startActivity, which adds the new-task flag and
 * shows a toast naming the missing kind of app instead of throwing when nothing can handle it. FAQ
 * and store links are built from string resources and the app's package name.
 */
package de.evlavo.cdand.sdk.model.event;

import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;
import android.widget.Toast;

import de.evlavo.cdand.model.RemoteContact;
import de.evlavo.cdand.sdk.R;
import de.evlavo.cdand.sdk.utils.CdWebUtils;
import de.evlavo.cdand.sdk.utils.Constants;
import de.evlavo.cdand.sdk.utils.PhoneNumberUtil;
import de.evlavo.cdand.sdk.view.overlay.onboarding.DeviceSettingsOverlay;
import de.evlavo.cdand.util.Logging;

import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;

public class SdkEventHandler {

    /**
     * Callback that receives the contact an event refers to; runForRelevantContact calls it only
     * with a non-null contact.
     */
    public interface IRemoteContactHandler {

        void run(final RemoteContact contact);

    }

    private static final String TAG = SdkEventHandler.class.getSimpleName();

    private SdkEventHandler() {
    }

    /**
     * Joins the message resource, the profile link and the service hint, formatted with the
     * partner name, on separate lines.
     */
    private static String buildProfileSharingMessage(Context context, int messageId, Uri profileUri) {
        StringBuilder sb = new StringBuilder();
        return sb.append(context.getString(messageId)).append("\n").append(profileUri).append("\n").append(context.getString(R.string.cd_sdk_service_hint, context.getString(R.string.cd_sdk_partner_name))).toString();
    }

    /**
     * FAQ base URL resource followed by the partner id and a slash, so callers only append a page
     * name such as troubleshooting.
     */
    private static String getFaqBaseLink(Context context) {
        return context.getString(R.string.cd_sdk_faq_base_url) + context.getString(R.string.cd_sdk_partner_id) + "/";
    }

    /**
     * Store detail page keyed by the running package name, so it points at whichever app embeds
     * the SDK.
     */
    private static Uri getPlayStorePageLink(Context context) {
        return Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName());
    }

    /**
     * Returns null when no contacts are present or the index is beyond the list; with two
     * contacts, index 1 gives the second and index 2 gives null.
     */
    private static RemoteContact getRelevantContact(SdkEvent sdkEvent) {
        if (sdkEvent.getRemoteContacts() != null && sdkEvent.getRemoteContacts().size() > sdkEvent.getContactIndex()) {
            return sdkEvent.getRemoteContacts().get(sdkEvent.getContactIndex());
        }
        return null;
    }

    /**
     * Opens the booking URI of the relevant contact; a contact without one makes openBrowser
     * throw.
     */
    public static void openBookingLink(final Context context, SdkEvent sdkEvent) {
        runForRelevantContact(sdkEvent, new IRemoteContactHandler() {

            @Override
            public void run(RemoteContact contact) {
                openBrowser(context, contact.getBookingUri());
            }

        });
    }

    /**
     * Passes -1, which the private overload replaces with the browser app name for the missing-app
     * message.
     */
    public static void openBrowser(Context context, Uri uri) {
        openBrowser(context, uri, -1);
    }

    private static void openBrowser(Context context, Uri uri, int selectorTitleResId) {
        // A null uri fails here with an exception rather than reaching startActivity.
        if (uri == null) {
            throw new IllegalArgumentException("The specified uri must not be null.");
        }

        // The resource id only chooses the app name shown in the toast when no activity handles
        // the intent; any id that is not positive falls back to the browser name.
        startActivity(context, new Intent(Intent.ACTION_VIEW, uri), selectorTitleResId > 0 ? selectorTitleResId : R.string.cd_sdk_browser_app);
    }

    public static void openDialer(Context context, String phoneNumber) {
        // Null, empty and whitespace-only numbers are rejected with an exception before any intent
        // is built.
        if (!StringUtils.isNotBlank(phoneNumber)) {
            throw new IllegalArgumentException("The specified phoneNumber must not be blank.");
        }

        startActivity(context, PhoneNumberUtil.getCallIntent(phoneNumber), R.string.cd_sdk_phone_app);
    }

    public static void openInfoLink(Context context, SdkEvent sdkEvent) {
        // Only three labels map to an FAQ page; any other label leaves the postfix empty and
        // nothing is opened.
        String postfix = "";

        if (Label.ACTIVATION.equals(sdkEvent.getLabel())) {
            postfix = "features";
        } else if (Label.SYSTEM_ALERT_WINDOW_PERMISSION.equals(sdkEvent.getLabel())) {
            postfix = "precall";
        } else if (Label.DEVICE_SETTINGS.equals(sdkEvent.getLabel())) {
            // The device settings page is named after the device brand; a blank brand also opens
            // nothing.
            postfix = DeviceSettingsOverlay.getBrandLowerCase();
        }

        if (StringUtils.isNotBlank(postfix)) {
            openBrowser(context, Uri.parse(getFaqBaseLink(context) + postfix));
        }
    }

    public static void openMailClient(Context context, String receiver, String subject, String message) {
        // Builds the mailto URI by hand: a subject opens the query and the body then joins with an
        // ampersand, otherwise the body opens it. Receiver r, subject s and message m give
        // mailto:r?subject=s&body=m; without a subject it is mailto:r?body=m.
        String uriString = "mailto:";
        boolean hasQuery = false;

        if (StringUtils.isNotBlank(receiver)) {
            uriString += receiver;
        }

        if (StringUtils.isNotBlank(subject)) {
            uriString += "?subject=" + subject;
            hasQuery = true;
        }

        if (StringUtils.isNotBlank(message)) {
            uriString += (hasQuery ? "&body=" : "?body=") + message;
        }

        // SENDTO with a mailto URI limits the choice to apps that handle mail.
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse(uriString));
        startActivity(context, intent, R.string.cd_sdk_mail_app);
    }

    public static void openMap(final Context context, SdkEvent sdkEvent) {
        runForRelevantContact(sdkEvent, new IRemoteContactHandler() {

            @Override
            public void run(RemoteContact contact) {
                // A geo URI with 0,0 coordinates and a q parameter asks a maps app to search the
                // contact's display address rather than show a fixed point.
                openBrowser(context, Uri.parse("geo:0,0?q=" + contact.getDisplayAddress()), R.string.cd_sdk_maps_app);
            }

        });
    }

    public static void openPlayStorePage(Context context) {
        openBrowser(context, getPlayStorePageLink(context));
    }

    public static void openTroubleshootingLink(Context context) {
        openBrowser(context, Uri.parse(getFaqBaseLink(context) + "troubleshooting"));
    }

    public static void openWebsite(final Context context, SdkEvent sdkEvent) {
        runForRelevantContact(sdkEvent, new IRemoteContactHandler() {

            @Override
            public void run(RemoteContact contact) {
                openBrowser(context, contact.getUri());
            }

        });
    }

    private static Intent prepareSharing(String message) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, message);
        intent.setType("text/plain");
        return intent;
    }

    private static void runForRelevantContact(SdkEvent sdkEvent, IRemoteContactHandler contactHandler) {
        RemoteContact contact = getRelevantContact(sdkEvent);

        if (contact != null) {
            contactHandler.run(contact);
        } else {
            Logging.d(TAG, "No contact found");
        }
    }

    public static void saveContact(Context context, SdkEvent sdkEvent) {
        // Insert-or-edit lets the user add the number to a new or an existing contact; the
        // mapper's relevant phone number is always put, even when no contact is found.
        Intent intent = new Intent(Intent.ACTION_INSERT_OR_EDIT);
        intent.setType("vnd.android.cursor.item/contact");
        intent.putExtra(ContactsContract.Intents.Insert.PHONE, sdkEvent.getRelevantPhoneNumber());

        RemoteContact contact = getRelevantContact(sdkEvent);

        if (contact != null) {
            intent.putExtra(ContactsContract.Intents.Insert.NAME, contact.getDisplayName());

            // Address and website are copied only for contacts from the partner directory; other
            // contacts contribute just their name.
            if (Constants.PARTNER_DIR.equals(contact.getDirectory())) {
                String displayAddress = contact.getDisplayAddress();

                if (StringUtils.isNotBlank(displayAddress)) {
                    intent.putExtra(ContactsContract.Intents.Insert.POSTAL, displayAddress);
                }

                // The website goes through the generic DATA rows extra because Insert offers no
                // website key; the extra is added only when a row exists.
                ArrayList<ContentValues> values = new ArrayList<>();

                if (contact.getUri() != null) {
                    ContentValues siteRow = new ContentValues();
                    siteRow.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Website.CONTENT_ITEM_TYPE);
                    siteRow.put(ContactsContract.CommonDataKinds.Website.URL, contact.getUri().toString());
                    values.add(siteRow);
                }

                if (!values.isEmpty()) {
                    intent.putParcelableArrayListExtra(ContactsContract.Intents.Insert.DATA, values);
                }
            }
        }

        startActivity(context, intent, R.string.cd_sdk_contacts_app);
    }

    public static void shareAppRecommendation(Context context) {
        // The partner name is passed twice, followed by the store link, as format arguments of the
        // recommendation message.
        shareText(context, context.getString(R.string.cd_sdk_app_recommendation_message, context.getString(R.string.cd_sdk_partner_name), context.getString(R.string.cd_sdk_partner_name), getPlayStorePageLink(context)));
    }

    public static void shareProfileLink(Context context, SdkEvent sdkEvent) {
        RemoteContact contact = getRelevantContact(sdkEvent);
        String message = null;

        // For this category the link comes from CdWebUtils using the event's phone number, even
        // when no contact was found; otherwise sharing needs a contact with a profile link, and
        // when neither applies nothing is shared.
        if (Category.POSTCALL_SPAM_OVERLAY.equals(sdkEvent.getCategory())) {
            Uri spamProfileUri = CdWebUtils.determineDetailPageUri(contact, sdkEvent.getPhoneNumber());
            message = buildProfileSharingMessage(context, R.string.cd_sdk_share_spam_profile_url_message, spamProfileUri);
        } else if (contact != null && contact.getProfileUri() != null) {
            message = buildProfileSharingMessage(context, R.string.cd_sdk_share_profile_url_message, contact.getProfileUri());
        }

        if (message != null) {
            shareText(context, message);
        }
    }

    public static void shareText(Context context, String message) {
        // A chooser with a null title wraps the send intent so the user picks the target app each
        // time.
        startActivity(context, Intent.createChooser(prepareSharing(message), null), R.string.cd_sdk_sharing_app);
    }

    private static void startActivity(Context context, Intent intent, int selectorTitleResId) {
        // The new-task flag lets this start activities from any Context, such as a service or
        // application context, not only from an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException exception) {
            Toast.makeText(context, context.getString(R.string.cd_sdk_missing_app_error, context.getString(selectorTitleResId)), Toast.LENGTH_LONG).show();
        }
    }

}
