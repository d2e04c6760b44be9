/*
 * Turns SDK screen and call moments into RawEvent objects and sends each one as a broadcast intent
 * that only receivers holding a given permission get, and most of them also go to the API client
 * as a TrackingEvent. The public on... methods choose a Category, Action and Label from the call
 * type, spam flag or post-call type. They then pass through the toRawEvent overloads, which add
 * the phone number and JSON contacts when call info is given, and finally through sendEvent.
 * Optional events, settings clicks, suppressed numbers and two of the three hints are broadcast
 * but not tracked.
 */
package de.evlavo.cdand.sdk.controller;

import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;

import de.evlavo.cdand.model.RemoteContact;
import de.evlavo.cdand.sdk.model.CallInfo;
import de.evlavo.cdand.sdk.model.ContactService;
import de.evlavo.cdand.sdk.model.PostCallInfo;
import de.evlavo.cdand.sdk.model.api.ObservableApiClient;
import de.evlavo.cdand.sdk.model.event.Action;
import de.evlavo.cdand.sdk.model.event.Category;
import de.evlavo.cdand.sdk.model.event.Label;
import de.evlavo.cdand.sdk.model.event.RawEvent;
import de.evlavo.cdand.sdk.model.event.TrackingEvent;
import de.evlavo.cdand.sdk.utils.Constants;
import de.evlavo.cdand.util.GsonFactory;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.RootContext;

import java.util.ArrayList;
import java.util.List;

public class EventBroadcaster {
    /**
     * Intent action for every event broadcast; sendEvent pairs it with a receiver permission.
     */
    private static final String ACTION = "de.evlavo.cdand.sdk.SDK_EVENT";

    /**
     * Extra key under which the RawEvent is put on the intent, so RawEvent must be a type that
     * Intent.putExtra accepts, such as Parcelable or Serializable.
     */
    public static final String KEY_EVENT = "EXTRA_DATA_EVENT";

    /**
     * Injected from the ContactService_ singleton by the subclass init_.
     */
    @Bean
    protected ContactService mContactService;

    /**
     * Injected from the ObservableApiClient_ singleton; it receives every tracked event.
     */
    @Bean
    protected ObservableApiClient mApiClient;

    /**
     * Set by the subclass to the application context, which is used for broadcasting.
     */
    @RootContext
    protected Context mContext;

    /**
     * Turns each RemoteContact into a JSON string for the event.
     */
    private Gson gson = GsonFactory.get();

    /**
     * OUTGOING maps to OUTGOING_CALL and MISSED to MISSED_CALL; any other call type falls to
     * INCOMING_CALL. A null call type throws NullPointerException from the enum switch.
     */
    private static Action mapCallType(final CallInfo callInfo) {
        Action action;
        switch (callInfo.getCallType()) {
            case OUTGOING:
                action = Action.OUTGOING_CALL;
                break;
            case MISSED:
                action = Action.MISSED_CALL;
                break;
            default:
                action = Action.INCOMING_CALL;
                break;
        }
        return action;
    }

    /**
     * Spam is checked first, so a spam call whose type is ALTERNATIVES still maps to
     * POSTCALL_SPAM_OVERLAY. Calling equals on the constant lets a null post-call type fall
     * through to POSTCALL_OVERLAY.
     */
    private static Category mapPostCallType(final PostCallInfo callInfo) {
        Category category;
        if (callInfo.isSpam()) {
            category = Category.POSTCALL_SPAM_OVERLAY;
        } else if (PostCallInfo.PostCallType.ALTERNATIVES.equals(callInfo.getPostCallType())) {
            category = Category.POSTCALL_ALTERNATIVES_OVERLAY;
        } else {
            category = Category.POSTCALL_OVERLAY;
        }
        return category;
    }

    private void onActivationNotificationEvent(final Action action) {
        sendEvent(toRawEvent(Category.NOTIFICATION, action, Label.ACTIVATION));
    }

    private void onHintShown(Category category, boolean trackEvent) {
        sendEvent(toRawEvent(category, Action.SHOW_HINT, null), trackEvent);
    }

    /**
     * The precedence here is the reverse of mapPostCallType: an ALTERNATIVES call that is also
     * spam gets Label.ALTERNATIVES, not Label.SPAM. The call info is attached, so the phone number
     * and contacts travel with the event.
     */
    private void onNotificationEvent(final Action action, PostCallInfo callInfo) {
        Label label;
        if (PostCallInfo.PostCallType.ALTERNATIVES.equals(callInfo.getPostCallType())) {
            label = Label.ALTERNATIVES;
        } else {
            label = (callInfo.isSpam()) ? Label.SPAM : Constants.PARTNER_LABEL;
        }
        sendEvent(toRawEvent(Category.NOTIFICATION, action, label, callInfo));
    }

