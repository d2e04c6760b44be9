package de.tormetix.android.views.adapters.handler.calltoaction.factory;

import de.tormetix.android.views.adapters.handler.calltoaction.AbstractCallToActionHandler;
import de.tormetix.restview2.dto.teilnehmer.TeilnehmerDTO;

/**
 * Chooses which call-to-action handler serves a subscriber.
 */
public abstract class AbstractCallToActionHandlerFactory {

    /**
     * @param teilnehmer
     * @return the call-to-action handler for the subscriber, or null
     */
    public abstract AbstractCallToActionHandler getHandlerFromSubscriber(TeilnehmerDTO teilnehmer);
}
