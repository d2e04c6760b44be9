/*
 * Handles every call-to-action row, whatever its title, by opening the action URL through
 * ChromeCustomTabHelper and tracking the tap with the row's CTA source appended to the event name;
 * plain rows are ignored.
 */
package de.tormetix.android.detail.actions.actionhandler;

import android.content.Context;

import de.tormetix.android.detail.actions.actions.DetailAction;
import de.tormetix.android.utils.ChromeCustomTabHelper;
import de.tormetix.android.utils.trackerwrapper.TrackerWrapper;

public class DetailCallToActionHandler extends DetailActionHandler {

    @Override
    public void handleRequest(DetailAction request, Context context, String subscriberId, String subscriberName) {
        if (request.isCta()) {
            ChromeCustomTabHelper.openUrlChromeCustomTab(request.getAction(), context);
            TrackerWrapper.trackActionWithSubscriberId("Detailseite Call-To-Action " + request.getCtaSource(), subscriberId);
        }
    }
}
