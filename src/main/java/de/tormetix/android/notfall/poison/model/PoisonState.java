/*
 * Mutable holder for a region's name and its poison-emergency phone number.
 */
package de.tormetix.android.notfall.poison.model;

public class PoisonState {

    private String stateName;
    private String statePhoneNumber;

    public PoisonState(String stateName, String statePhoneNumber) {
        this.stateName = stateName;
        this.statePhoneNumber = statePhoneNumber;
    }

    /**
     * Sets both fields to empty strings rather than null. This is the value used when no location
     * is available.
     */
    public PoisonState() {
        this.stateName = "";
        this.statePhoneNumber = "";
    }

    public String getStateName() {
        return stateName;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

    public String getStatePhoneNumber() {
        return statePhoneNumber;
    }

    public void setStatePhoneNumber(String statePhoneNumber) {
        this.statePhoneNumber = statePhoneNumber;
    }

}
