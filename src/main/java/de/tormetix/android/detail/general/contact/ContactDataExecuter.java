/*
 * Turns a tapped contact entry into an action by passing it to seven handlers in a fixed order:
 * phone, address, mail, online shop, website, community and public transport. Each handler
 * receives every request and acts only when the entry's type equals its own value. The seven
 * values differ, so at most one handler fires per tap, and FAX and MESSENGER entries match none. A
 * fresh handler list is built on each call.
 */
package de.tormetix.android.detail.general.contact;

import android.content.Context;

import de.tormetix.android.detail.general.contact.handler.ContactDataActionHandler;
import de.tormetix.android.detail.general.contact.handler.ContactDataAddressHandler;
import de.tormetix.android.detail.general.contact.handler.ContactDataBusAndTrainHandler;
import de.tormetix.android.detail.general.contact.handler.ContactDataCommunityHandler;
import de.tormetix.android.detail.general.contact.handler.ContactDataMailHandler;
import de.tormetix.android.detail.general.contact.handler.ContactDataOnlineshopHandler;
import de.tormetix.android.detail.general.contact.handler.ContactDataPhoneCallHandler;
import de.tormetix.android.detail.general.contact.handler.ContactDataWebsiteHandler;
import de.tormetix.android.map.marker.MapMarker;

import java.util.ArrayList;

class ContactDataExecuter {

    static void executeAction(final ContactData data, final MapMarker mapMarker, final Context context) {
        ArrayList<ContactDataActionHandler> actionHandlerList = setupChain();

        // The loop never stops early, so every handler runs its type check even after one has
        // acted.
        for (ContactDataActionHandler handler : actionHandlerList) {
            handler.handleRequest(data, mapMarker, context);
        }
    }

    /**
     * A new entry type gets a tap action only once a handler for it is added to this list.
     */
    private static ArrayList<ContactDataActionHandler> setupChain() {
        ArrayList<ContactDataActionHandler> actionHandlerList = new ArrayList<>();

        actionHandlerList.add(new ContactDataPhoneCallHandler());
        actionHandlerList.add(new ContactDataAddressHandler());
        actionHandlerList.add(new ContactDataMailHandler());
        actionHandlerList.add(new ContactDataOnlineshopHandler());
        actionHandlerList.add(new ContactDataWebsiteHandler());
        actionHandlerList.add(new ContactDataCommunityHandler());
        actionHandlerList.add(new ContactDataBusAndTrainHandler());

        return actionHandlerList;
    }
}
