/*
 * Opens a WebViewActivity page for the first call-to-action whose getQuelle() equals "doxter",
 * with the URL taken from the BASE_URL_DOXTER template formatted with that entry's id.
 */
package de.tormetix.android.views.adapters.handler.calltoaction;

import android.content.Context;

import de.tormetix.android.R;
import de.tormetix.android.webview.WebViewActivity;
import de.tormetix.restview2.dto.teilnehmer.CallToActionDTO;
import de.tormetix.restview2.dto.teilnehmer.TeilnehmerDTO;

public class DoxterCallToActionHandler extends AbstractCallToActionHandler {


    @Override
    public String getButtonTitle(Context context) {
        return context.getString(R.string.call_to_action_doxter);
    }

    @Override
    public void handle(Context context, TeilnehmerDTO teilnehmer) {
        // Tracking runs before the loop, so a tap is counted even if no entry matches.
        trackAction("Doxter");
        for(CallToActionDTO cta : teilnehmer.getCallToActions()){
            if(getPartnerName().equals(cta.getQuelle())) {
                // The page title reuses getButtonTitle, so the screen carries the same label as
                // the button that opened it.
                context.startActivity(WebViewActivity.createInstance(context, String.format(context.getString(R.string.BASE_URL_DOXTER), cta.getId()), getButtonTitle(context)));
                break;
            }
        }
    }

    @Override
    public String getPartnerName() {
        return "doxter";
    }
}
