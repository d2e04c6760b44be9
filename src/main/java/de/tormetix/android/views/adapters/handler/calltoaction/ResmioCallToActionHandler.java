/*
 * Opens WebViewActivity for the first call-to-action whose getQuelle() equals "resmio", always
 * passing what HTMLTemplateProvider.getResmioSource builds from the entry's id; no URL is read
 * from the entry itself.
 */
package de.tormetix.android.views.adapters.handler.calltoaction;

import android.content.Context;
import android.content.Intent;

import de.tormetix.android.R;
import de.tormetix.android.utils.HTMLTemplateProvider;
import de.tormetix.android.webview.WebViewActivity;
import de.tormetix.restview2.dto.teilnehmer.CallToActionDTO;
import de.tormetix.restview2.dto.teilnehmer.TeilnehmerDTO;

public class ResmioCallToActionHandler extends AbstractCallToActionHandler {


    @Override
    public String getButtonTitle(Context context) {
        return context.getString(R.string.call_to_action_resmio);
    }

    @Override
    public void handle(Context context, TeilnehmerDTO teilnehmer) {
        // Tracked first, so the tap is counted even when no entry matches.
        trackAction("Resmio");
        for(CallToActionDTO cta : teilnehmer.getCallToActions()){
            if(getPartnerName().equals(cta.getQuelle())) {
                Intent intent = WebViewActivity.createInstance(context, HTMLTemplateProvider.getResmioSource(context, cta.getId()), context.getString(R.string.resmio_title));
                // Needed so startActivity works from a context that is not an Activity, since
                // Android requires the new-task flag there.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                break;
            }
        }
    }

    @Override
    public String getPartnerName() {
        return "resmio";
    }
}
