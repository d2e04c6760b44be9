package de.evlavo.cdand.model;

/**
 * Postal address of a remote contact as the web service sends it. Any field may be null.
 */
public class Address {
    private String city;
    private String postCode;

    public String getCity() {
        return city;
    }

    public String getPostCode() {
        return postCode;
    }
}
