/*
 * Picks the deeplink handler whose deeplink string equals a URI host, falling back to a new
 * OpenAppHandler. The handler instances live in one static array created with the class, so every
 * factory instance and every lookup shares them. A matched handler gets the caller's context on
 * each lookup, replacing any earlier one.
 */
package de.tormetix.android.utils.splashscreenintenthandler.deeplinks;

import android.annotation.SuppressLint;
import android.content.Context;

import de.tormetix.android.utils.splashscreenintenthandler.deeplinks.handler.AbstractDeeplinkHandler;
import de.tormetix.android.utils.splashscreenintenthandler.deeplinks.handler.DefaultSearchGeolocationHandler;
import de.tormetix.android.utils.splashscreenintenthandler.deeplinks.handler.DefaultSearchHandler;
import de.tormetix.android.utils.splashscreenintenthandler.deeplinks.handler.DetailSearchHandler;
import de.tormetix.android.utils.splashscreenintenthandler.deeplinks.handler.IdnSearchGeolocationHandler;
import de.tormetix.android.utils.splashscreenintenthandler.deeplinks.handler.IdnSearchHandler;
import de.tormetix.android.utils.splashscreenintenthandler.deeplinks.handler.OpenAppHandler;
import de.tormetix.android.utils.splashscreenintenthandler.deeplinks.handler.OpenNavWithinAppHandler;
import de.tormetix.android.utils.splashscreenintenthandler.deeplinks.handler.OpenUrlHandler;
import de.tormetix.android.utils.splashscreenintenthandler.deeplinks.handler.RubricSearchGeolocationHandler;
import de.tormetix.android.utils.splashscreenintenthandler.deeplinks.handler.RubricSearchHandler;
import de.tormetix.android.utils.splashscreenintenthandler.deeplinks.handler.ThemeSearchGeolocationHandler;
import de.tormetix.android.utils.splashscreenintenthandler.deeplinks.handler.ThemeSearchHandler;

/**
 * Factory to create the proper deeplink-handler.
 */
@SuppressWarnings("FieldCanBeLocal")
public class DeeplinkHandlerFactory {

    /**
     * Static and overwritten on every lookup, so it holds only the handler returned last.
     */
    @SuppressLint("StaticFieldLeak") private static AbstractDeeplinkHandler openAppHandler;
    /**
     * Order decides ties: if two handlers report the same deeplink, the earlier entry wins because
     * the loop stops at the first match.
     */
    private static AbstractDeeplinkHandler[] deeplinkHandlers = {
            new OpenUrlHandler(),
            new OpenNavWithinAppHandler(),
            new DefaultSearchGeolocationHandler(),
            new DefaultSearchHandler(),
            new IdnSearchGeolocationHandler(),
            new IdnSearchHandler(),
            new RubricSearchGeolocationHandler(),
            new RubricSearchHandler(),
            new ThemeSearchGeolocationHandler(),
            new ThemeSearchHandler(),
            new DetailSearchHandler()
    };

    /**
     * Method to get the correct deep-link-handler by the host of the deep-link.
     * @param url deep-link-attribute without any parameters.
     * @return the proper deep-link-handler, or the default-handler if nothing is found
     */
    public AbstractDeeplinkHandler getHandlerFromURL(String url, Context context) {
        // The fallback for an unmatched host is a fresh instance each call; the loop below calls
        // setContext only on a matched handler.
        openAppHandler = new OpenAppHandler();
        for(AbstractDeeplinkHandler deeplinkHandler : deeplinkHandlers) {
            // An exact, case-sensitive comparison; url must not be null, and the callers in this
            // package only get here with a non-null host.
            if(url.equals(deeplinkHandler.getDeeplink(context))) {
                deeplinkHandler.setContext(context);
                openAppHandler = deeplinkHandler;
                break;
            }
        }
        return openAppHandler;
    }
}
