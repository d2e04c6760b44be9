/*
 * Wires up the footer of a subscriber detail page: the publisher logo, the publisher link, the
 * free-entry offer link, the change-data button and the CTA reference. The constructor stores the
 * footer view, the subscriber and the context, then immediately runs every setup step, so the
 * fields must be assigned before setupViews is called. Each link opens a browser through
 * DetailOpenWebsiteHandler and records a tracking event with the subscriber id.
 */
package de.tormetix.android.detail.footer;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import de.tormetix.android.R;
import de.tormetix.android.detail.actions.actionhandler.DetailOpenWebsiteHandler;
import de.tormetix.android.utils.trackerwrapper.TrackerWrapper;
import de.tormetix.restview2.dto.teilnehmer.TeilnehmerDTO;

public class DetailFooterHandler {

    private View detailFooter;
    private TeilnehmerDTO subscriber;
    private Context context;

    public DetailFooterHandler(View detailFooter, TeilnehmerDTO subscriber, Context context) {
        this.detailFooter = detailFooter;
        this.subscriber = subscriber;
        this.context = context;
        setupViews();
    }

    private void setupViews() {
        setupPublisherLogo();
        setupWinClientsLink();
        setupFreeOfferLink();
        setupChangeDataBtn();
        setCtaReference();
    }

    private void setupPublisherLogo() {
        ImageView publisherLogo = detailFooter.findViewById(R.id.footer_publisher_logo);
        // If the publisher extra information is missing, a NullPointerException hides the logo
        // instead of loading it. Otherwise the logo is loaded as a GIF, with a progress animation
        // as the placeholder.
        try {
            String logoUrl = subscriber.getVerlagZusatzinformationen().getLogoUrl();
            Glide.with(context)
                    .asGif()
                    .load(logoUrl)
                    .placeholder(R.drawable.progress_animation)
                    .into(publisherLogo);
        } catch (NullPointerException e) {
            publisherLogo.setVisibility(View.GONE);
        }
    }

    private void setupWinClientsLink() {
        TextView winClients = detailFooter.findViewById(R.id.footer_win_clients);
        // If the publisher extra information is missing, the NullPointerException leaves the link
        // without a click listener. The URL is read once here and captured by the listener.
        try {
            String winClientsUrl = subscriber.getVerlagZusatzinformationen().getVerlagsUrl();
            winClients.setOnClickListener(view -> {
                DetailOpenWebsiteHandler.openBrowser(winClientsUrl, context);
                TrackerWrapper.trackActionWithSubscriberId("Detailseite Verlagsteaser", subscriber.getId());
            });
        } catch (NullPointerException e) {
            return;
        }
    }

    private void setupFreeOfferLink() {
        TextView freeOfferLink = detailFooter.findViewById(R.id.footer_free_entry_offer);
        String easyEntryUrl = context.getResources().getString(R.string.free_entry_offer);
        freeOfferLink.setOnClickListener(view -> {
            DetailOpenWebsiteHandler.openBrowser(easyEntryUrl, context);
            TrackerWrapper.trackActionWithSubscriberId("Detailseite Verlagsteaser Einstiegsangebot", subscriber.getId());
        });
    }

    private void setupChangeDataBtn() {
        Button changeDataBtn = detailFooter.findViewById(R.id.native_detail_footer_btn);
        // The subscriber id is appended directly to the resource URL, so that string must end
        // where the id belongs.
        String ugcUrl = context.getResources().getString(R.string.ugc_change_data) + subscriber.getId();
        changeDataBtn.setOnClickListener(view -> {
            DetailOpenWebsiteHandler.openBrowser(ugcUrl, context);
            TrackerWrapper.trackActionWithSubscriberId("Detailseite bearbeiten", subscriber.getId());
        });
    }

    private void setCtaReference() {
        // Shown only when the subscriber has at least one call to action; getCallToActions must
        // not return null here.
        if (!subscriber.getCallToActions().isEmpty()) {
            detailFooter.findViewById(R.id.native_detail_footer_cta_reference).setVisibility(View.VISIBLE);
        } else {
            detailFooter.findViewById(R.id.native_detail_footer_cta_reference).setVisibility(View.GONE);
        }
    }
}
