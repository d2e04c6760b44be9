/*
 * Runs a clicked detail action through a fixed chain of handlers. executeAction builds a new chain
 * on every call and passes the action, the context and the subscriber id and name to all eleven
 * handlers in turn. The loop never stops early, so which handler responds depends on the handlers
 * themselves.
 */
package de.tormetix.android.detail.actions;

import android.content.Context;

import de.tormetix.android.detail.actions.actionhandler.DetailActionHandler;
import de.tormetix.android.detail.actions.actionhandler.DetailBusAndTrainHandler;
import de.tormetix.android.detail.actions.actionhandler.DetailCallToActionHandler;
import de.tormetix.android.detail.actions.actionhandler.DetailFacebookHandler;
import de.tormetix.android.detail.actions.actionhandler.DetailFavoriteHandler;
import de.tormetix.android.detail.actions.actionhandler.DetailMailHandler;
import de.tormetix.android.detail.actions.actionhandler.DetailNavigationHandler;
import de.tormetix.android.detail.actions.actionhandler.DetailOpenWebsiteHandler;
import de.tormetix.android.detail.actions.actionhandler.DetailPhonecallHandler;
import de.tormetix.android.detail.actions.actionhandler.DetailSaveToAddressbook;
import de.tormetix.android.detail.actions.actionhandler.DetailShareHandler;
import de.tormetix.android.detail.actions.actionhandler.DetailWebshopHandler;
import de.tormetix.android.detail.actions.actions.DetailAction;

import java.util.ArrayList;

class DetailActionExecuter
{

    static void executeAction(DetailAction detailAction, final Context context, final String subscriberId, final String subscriberName)
    {
        // The chain is rebuilt per click. No handler instance or state carries over from one click
        // to the next.
        ArrayList<DetailActionHandler> chain = setupChain();
        for (DetailActionHandler handler : chain)
        {
            // There is no break, so every handler sees the action even after an earlier one has
            // dealt with it.
            handler.handleRequest(detailAction, context, subscriberId, subscriberName);
        }
    }

    /**
     * The handler order mirrors the order of the add calls in
     * DetailActionBundleHelper.createDetailActionsBundle: phone, navigation, public transport,
     * CTA, website, shop, Facebook, mail, favorite, share, address book.
     */
    private static ArrayList<DetailActionHandler> setupChain()
    {
        ArrayList<DetailActionHandler> mChainOfHandlers = new ArrayList<DetailActionHandler>();
        mChainOfHandlers.add(new DetailPhonecallHandler());
        mChainOfHandlers.add(new DetailNavigationHandler());
        mChainOfHandlers.add(new DetailBusAndTrainHandler());
        mChainOfHandlers.add(new DetailCallToActionHandler());
        mChainOfHandlers.add(new DetailOpenWebsiteHandler());
        mChainOfHandlers.add(new DetailWebshopHandler());
        mChainOfHandlers.add(new DetailFacebookHandler());
        mChainOfHandlers.add(new DetailMailHandler());
        mChainOfHandlers.add(new DetailFavoriteHandler());
        mChainOfHandlers.add(new DetailShareHandler());
        mChainOfHandlers.add(new DetailSaveToAddressbook());
        return mChainOfHandlers;
    }
}
