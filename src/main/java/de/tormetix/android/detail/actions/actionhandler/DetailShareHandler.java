/*
 * Handles the share row with a plain-text ACTION_SEND intent, shown in a chooser titled with the
 * same string as the row, then tracks the tap under the subscriber id.
 */
package de.tormetix.android.detail.actions.actionhandler;

import android.content.Context;
import android.content.Intent;
import de.tormetix.android.R;
import de.tormetix.android.detail.actions.actions.DetailAction;
import de.tormetix.android.utils.trackerwrapper.TrackerWrapper;

public class DetailShareHandler extends DetailActionHandler {

    @Override
    public void handleRequest(DetailAction request, Context context, String subscriberId, String subscriberName) {
        if (isAction(request, context, R.string.native_detail_share)) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, subscriberName);
            // The shared text is the subscriber name, a line break and the action string, so
            // "Bakery" appears on the first line and the action on the second; the name alone is
            // the subject.
            shareIntent.putExtra(Intent.EXTRA_TEXT, subscriberName + "\n" + request.getAction());
            context.startActivity(Intent.createChooser(shareIntent, context.getString(R.string.native_detail_share)));
            TrackerWrapper.trackActionWithSubscriberId("Detailseite Teilen", subscriberId);
        }
    }
}
