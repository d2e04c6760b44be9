/*
 * Decides whether the detail header offers the subscriber's website. It wires the website icon and
 * its text to the same three steps: start the local push countdown, open the URL of the first web
 * address, and track the action.
 */
package de.tormetix.android.detail.header.actionbar.website;

import android.content.Context;
import android.text.TextUtils;
import android.widget.FrameLayout;

import de.tormetix.android.utils.localpush.LocalPush;
import de.tormetix.android.utils.trackerwrapper.TrackerWrapper;
import de.tormetix.restview2.dto.teilnehmer.KontaktDTO;
import de.tormetix.restview2.dto.teilnehmer.TeilnehmerDTO;

public class WebsiteClickHandler {
    public static void setupWebsiteButton(FrameLayout includeWebsiteImageView, FrameLayout includeWebsiteTextLayout, TeilnehmerDTO teilnehmerDTO, Context context) {
        setupWebsiteButtonClickListener(includeWebsiteImageView, teilnehmerDTO, context);
        setupWebsiteTextClickListener(includeWebsiteTextLayout, teilnehmerDTO, context);
    }

    public static boolean shouldEnableWebsiteButton(TeilnehmerDTO teilnehmerDTO) {
        KontaktDTO kontaktDTO = teilnehmerDTO.getKontakt();
        // Only the first web address counts. If its URL is empty, later entries do not enable the
        // button.
        return kontaktDTO != null ? ! TextUtils.isEmpty(WebsiteHandler.getWebsiteUrl(kontaktDTO)) : false;
    }

    private static void setupWebsiteButtonClickListener(FrameLayout includeWebsiteImageView, final TeilnehmerDTO teilnehmerDTO, final Context context) {
        includeWebsiteImageView.setOnClickListener(view -> {
            LocalPush.startCountdownForLocalPush(context, teilnehmerDTO.getId(), teilnehmerDTO.getAnzeigeName());
            // An empty URL opens nothing. A URL without a scheme gets an http prefix before the
            // view intent is started.
            WebsiteHandler.openSubscriberWebsite(teilnehmerDTO, context);
            TrackerWrapper.trackActionWithSubscriberId("Detailseite Webadresse", teilnehmerDTO.getId());
        });
    }

    private static void setupWebsiteTextClickListener(FrameLayout includeWebsiteTextLayout, final TeilnehmerDTO teilnehmerDTO, final Context context) {
        includeWebsiteTextLayout.setOnClickListener(view -> {
            LocalPush.startCountdownForLocalPush(context, teilnehmerDTO.getId(), teilnehmerDTO.getAnzeigeName());
            // Repeats the icon listener step for step, so both must change together to keep the
            // icon and the text behaving alike.
            WebsiteHandler.openSubscriberWebsite(teilnehmerDTO, context);
            TrackerWrapper.trackActionWithSubscriberId("Detailseite Webadresse", teilnehmerDTO.getId());
        });
    }
}
