/*
 * Opens a WebViewActivity page for the first call-to-action whose getQuelle() equals "hrs".
 */
package de.tormetix.android.views.adapters.handler.calltoaction;

import android.content.Context;

import de.tormetix.android.R;
import de.tormetix.android.webview.WebViewActivity;
import de.tormetix.restview2.dto.teilnehmer.CallToActionDTO;
import de.tormetix.restview2.dto.teilnehmer.TeilnehmerDTO;

public class HrsCallToActionHandler extends AbstractCallToActionHandler {


    @Override
    public String getButtonTitle(Context context) {
        return context.getString(R.string.call_to_action_hrs_booking);
    }

    @Override
    public void handle(Context context, TeilnehmerDTO teilnehmer) {
        // Tracked before the search, so the tap counts even when nothing matches.
        trackAction("HRS");
        for(CallToActionDTO cta : teilnehmer.getCallToActions()){
            if(getPartnerName().equals(cta.getQuelle())) {
                // Unlike the template-based handlers, the URL is built by plain concatenation: id
                // "123" gives the BASE_URL_HRS string followed directly by "123", so the base
                // string must end where the id belongs.
                context.startActivity(WebViewActivity.createInstance(context, context.getString(R.string.BASE_URL_HRS) + cta.getId(), context.getString(R.string.hrs_title)));
                break;
            }
        }
    }

    @Override
    public String getPartnerName() {
        return "hrs";
    }
}
