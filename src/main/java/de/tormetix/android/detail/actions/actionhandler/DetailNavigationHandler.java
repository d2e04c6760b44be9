/*
 * Handles the route row: its action string is parsed as a URI and opened with ACTION_VIEW, where
 * startActivity throws ActivityNotFoundException if no app can view it, then the tap is tracked
 * under the subscriber id.
 */
package de.tormetix.android.detail.actions.actionhandler;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import de.tormetix.android.R;
import de.tormetix.android.detail.actions.actions.DetailAction;
import de.tormetix.android.utils.trackerwrapper.TrackerWrapper;

public class DetailNavigationHandler extends DetailActionHandler {

    @Override
    public void handleRequest(DetailAction request, Context context, String subscriberId, String subscriberName) {
        if (isAction(request, context, R.string.native_detail_action_navigate)) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(request.getAction())));
            TrackerWrapper.trackActionWithSubscriberId("Detailseite Aktionen Route", subscriberId);
        }
    }
}