    private void onOnlineBookingCallInterceptorEvent(final Action action, final Label label, final CallInfo callInfo) {
        sendEvent(toRawEvent(Category.CALL_INTERCEPTOR_ONLINE_BOOKING, action, label, callInfo));
    }

    /**
     * A PostCallInfo uses mapCallType, so a missed call can be reported; a plain CallInfo only
     * ever yields INCOMING_CALL or OUTGOING_CALL. No call info is attached and the event is never
     * tracked, only broadcast.
     */
    private void onOptionalEvent(final Label label, final CallInfo callInfo) {
        Category category;
        Action action;
        if (callInfo instanceof PostCallInfo) {
            category = Category.POSTCALL_OVERLAY;
            action = mapCallType(callInfo);
        } else {
            category = Category.PRECALL_OVERLAY;
            action = callInfo.isIncoming() ? Action.INCOMING_CALL : Action.OUTGOING_CALL;
        }
        sendEvent(toRawEvent(category, action, label), false);
    }

    private void sendEvent(final RawEvent event) {
        sendEvent(event, true);
    }

    /**
     * Tracking happens before the broadcast, and the broadcast is sent whatever the flag is. The
     * permission argument limits delivery to receivers that hold that permission.
     */
    private void sendEvent(final RawEvent event, boolean trackEvent) {
        if (trackEvent) {
            this.mApiClient.trackEvent(new TrackingEvent(event));
        }

        final Intent intent = new Intent(ACTION);
        intent.putExtra(KEY_EVENT, event);
        this.mContext.sendBroadcast(intent, "de.evlavo.cdand.sdk.SDK_EVENT_PERMISSION_GS");
    }

    private RawEvent toRawEvent(final Category category, final Action action, final Label label) {
        return toRawEvent(category, action, label, null);
    }

    /**
     * With no contact index given, the index defaults to 0.
     */
    private RawEvent toRawEvent(final Category category, final Action action, final Label label, final CallInfo callInfo) {
        return toRawEvent(category, action, label, callInfo, 0);
    }

    /**
     * Without call info, only category, action and label are set. Contacts and the index are set
     * only when a remote contact exists, so an index passed without one is dropped. The remote
     * contact is always first in the list. For an ALTERNATIVES post-call, the alternatives follow
     * it: one remote contact plus two alternatives gives three JSON strings.
     */
    private RawEvent toRawEvent(final Category category, final Action action, final Label label, final CallInfo callInfo, final int openedContactIndex) {
        final RawEvent event = new RawEvent(category, action, label);
        if (callInfo != null) {
            event.setPhoneNumber(callInfo.getPhoneNumber());
            if (callInfo.getRemoteContact() != null) {
                List<RemoteContact> contacts = new ArrayList<>();
                contacts.add(callInfo.getRemoteContact());
                if (((callInfo instanceof PostCallInfo))){
                    if(PostCallInfo.PostCallType.ALTERNATIVES.equals(((PostCallInfo) callInfo).getPostCallType())) {
                        if (((PostCallInfo) callInfo).getAlternatives() != null) {
                            contacts.addAll(((PostCallInfo) callInfo).getAlternatives());
                        }
                    }
                }
                List<String> serializedRemoteContacts = new ArrayList<>();
                for (final RemoteContact contact : contacts) {
                    serializedRemoteContacts.add(this.gson.toJson(contact));
                }
                event.setSerializedRemoteContacts(serializedRemoteContacts);
                event.setContactIndex(openedContactIndex);
            }
        }
        return event;
    }

    public void onActivationNotificationOpened() {
        onActivationNotificationEvent(Action.OPENED);
    }

    public void onActivationNotificationSent() {
        onActivationNotificationEvent(Action.SENT);
    }

    public void onActivationOverlayClickEvent(final Label label) {
        sendEvent(toRawEvent(Category.ACTIVATION_OVERLAY, Action.CLICK, label));
    }

    public void onAppRecommendationOverlayClickEvent(final Label label) {
        sendEvent(toRawEvent(Category.APP_RECOMMENDATION_OVERLAY, Action.CLICK, label));
    }

    public void onAppRecommendationOverlayShown() {
        sendEvent(toRawEvent(Category.APP_RECOMMENDATION_OVERLAY, Action.OPENED, null));
    }

    public void onAppReviewOverlayClickEvent(final Label label) {
        sendEvent(toRawEvent(Category.APP_REVIEW_OVERLAY, Action.CLICK, label));
    }

    public void onAppReviewOverlayShown() {
        sendEvent(toRawEvent(Category.APP_REVIEW_OVERLAY, Action.OPENED, null));
    }

    public void onInfoLinkClickEvent(final Label label) {
        sendEvent(toRawEvent(Category.DYNAMIC_INFORMATION_LINK, Action.CLICK, label));
    }

    public void onLocalKnownContact(final CallInfo callInfo) {
        onOptionalEvent(Label.LOCAL_KNOWN, callInfo);
    }

