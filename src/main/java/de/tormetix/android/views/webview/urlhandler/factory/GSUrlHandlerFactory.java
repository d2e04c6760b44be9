package de.tormetix.android.views.webview.urlhandler.factory;

import de.tormetix.android.views.webview.urlhandler.ASBUrlHandler;
import de.tormetix.android.views.webview.urlhandler.AbstractUrlHandler;
import de.tormetix.android.views.webview.urlhandler.GSChangeSubscriberHandler;
import de.tormetix.android.views.webview.urlhandler.GSCloseUrlHandler;
import de.tormetix.android.views.webview.urlhandler.GSEmailUrlHandler;
import de.tormetix.android.views.webview.urlhandler.GSMapUrlHandler;
import de.tormetix.android.views.webview.urlhandler.GSOnLoadUrlHandler;
import de.tormetix.android.views.webview.urlhandler.GSSaveToAddressBookUrlHandler;
import de.tormetix.android.views.webview.urlhandler.GSShareUrlHandler;
import de.tormetix.android.views.webview.urlhandler.GSStartNavigationHandler;
import de.tormetix.android.views.webview.urlhandler.GSTrackUrlHandler;
import de.tormetix.android.views.webview.urlhandler.GSWebUrlHandler;
import de.tormetix.android.views.webview.urlhandler.MailUrlHandler;
import de.tormetix.android.views.webview.urlhandler.TelUrlHandler;

/**
 * This class can be used to create URL handlers for the GS apps.
 */
public class GSUrlHandlerFactory extends AbstractUrlHandlerFactory {

    /**
     * Creates new handlers and stores them in a static array for further reuse.
     */
    private static AbstractUrlHandler[] handlers = {
            new TelUrlHandler(),
            new GSWebUrlHandler(),
            new GSEmailUrlHandler(),
            new GSShareUrlHandler(),
            new GSMapUrlHandler(),
            new MailUrlHandler(),
            new GSSaveToAddressBookUrlHandler(),
            new GSTrackUrlHandler(),
            new GSCloseUrlHandler(),
            new GSOnLoadUrlHandler(),
            new GSChangeSubscriberHandler(),
            new GSStartNavigationHandler(),
            new ASBUrlHandler()};

    /**
     * Iterates over all previously created handler and registers them at the super class.
     */
    @Override
    protected void registerHandlers() {
        // Only static state is usable here, since this runs from the superclass constructor before
        // this class's instance fields are initialised. Every factory shares these same handler
        // instances, and each lookup overwrites the matched handler's context. Array order is
        // match order, so an earlier handler with an overlapping, shorter prefix shadows a later
        // one.
        for (AbstractUrlHandler handler : handlers) {
            registerHandler(handler);
        }
    }
}
