/*
 * Picks the handler for a URL. Subclasses fill an ordered list through registerHandlers while the
 * factory is constructed. getHandlerFromURL then returns the first registered handler whose prefix
 * starts the URL, passing it the caller's Context, or a shared default handler when none matches.
 */
package de.tormetix.android.views.webview.urlhandler.factory;

import android.content.Context;

import de.tormetix.android.views.webview.urlhandler.AbstractUrlHandler;
import de.tormetix.android.views.webview.urlhandler.DefaultUrlHandler;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractUrlHandlerFactory {
    public static String TAG = AbstractUrlHandlerFactory.class.getSimpleName();
    private static AbstractUrlHandler defaultHandler = new DefaultUrlHandler();
    private List<AbstractUrlHandler> handlers;

    public AbstractUrlHandlerFactory() {
        handlers = new ArrayList<>();
        registerHandlers();
    }

    protected abstract void registerHandlers();

    protected void registerHandler(AbstractUrlHandler handler) {
        handlers.add(handler);
    }

    public AbstractUrlHandler getHandlerFromURL(String url, Context ctx) {
        for (AbstractUrlHandler h : handlers) {
            // Registration order settles overlaps. If "tel:" is registered before "tel:+49", the
            // URL "tel:+4930" goes to the "tel:" handler and the second is never reached.
            if (url.startsWith(h.getMatchingUrlPrefix())) {
                h.setContext(ctx);
                return h;
            }
        }
        return defaultHandler;
    }

}
