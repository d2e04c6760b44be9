package de.tormetix.android.searches.searchresults.resultlist.interfaces;

import de.tormetix.android.views.adapters.handler.calltoaction.AbstractCallToActionHandler;
import de.tormetix.restview2.dto.teilnehmer.TeilnehmerDTO;

/**
 * This listener will notify the activity if an item is clicked, the call button was hit...
 */
public interface SubscriberItemActionListener {

    /**
     * Will be fired if the user clicks on a subscriber item.
     *
     * @param subscriber
     *         Clicked subscriber.
     * @param clickedViewId
     *         The view id that was clicked.
     */
    void onListItemClick(final TeilnehmerDTO subscriber, final int clickedViewId);

    /**
     * Will be fired if the user long-clicks on a subscriber item.
     *
     * @param clickedViewId
     *         The view id that was clicked.
     */
    void onListItemLongClick(final int clickedViewId);

    /**
     * Will be fired if the user clicks on the dial button of an subscriber item.
     *
     * @param phoneNumber
     *         Number to dial.
     * @param clickedViewId
     *         The view id that was clicked.
     */
    void onDialButtonClicked(final String phoneNumber, final int clickedViewId);

    /**
     * Will be fired if the user clicks on the ratingbar of an subscriber item.
     *
     * @param clickedViewId
     *         The view id that was clicked.
     */
    void onRatingBarTouch(final int clickedViewId);

    /**
     * Will be fired if the user clicks on the cta button of an subscriber item.
     *
     * @param handler
     *         Interface of the handler class which handles the cta button click.
     * @param clickedViewId
     *         The view id that was clicked.
     */
    void onCallToActionButtonClicked(final AbstractCallToActionHandler handler, final int clickedViewId);

    /**
     * Will be fired if more data is requested for the list.
     */
    void onRequestMoreData();

    /**
     * Will be fired if the user clicks on the opening times of a subscriber item. Like most
     * callbacks here, it passes only the clicked view id and not the subscriber, so the
     * implementer has to work out the entry itself.
     */
    void onOpeningTimesClick(final int clickedViewId);
}
