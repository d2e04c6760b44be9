/*
 * Turns a broadcast that carries a serialized RawEvent into an SdkEvent and routes it to one click
 * callback. onReceive reads the "EXTRA_DATA_EVENT" extra, maps it with SdkEventMapper and hands it
 * to handleEvent. handleEvent first matches on category and then on label. Subclasses must supply
 * the abstract callbacks. The other callbacks default to SdkEventHandler actions and can be
 * overridden. An event that matches no branch ends in onOptionalEvent, a hook that does nothing
 * unless overridden.
 */
package de.evlavo.cdand.sdk.controller.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import de.evlavo.cdand.sdk.CleverDialerSdk;
import de.evlavo.cdand.sdk.model.event.Action;
import de.evlavo.cdand.sdk.model.event.Category;
import de.evlavo.cdand.sdk.model.event.Label;
import de.evlavo.cdand.sdk.model.event.RawEvent;
import de.evlavo.cdand.sdk.model.event.SdkEvent;
import de.evlavo.cdand.sdk.model.event.SdkEventHandler;
import de.evlavo.cdand.sdk.model.event.SdkEventMapper;

public abstract class AbstractCdSdkBroadcastReceiver extends BroadcastReceiver {

    /**
     * A category branch, once entered, never falls back to the generic label switch. For example,
     * a CLICK with category APP_REVIEW_OVERLAY and label SHARE skips onShareClicked and reaches
     * onOptionalEvent.
     */
    private void handleEvent(Context context, final SdkEvent event) {
        // The null-label check also protects the switch below, because switching on a null enum
        // throws a NullPointerException. Non-click events skip every branch and go to
        // onOptionalEvent.
        if (Action.CLICK.equals(event.getAction()) && event.getLabel() != null) {
            if (Category.APP_REVIEW_OVERLAY.equals(event.getCategory())) {
                if (Label.FEEDBACK.equals(event.getLabel())) {
                    onFeedbackClicked(context, event);
                    return;
                }
                if (Label.REVIEW.equals(event.getLabel())) {
                    onAppReviewClicked(context, event);
                    return;
                }
            } else if (Category.APP_RECOMMENDATION_OVERLAY.equals(event.getCategory())) {
                if (Label.SHARE.equals(event.getLabel())) {
                    onAppRecommendationClicked(context, event);
                    return;
                }
            } else if (Category.DYNAMIC_INFORMATION_LINK.equals(event.getCategory())) {
                // Info links are dispatched for any non-null label in this category.
                onInfoLinkClicked(context, event);
                return;
            } else if (Category.SETTINGS.equals(event.getCategory())) {
                if (Label.TROUBLESHOOTING.equals(event.getLabel())) {
                    onTroubleshootingClicked(context, event);
                    return;
                }
            } else {
                // Any category not handled above reaches this switch, including a null category,
                // because each equals call above is made on the constant.
                switch (event.getLabel()) {
                    case RATE:
                        onRateClicked(context, event);
                        return;
                    case CALL:
                    // CALL and NUMBER share one handler.
                    case NUMBER:
                        onPhoneReceiverClicked(context, event);
                        return;
                    case ADDRESS:
                        onAddressClicked(context, event);
                        return;
                    case WEBSITE:
                        onWebsiteClicked(context, event);
                        return;
                    case BOOKING_LINK:
                        onBookingClicked(context, event);
                        return;
                    case SHARE:
                        onShareClicked(context, event);
                        return;
                    case SAVE:
                        onSaveClicked(context, event);
                        return;
                    case PROFILE:
                        // A PROFILE click in the post-call spam overlay breaks out of the switch
                        // and is passed to onOptionalEvent instead.
                        if (!Category.POSTCALL_SPAM_OVERLAY.equals(event.getCategory())) {
                            onProfileClicked(context, event);
                            return;
                        }
                        break;
                    case ACCEPT:
                        onUsageAccepted(context, event);
                        return;
                    case SETTINGS:
                        onSettingsClicked(context, event);
                        return;
                    case MORE:
                        onMoreAlternativesClicked(context, event);
                        return;
                    default:
                }
            }
        }

        // Run optional code
        onOptionalEvent(context, event);
    }

    public abstract void onFeedbackClicked(Context context, SdkEvent event);

    public abstract void onAppReviewClicked(Context context, SdkEvent event);

    /**
     * The default ignores the event and shares the app recommendation using only the context.
     */
    public void onAppRecommendationClicked(Context context, SdkEvent event) {
        SdkEventHandler.shareAppRecommendation(context);
    }

    public void onInfoLinkClicked(Context context, SdkEvent event) {
        SdkEventHandler.openInfoLink(context, event);
    }

    public abstract void onProfileClicked(Context context, SdkEvent event);

    public void onTroubleshootingClicked(Context context, SdkEvent event) {
        SdkEventHandler.openTroubleshootingLink(context);
    }

    /**
     * Receives non-click events, clicks with a null label, and clicks whose label matched no
     * branch above.
     */
    public void onOptionalEvent(Context context, SdkEvent event) {
        // Override, if needed.
    }

    public abstract void onRateClicked(Context context, SdkEvent event);

    public void onPhoneReceiverClicked(Context context, SdkEvent event) {
        String number = event.getRelevantPhoneNumber();
        // Online-booking interceptor events open the dialer directly. Every other category passes
        // the number to CleverDialerSdk.interceptOrDial.
        if (Category.CALL_INTERCEPTOR_ONLINE_BOOKING.equals(event.getCategory())) {
            SdkEventHandler.openDialer(context, number);
        } else {
            CleverDialerSdk.interceptOrDial(context, number);
        }
    }

    public void onAddressClicked(Context context, SdkEvent event) {
        SdkEventHandler.openMap(context, event);
    }

    public void onWebsiteClicked(Context context, SdkEvent event) {
        SdkEventHandler.openWebsite(context, event);
    }

    public void onBookingClicked(Context context, SdkEvent event) {
        SdkEventHandler.openBookingLink(context, event);
    }

    public void onShareClicked(Context context, SdkEvent event) {
        SdkEventHandler.shareProfileLink(context, event);
    }

    public void onSaveClicked(Context context, SdkEvent event) {
        SdkEventHandler.saveContact(context, event);
    }

    public abstract void onUsageAccepted(Context context, SdkEvent event);

    public abstract void onSettingsClicked(Context context, SdkEvent event);

    public abstract void onMoreAlternativesClicked(Context context, SdkEvent event);

    @Override
    public void onReceive(Context context, Intent intent) {
        // Intents without an action are dropped. The action itself is never compared, so any
        // action that reaches this receiver is processed.
        if (intent != null && intent.getAction() != null) {
            RawEvent rawEvent = (RawEvent) intent.getSerializableExtra("EXTRA_DATA_EVENT");

            // Raise event
            final SdkEvent event = SdkEventMapper.map(rawEvent);
            handleEvent(context, event);
        }
    }

}
