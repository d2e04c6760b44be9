/*
 * Flattens a RawEvent into the enum names of its category, action and label for tracking; a null
 * enum leaves its field null.
 */
package de.evlavo.cdand.sdk.model.event;

public class TrackingEvent {

    private String category;

    private String action;

    private String label;

    public TrackingEvent(RawEvent sdkEvent) {
        super();

        if (sdkEvent.getCategory() != null) {
            this.category = sdkEvent.getCategory().name();
        }

        if (sdkEvent.getAction() != null) {
            this.action = sdkEvent.getAction().name();
        }

        if (sdkEvent.getLabel() != null) {
            this.label = sdkEvent.getLabel().name();

            // Alternative contacts get their index appended, so label SPAM with contact index 2
            // becomes SPAM_ALTERNATIVE_2; index 0 keeps the plain name.
            if (sdkEvent.getContactIndex() > 0) {
                this.label += "_ALTERNATIVE_" + sdkEvent.getContactIndex();
            }
        }
    }

}
