package de.tormetix.android.detail.actions.actionhandler;

import android.content.Context;

import de.tormetix.android.detail.actions.actions.DetailAction;

/**
 * One link of the action chain of the detail page. Each handler acts only on the row it stands for
 * (found by its title, or as a call-to-action) and ignores every other request.
 */
public abstract class DetailActionHandler {

    public abstract void handleRequest(final DetailAction request, final Context context,
                                       final String subscriberId, final String subscriberName);

    /**
     * True for the plain row whose title is the given string resource.
     */
    static boolean isAction(DetailAction request, Context context, int titleRes) {
        return !request.isCta() && context.getString(titleRes).equals(request.getActionTitle());
    }
}
