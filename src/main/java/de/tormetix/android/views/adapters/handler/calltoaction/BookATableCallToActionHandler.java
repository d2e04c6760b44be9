/*
 * Opens the booking page for the first of a subscriber's call-to-actions whose getQuelle() equals
 * "bookatable", filling the URL_BOOK_A_TABLE string template with that entry's id and showing it
 * in WebViewActivity.
 */
package de.tormetix.android.views.adapters.handler.calltoaction;

import android.content.Context;

import de.tormetix.android.R;
import de.tormetix.android.webview.WebViewActivity;
import de.tormetix.restview2.dto.teilnehmer.CallToActionDTO;
import de.tormetix.restview2.dto.teilnehmer.TeilnehmerDTO;

public class BookATableCallToActionHandler extends AbstractCallToActionHandler {


    @Override
    public String getButtonTitle(Context context) {
        return context.getString(R.string.call_to_action_live_booking);
    }

    @Override
    public void handle(Context context, TeilnehmerDTO teilnehmer) {
        // The tap is tracked before the search, so it is recorded even when no entry matches and
        // nothing opens; only the first match is used because of the break.
        trackAction("Tisch Bookable");
        for(CallToActionDTO cta : teilnehmer.getCallToActions()){
            if(getPartnerName().equals(cta.getQuelle())) {
                context.startActivity(WebViewActivity.createInstance(context, String.format(context.getString(R.string.URL_BOOK_A_TABLE), cta.getId()), context.getString(R.string.bookatable_title)));
                break;
            }
        }
    }

    @Override
    public String getPartnerName() {
        return "bookatable";
    }
}
