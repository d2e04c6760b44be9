package de.tormetix.android.interfaces;

import android.content.Context;

import java.util.List;

/**
 * Interface to handle a suggestion list of strings that the user types in a views text input.
 *
 */
public interface AutoCompleteListProvider {
    /**
     * Evaluates the given input string and fills a list of suggestions.
     *
     * @param input               The string to evaluate.
     * @param viewId              The view for which the list is requested.
     * @param providerListener    The listener which will receive the callback after all suggest strings are evaluated.
     * @param callbackContext     The context helping the listener get back the appropriate connector.
     */
    public void getSuggestList(String input, int viewId, ListProviderListener providerListener, Context callbackContext);

    /**
     * As soon as this listener receives the callback the getSuggestList request will return.
     *
     */
    public interface ListProviderListener {
        /**
         * The callback that sends you back the compiled list of suggestions.
         *
         * @param list                The list of suggestions.
         */
        public void onListProviderResult(List list);
    }
}
