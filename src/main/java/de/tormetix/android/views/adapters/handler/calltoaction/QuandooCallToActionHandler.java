/*
 * Opens the first call-to-action whose getQuelle() equals "quandoo" in WebViewActivity, passing
 * either the entry's own URL or the value HTMLTemplateProvider builds from its id.
 */
package de.tormetix.android.views.adapters.handler.calltoaction;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import de.tormetix.android.R;
import de.tormetix.android.utils.HTMLTemplateProvider;
import de.tormetix.android.webview.WebViewActivity;
import de.tormetix.restview2.dto.teilnehmer.CallToActionDTO;
import de.tormetix.restview2.dto.teilnehmer.TeilnehmerDTO;

public class QuandooCallToActionHandler extends AbstractCallToActionHandler {


    @Override
    public String getButtonTitle(Context context) {
        return context.getString(R.string.call_to_action_quandoo);
    }

    @Override
    public void handle(Context context, TeilnehmerDTO teilnehmer) {
        trackAction("Quandoo");
        for(CallToActionDTO cta : teilnehmer.getCallToActions()){
            if(!getPartnerName().equals(cta.getQuelle())) {
                continue;
            }
            String url = cta.getUrl();
            // A null or empty getUrl() switches to HTMLTemplateProvider.getQuandooSource with the
            // entry's id; otherwise the URL is passed unchanged.
            Intent intent = WebViewActivity.createInstance(context, TextUtils.isEmpty(url)? HTMLTemplateProvider.getQuandooSource(context, cta.getId()):url, context.getString(R.string.quandoo_title));
            // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed when context is not an Activity,
            // which Android otherwise refuses.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            break;
        }
    }

    @Override
    public String getPartnerName() {
        return "quandoo";
    }
}
