/*
 * Read-side view of a RawEvent after mapping. Category, action, label, contact index and phone
 * number are delegated to the wrapped RawEvent. On top of that it holds the deserialized remote
 * contacts, the decoded raw contact strings and the phone number chosen by SdkEventMapper.
 * SdkEventHandler reads it to find the contact an action applies to.
 */
package de.evlavo.cdand.sdk.model.event;

import de.evlavo.cdand.model.RemoteContact;

import java.util.List;

public class SdkEvent {

    private RawEvent rawEvent;

    private List<String> rawContacts;

    private List<RemoteContact> remoteContacts;

    private String relevantPhoneNumber;

    public SdkEvent(RawEvent rawEvent, String relevantPhoneNumber, List<RemoteContact> remoteContacts, List<String> rawContacts) {
        super();

        this.rawEvent = rawEvent;
        this.rawContacts = rawContacts;
        this.remoteContacts = remoteContacts;
        this.relevantPhoneNumber = relevantPhoneNumber;
    }

    public Action getAction() {
        return rawEvent.getAction();
    }

    public Category getCategory() {
        return rawEvent.getCategory();
    }

    public int getContactIndex() {
        return rawEvent.getContactIndex();
    }

    public Label getLabel() {
        return rawEvent.getLabel();
    }

    public String getPhoneNumber() {
        return rawEvent.getPhoneNumber();
    }

    public List<String> getRawContacts() {
        return rawContacts;
    }

    public String getRelevantPhoneNumber() {
        return relevantPhoneNumber;
    }

    /**
     * Uses the raw event's contact index to pick an entry; returns null only when no raw contacts
     * were decoded, and otherwise expects the index to lie within the list.
     */
    public String getRelevantRawContact() {
        return getRawContacts() != null ? getRawContacts().get(getContactIndex()) : null;
    }

    public List<RemoteContact> getRemoteContacts() {
        return remoteContacts;
    }

}
