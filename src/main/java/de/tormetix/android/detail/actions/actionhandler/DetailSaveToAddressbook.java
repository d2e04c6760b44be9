/*
 * Handles the save-to-address-book row by starting the new-contact intent that the request
 * carries, then tracking the tap. The request for this row must be a DetailActionWithActionIntent;
 * any other type makes the cast throw ClassCastException.
 */
package de.tormetix.android.detail.actions.actionhandler;

import android.content.Context;
import de.tormetix.android.detail.actions.actions.DetailActionWithActionIntent;
import de.tormetix.android.R;
import de.tormetix.android.detail.actions.actions.DetailAction;
import de.tormetix.android.utils.trackerwrapper.TrackerWrapper;

public class DetailSaveToAddressbook extends DetailActionHandler {

    @Override
    public void handleRequest(DetailAction request, Context context, String subscriberId, String subscriberName) {
        if (isAction(request, context, R.string.native_detail_save_to_addressbook)) {
            context.startActivity(((DetailActionWithActionIntent) request).getNewContactIntent());
            TrackerWrapper.trackActionWithSubscriberId("Detailseite Adressbuch", subscriberId);
        }
    }
}
