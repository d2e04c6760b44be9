/*
 * Immutable holder for one normalized phone number, fixed at construction.
 */
package de.evlavo.cdand.model.api;

public class SpamNumberAO {

    private final String normalizedPhone;

    public SpamNumberAO(String normalizedPhone) {
        this.normalizedPhone = normalizedPhone;
    }

    public String getNormalizedPhone() {
        return normalizedPhone;
    }

}
