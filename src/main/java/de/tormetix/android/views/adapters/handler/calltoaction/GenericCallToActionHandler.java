/*
 * Works on the one call-to-action passed to the constructor instead of searching by partner name.
 * Its getBezeichnung() serves as both the button title and the page title, and handle tracks the
 * tap and then opens its URL in one of two ways or shows a toast.
 */
package de.tormetix.android.views.adapters.handler.calltoaction;

import android.content.Context;
import android.text.TextUtils;

import de.tormetix.android.R;
import de.tormetix.android.utils.ChromeCustomTabHelper;
import de.tormetix.android.utils.ToastMaker;
import de.tormetix.android.webview.WebViewActivity;
import de.tormetix.restview2.dto.teilnehmer.CallToActionDTO;
import de.tormetix.restview2.dto.teilnehmer.TeilnehmerDTO;

public class GenericCallToActionHandler extends AbstractCallToActionHandler {
    private CallToActionDTO ctaButton;

    public GenericCallToActionHandler(CallToActionDTO ctaButton) {
        this.ctaButton = ctaButton;
    }


    @Override
    public String getButtonTitle(Context context) {
        return ctaButton.getBezeichnung();
    }

    @Override
    public void handle(Context context, TeilnehmerDTO teilnehmer) {
        // The tracked name falls back to getQuelle() when getWipeActionName() is null or empty.
        String actionName = TextUtils.isEmpty(ctaButton.getWipeActionName())?
                ctaButton.getQuelle(): ctaButton.getWipeActionName();
        trackAction(actionName);
        openUrl(context);
    }

    private void openUrl(Context context) {
        if(ctaButton.getUrl() == null){
            ToastMaker.showToastAtBottom(context, context.getString(R.string.malformed_url));
            return ;
        }
        // URLs containing either listed substring, matched anywhere in the URL, go to
        // ChromeCustomTabHelper instead of the in-app WebViewActivity.
        if(ctaButton.getUrl().contains("timify") || ctaButton.getUrl().contains("reserviermich")){
            ChromeCustomTabHelper.openUrlChromeCustomTab(ctaButton.getUrl(), context);
            return;
        }
        context.startActivity(WebViewActivity.createInstance(context, ctaButton.getUrl(), ctaButton.getBezeichnung()));
    }

    @Override
    public String getPartnerName() {
        return null;
    }
}
