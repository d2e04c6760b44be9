/*
 * Wires the booking action button from a subscriber's call-to-action list, using only the first
 * entry. Setup puts one shared click handler on both the icon and text cells, writes that entry's
 * label into the text and picks a coupon or booking icon from it. A click starts a local push
 * countdown, resolves the target URL, opens it in a Custom Tab or the in-app WebView, then records
 * a tracking event tagged with the entry's source.
 */
package de.tormetix.android.detail.header.actionbar.booking;

import android.content.Context;
import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import de.tormetix.android.R;
import de.tormetix.android.utils.ChromeCustomTabHelper;
import de.tormetix.android.utils.HTMLTemplateProvider;
import de.tormetix.android.utils.localpush.LocalPush;
import de.tormetix.android.utils.trackerwrapper.TrackerWrapper;
import de.tormetix.android.webview.WebViewActivity;
import de.tormetix.restview2.dto.teilnehmer.CallToActionDTO;
import de.tormetix.restview2.dto.teilnehmer.TeilnehmerDTO;

import java.util.List;

public class BookingClickHandler {

    /**
     * Listeners are attached even when there are no entries; handleClick then does nothing, and
     * the text and icon steps skip themselves.
     */
    public static void setupBookingButton(FrameLayout actionbarBookingIcon, FrameLayout actionbarBookingText, TeilnehmerDTO subscriber, Context context) {
        setupBookingButtonClickListener(actionbarBookingIcon, subscriber, context);
        setupBookingTextClickListener(actionbarBookingText, subscriber, context);

        setupBookingText(actionbarBookingText, subscriber, context);
        setupBookingIcon(actionbarBookingIcon, subscriber);
    }

    private static void setupBookingText(FrameLayout actionbarBookingText, TeilnehmerDTO subscriber, Context context) {
        List<CallToActionDTO> ctas = subscriber.getCallToActions();
        if (subscriberHasCallToActions(subscriber)) {
            CallToActionDTO cta = ctas.get(0);
            TextView bookingText = actionbarBookingText.findViewById(R.id.detail_booking_text);
            bookingText.setText(context.getString(R.string.cta_title_with_reference, cta.getBezeichnung()));
        }
    }

    private static void setupBookingIcon(FrameLayout actionbarBookingIcon, TeilnehmerDTO subscriber) {
        ImageView bookingIcon = actionbarBookingIcon.findViewById(R.id.detail_booking_icon);
        if (subscriber.getCallToActions() != null && !subscriber.getCallToActions().isEmpty()) {
            bookingIcon.setImageResource(getIcon(subscriber.getCallToActions().get(0).getBezeichnung()));
        }
    }

    /**
     * Only the exact, case-sensitive label "Coupon" gets the coupon icon; anything else, e.g.
     * "coupon", falls back to the booking icon.
     */
    private static int getIcon(String cta) {
        if (cta.equals("Coupon")) {
            return R.drawable.ic_actionbar_coupon;
        }

        return R.drawable.ic_actionbar_booking;
    }

    public static boolean shouldEnableBookingButton(TeilnehmerDTO subscriber) {
        return subscriberHasCallToActions(subscriber);
    }

    private static boolean subscriberHasCallToActions(TeilnehmerDTO subscriber) {
        return subscriber.getCallToActions() != null && !subscriber.getCallToActions().isEmpty();
    }

    private static void setupBookingButtonClickListener(FrameLayout actionbarBookingIcon, TeilnehmerDTO subscriber, Context context) {
        actionbarBookingIcon.setOnClickListener(v -> handleClick(subscriber, context));
    }

    private static void setupBookingTextClickListener(FrameLayout actionbarBookingText, TeilnehmerDTO subscriber, Context context) {
        actionbarBookingText.setOnClickListener(v -> handleClick(subscriber, context));
    }

    private static void handleClick(TeilnehmerDTO subscriber, Context context) {
        List<CallToActionDTO> ctas = subscriber.getCallToActions();
        if (subscriberHasCallToActions(subscriber)) {
            // The countdown starts before the URL is opened and is keyed by the subscriber id and
            // display name.
            LocalPush.startCountdownForLocalPush(context, subscriber.getId(), subscriber.getAnzeigeName());

            CallToActionDTO primaryCta = ctas.get(0);
            String ctaUrl = getCorrectUrl(context, primaryCta);
            openUrl(context, ctaUrl, primaryCta.getBezeichnung());
            // The tracking label is a fixed prefix followed by the entry's source, e.g. source "x"
            // gives "Detailseite Reservieren: x", and a null source gives "...: null".
            TrackerWrapper.trackActionWithSubscriberId("Detailseite Reservieren: " + primaryCta.getQuelle(), subscriber.getId());
        }
    }

    /**
     * Two known source values get a URL built by HTMLTemplateProvider from the entry's id; any
     * other source, including null, uses the entry's own URL.
     */
    private static String getCorrectUrl(Context context, CallToActionDTO primaryCta) {
        if ("resmio".equals(primaryCta.getQuelle())) {
            return HTMLTemplateProvider.getResmioSource(context, primaryCta.getId());
        }

        if ("quandoo".equals(primaryCta.getQuelle())) {
            return HTMLTemplateProvider.getQuandooSource(context, primaryCta.getId());
        }

        return primaryCta.getUrl();
    }

    /**
     * The choice is a plain substring test on the whole URL, so either marker word anywhere in it,
     * even in a query string, sends the URL to the Custom Tab.
     */
    private static void openUrl(Context context, String url, String title) {
        // Some booking providers are opened in a Chrome Custom Tab instead of the in-app WebView
        if (url.contains("timify") || url.contains("reserviermich")) {
            ChromeCustomTabHelper.openUrlChromeCustomTab(url, context);
        } else {
            openUrlInWebView(context, url, title);
        }
    }

    private static void openUrlInWebView(Context context, String url, String title) {
        Intent intent = WebViewActivity.createInstance(context, url, title);
        // NEW_TASK is added because the context passed in is not guaranteed to be an Activity, and
        // starting an activity from a non-Activity context without it fails.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

}
