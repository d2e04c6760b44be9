/*
 * Carries one SDK event in serializable form. Category, action and label are fixed at
 * construction, while the contact index, phone number and JSON-serialized remote contacts are set
 * afterwards through setters. SdkEventMapper turns it into an SdkEvent for handling, and
 * TrackingEvent reduces it to plain name strings.
 */
package de.evlavo.cdand.sdk.model.event;

import java.io.Serializable;
import java.util.List;

public class RawEvent implements Serializable {

    /**
     * Index of the remote contact the event concerns; stays 0 unless set, which both
     * SdkEventMapper and TrackingEvent treat as no alternative contact.
     */
    private int contactIndex;

    private String phoneNumber;

    /**
     * JSON strings, one per remote contact, that SdkEventMapper deserializes in order; null means
     * the event carries no contacts.
     */
    private List<String> serializedRemoteContacts;

    private Category category;

    private Action action;

    private Label label;

    public RawEvent(Category category, Action action, Label label) {
        super();

        this.category = category;
        this.action = action;
        this.label = label;
    }

    public Action getAction() {
        return action;
    }

    public Category getCategory() {
        return category;
    }

    public int getContactIndex() {
        return contactIndex;
    }

    public Label getLabel() {
        return label;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public List<String> getSerializedRemoteContacts() {
        return serializedRemoteContacts;
    }

    public void setContactIndex(int contactIndex) {
        this.contactIndex = contactIndex;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setSerializedRemoteContacts(List<String> serializedRemoteContacts) {
        this.serializedRemoteContacts = serializedRemoteContacts;
    }

}
