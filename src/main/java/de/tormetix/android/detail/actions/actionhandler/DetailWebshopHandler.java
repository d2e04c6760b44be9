/*
 * Handles the online-shop row by opening its action URL through
 * DetailOpenWebsiteHandler.openBrowser, which shows a toast for empty or malformed URLs, and
 * tracks the tap as a shop action in either case.
 */
package de.tormetix.android.detail.actions.actionhandler;

import android.content.Context;

import de.tormetix.android.R;
import de.tormetix.android.detail.actions.actions.DetailAction;
import de.tormetix.android.utils.trackerwrapper.TrackerWrapper;

public class DetailWebshopHandler extends DetailActionHandler {

    @Override
    public void handleRequest(DetailAction request, Context context, String subscriberId, String subscriberName) {
        if (isAction(request, context, R.string.native_detail_online_shop)) {
            DetailOpenWebsiteHandler.openBrowser(request.getAction(), context);
            TrackerWrapper.trackActionWithSubscriberId("Detailseite Shop", subscriberId);
        }
    }
}
