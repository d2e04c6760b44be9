/*
 * Opens a WebViewActivity page for the first call-to-action whose getQuelle() equals
 * "arzttermine", building the URL from the URL_DATE_A_DOCTOR template and two parts of that
 * entry's id.
 */
package de.tormetix.android.views.adapters.handler.calltoaction;

import android.content.Context;

import de.tormetix.android.R;
import de.tormetix.android.webview.WebViewActivity;
import de.tormetix.restview2.dto.teilnehmer.CallToActionDTO;
import de.tormetix.restview2.dto.teilnehmer.TeilnehmerDTO;

public class DoctorDateCallToActionHandler extends AbstractCallToActionHandler {


    @Override
    public String getButtonTitle(Context context) {
        return context.getString(R.string.call_to_action_doctor_date);
    }

    @Override
    public void handle(Context context, TeilnehmerDTO teilnehmer) {
        trackAction("Doktor");
        for(CallToActionDTO cta : teilnehmer.getCallToActions()){
            if(getPartnerName().equals(cta.getQuelle())) {
                // The id must hold at least two colon-separated parts: "12:34" fills the template
                // with "12" and then "34", and any part after the second is ignored.
                String[] ids = cta.getId().split(":");
                context.startActivity(WebViewActivity.createInstance(context, String.format(context.getString(R.string.URL_DATE_A_DOCTOR), ids[0], ids[1]), context.getString(R.string.arzttermin_title)));
                break;
            }
        }
    }

    @Override
    public String getPartnerName() {
        return "arzttermine";
    }
}
