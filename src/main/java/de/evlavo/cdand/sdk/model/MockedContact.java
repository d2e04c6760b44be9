package de.evlavo.cdand.sdk.model;

import de.evlavo.cdand.model.api.ContactAO;

/**
 * A contact of the testing screen; label names the string resource that describes it.
 */
public class MockedContact extends ContactAO {
    private String label;

    public String getLabel() {
        return label;
    }
}
