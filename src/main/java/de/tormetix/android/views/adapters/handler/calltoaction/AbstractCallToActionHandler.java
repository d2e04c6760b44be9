/*
 * Base for call-to-action handlers: subclasses give a button title, a partner name matched against
 * getQuelle() and the handle action, while this class reports taps to TrackerWrapper for the
 * subscriber set beforehand.
 */
package de.tormetix.android.views.adapters.handler.calltoaction;

import android.content.Context;

import de.tormetix.android.utils.trackerwrapper.TrackerWrapper;
import de.tormetix.restview2.dto.teilnehmer.TeilnehmerDTO;

public abstract class AbstractCallToActionHandler {

    protected TeilnehmerDTO subscriber;

    public void setSubscriber(TeilnehmerDTO subscriber) {
        this.subscriber = subscriber;
    }

    /**
     * setSubscriber must run first because subscriber.getId() is read here; ortName "Doktor"
     * yields "Trefferliste Call-To-Action Doktor", which is sent once plain and once with the
     * subscriber id.
     */
    public void trackAction(String ortName){
        String trackName="Trefferliste Call-To-Action "+ortName;
        TrackerWrapper.trackAction(trackName);
        TrackerWrapper.trackActionWithSubscriberId(trackName, subscriber.getId());
    }

    public abstract String getButtonTitle(Context context);
    public abstract void handle(Context context, TeilnehmerDTO teilnehmer);

    /**
     * get the partner name which related to the handler, e.g: doxter, quandoo, resmio
     * @return
     */
    public abstract String getPartnerName();

}
