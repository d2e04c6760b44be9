/*
 * Holds a version number and mocked contacts, with an empty array rather than null as the default.
 */
package de.evlavo.cdand.sdk.model;

public class MockedContacts {

    private MockedContact[] contacts = new MockedContact[0];
    private int version;

    public MockedContact[] getContacts() {
        return contacts;
    }

    public int getVersion() {
        return version;
    }
}