    /**
     * Always uses contact index 0, because the click is not tied to one contact.
     */
    public void onMoreAlternativesClicked(final PostCallInfo callInfo) {
        onPostCallOverlayClickEvent(callInfo, Label.MORE, 0);
    }

    /**
     * Spam calls send no no-connection event.
     */
    public void onNoConnection(final CallInfo callInfo) {
        if (!callInfo.isSpam()) {
            onOptionalEvent(Label.NO_CONNECTION, callInfo);
        }
    }

    /**
     * Spam calls send no no-details event, as in onNoConnection.
     */
    public void onNoDetailsFound(final CallInfo callInfo) {
        if (!callInfo.isSpam()) {
            onOptionalEvent(Label.NO_DETAILS, callInfo);
        }
    }

    public void onNotificationOpened(final PostCallInfo callInfo) {
        onNotificationEvent(Action.OPENED, callInfo);
    }

    public void onNotificationSent(final PostCallInfo callInfo) {
        onNotificationEvent(Action.SENT, callInfo);
    }

    public void onOnlineBookingCallInterceptorClickEvent(final Label label, final CallInfo callInfo) {
        onOnlineBookingCallInterceptorEvent(Action.CLICK, label, callInfo);
    }

    /**
     * The shown event has no label but carries the call info.
     */
    public void onOnlineBookingCallInterceptorShown(final CallInfo callInfo) {
        onOnlineBookingCallInterceptorEvent(Action.OPENED, null, callInfo);
    }

    public void onOpenProfileClicked(final PostCallInfo callInfo, final int openedContactIndex) {
        onPostCallOverlayClickEvent(callInfo, Label.PROFILE, openedContactIndex);
    }

    public void onOpenSettingsClicked(final PostCallInfo callInfo) {
        // No call info is attached and the click is not tracked; the category still follows the
        // spam and alternatives rules of mapPostCallType.
        sendEvent(toRawEvent(mapPostCallType(callInfo), Action.CLICK, Label.SETTINGS), false);
    }

    /**
     * Broadcast only, not tracked.
     */
    public void onPostCallAlternativesHintShown() {
        onHintShown(Category.POSTCALL_ALTERNATIVES_OVERLAY, false);
    }

    /**
     * The caller-id hint is the only hint that is also tracked.
     */
    public void onPostCallCallerIdHintShown() {
        onHintShown(Category.POSTCALL_OVERLAY, true);
    }

    public void onPostCallOverlayClickEvent(final PostCallInfo callInfo, final Label label, final int openedContactIndex) {
        sendEvent(toRawEvent(mapPostCallType(callInfo), Action.CLICK, label, callInfo, openedContactIndex));
    }

    /**
     * The label is only SPAM or PARTNER_LABEL, never ALTERNATIVES, unlike onNotificationEvent. The
     * category can still be the alternatives overlay, and the contact index stays 0.
     */
    public void onPostCallOverlayShown(final PostCallInfo callInfo) {
        sendEvent(toRawEvent(mapPostCallType(callInfo), mapCallType(callInfo), (callInfo.isSpam()) ?
                Label.SPAM : Constants.PARTNER_LABEL, callInfo));
    }

    public void onPostCallSpamHintShown() {
        onHintShown(Category.POSTCALL_SPAM_OVERLAY, false);
    }

    /**
     * A spam call switches both the category and the label. The action depends only on direction,
     * so a missed call reports as OUTGOING_CALL when isIncoming is false.
     */
    public void onPreCallOverlayShown(final CallInfo callInfo) {
        Category category;
        Label label;
        if (callInfo.isSpam()) {
            category = Category.PRECALL_SPAM_OVERLAY;
            label = Label.SPAM;
        } else {
            category = Category.PRECALL_OVERLAY;
            label = Constants.PARTNER_LABEL;
        }
        sendEvent(toRawEvent(category, callInfo.isIncoming() ? Action.INCOMING_CALL : Action.OUTGOING_CALL, label, callInfo));
    }

    /**
     * Only incoming calls report a suppressed number; for outgoing ones nothing is sent. The event
     * is not tracked and carries no call info.
     */
    public void onPreCallSuppressedNum(final CallInfo callInfo) {
        if (callInfo.isIncoming()) {
            sendEvent(toRawEvent(Category.PRECALL_OVERLAY, Action.INCOMING_CALL, Label.SUPPRESSED_NUM), false);
        }
    }

    public void onSaveContactClicked(final PostCallInfo callInfo, final int openedContactIndex) {
        onPostCallOverlayClickEvent(callInfo, Label.SAVE, openedContactIndex);
    }

    /**
     * The caller chooses the action and label; the event is always tracked.
     */
    public void sendSettingsEvent(final Action action, final Label label) {
        sendEvent(toRawEvent(Category.SETTINGS, action, label));
    }

}
