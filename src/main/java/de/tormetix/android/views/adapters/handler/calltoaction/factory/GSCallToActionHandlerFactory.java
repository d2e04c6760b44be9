/*
 * Chooses the call-to-action handler for a subscriber by scanning a fixed list of partner handlers
 * in priority order. The first handler whose partner name appears with a non-null id among the
 * subscriber's call-to-actions wins; failing that, a GenericCallToActionHandler wraps the first
 * call-to-action, and with no call-to-actions the result is null. The static array is only used to
 * read partner names, and every returned handler is a new instance that then receives the
 * subscriber.
 */
package de.tormetix.android.views.adapters.handler.calltoaction.factory;

import de.tormetix.android.views.adapters.handler.calltoaction.AbstractCallToActionHandler;
import de.tormetix.android.views.adapters.handler.calltoaction.BookATableCallToActionHandler;
import de.tormetix.android.views.adapters.handler.calltoaction.DoctorDateCallToActionHandler;
import de.tormetix.android.views.adapters.handler.calltoaction.DoxterCallToActionHandler;
import de.tormetix.android.views.adapters.handler.calltoaction.GenericCallToActionHandler;
import de.tormetix.android.views.adapters.handler.calltoaction.HrsCallToActionHandler;
import de.tormetix.android.views.adapters.handler.calltoaction.QuandooCallToActionHandler;
import de.tormetix.android.views.adapters.handler.calltoaction.ResmioCallToActionHandler;
import de.tormetix.restview2.dto.teilnehmer.CallToActionDTO;
import de.tormetix.restview2.dto.teilnehmer.TeilnehmerDTO;

/**
 * Factory Class for Call-to-Action Handler
 */
public class GSCallToActionHandlerFactory extends AbstractCallToActionHandlerFactory {
    /**
     * These constants repeat the getPartnerName values of the matching handlers, but the selection
     * code reads names from the handlers themselves, not from these constants.
     */
    public static final String DOCTOR_DATE = "arzttermine";
    public static final String DOXTER = "doxter";
    public static final String HRS = "hrs";
    public static final String BOOK_A_TABLE = "bookatable";
    public static final String RESMIO = "resmio";
    public static final String QUANDOO = "quandoo";

    /** list of all handlers, sorted by priority*/
    private static AbstractCallToActionHandler[] callToActionHandlers = createHandlers();

    /** new instances of all handlers, sorted by priority*/
    private static AbstractCallToActionHandler[] createHandlers() {
        // Array order is the priority: a subscriber with entries for both "hrs" and "resmio" gets
        // HrsCallToActionHandler at index 2, not ResmioCallToActionHandler at index 4.
        return new AbstractCallToActionHandler[]{
            new DoxterCallToActionHandler(), new DoctorDateCallToActionHandler(), new HrsCallToActionHandler(), new BookATableCallToActionHandler(), new ResmioCallToActionHandler(), new QuandooCallToActionHandler()};
    }

    /**
     * check if there is a handler for the subscriber
     * @param teilnehmer
     * @return the handler, or null if the subscriber has no call-to-action
     */
    @Override
    public AbstractCallToActionHandler getHandlerFromSubscriber(TeilnehmerDTO teilnehmer) {
        AbstractCallToActionHandler handler = checkExternalPartners(teilnehmer, null);
        // Reached only when no partner matched, so an entry with an unknown source, or a known
        // source with a null id, leads here; the generic handler always takes get(0), whichever
        // entry failed the partner check.
        if(handler == null && teilnehmer.getCallToActions() != null&& !teilnehmer.getCallToActions().isEmpty()){
            CallToActionDTO ctaButton = teilnehmer.getCallToActions().get(0);
            handler = new GenericCallToActionHandler(ctaButton);
        }
        if(handler != null){
            // Setting the subscriber here lets trackAction read its id later.
            handler.setSubscriber(teilnehmer);
        }
        return handler;
    }

    private AbstractCallToActionHandler checkExternalPartners(TeilnehmerDTO teilnehmer, AbstractCallToActionHandler handler) {
        for (int i = 0; i < callToActionHandlers.length; i++){
            if(isAttributeExisting(teilnehmer, callToActionHandlers[i].getPartnerName())){
                // A fresh array is built and element i taken, so each caller gets its own instance
                // and setSubscriber never touches the shared static handlers; index i lines up
                // because both arrays come from createHandlers.
                return createHandlers()[i];
            }
        }
        return null;
    }

    /**
     * check if the subscriber has a call-to-action of the given source with an id
     *
     * @param teilnehmerDTO the subscriber
     * @return true, if such a call-to-action exists
     */
    private boolean isAttributeExisting(final TeilnehmerDTO teilnehmerDTO, final String elementName) {
        if (teilnehmerDTO.getCallToActions() == null || teilnehmerDTO.getCallToActions().isEmpty()) {
            return false;
        }
        for (int i = 0; i < teilnehmerDTO.getCallToActions().size(); i++) {
            if (teilnehmerDTO.getCallToActions().get(i).getQuelle()!=null && teilnehmerDTO.getCallToActions().get(i).getQuelle().equals(elementName) && teilnehmerDTO.getCallToActions().get(i).getId() != null) {
                return true;
            }
        }
        return false;
    }
}
