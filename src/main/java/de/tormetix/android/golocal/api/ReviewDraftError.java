/*
 * Holds the validation outcome of a review draft as one Error value per input area (ids, text,
 * stars, internal, input, location). ReviewDraftResponse keeps a list of these objects, and any
 * area that was never set stays null.
 */
package de.tormetix.android.golocal.api;

/**
 * This class represents the error object that is returned together with a
 * ReviewDraftResponse.
 */
public class ReviewDraftError {
    /**
     * The four outcomes an area can report; a null field, rather than one of these constants,
     * means no outcome was set for that area.
     */
    public enum Error {
        MANDATORY, INVALID, LOCATION_NOT_FOUND, NOT_ALLOWED
    }

    private Error IDS;
    private Error TEXT;
    private Error STARS;
    private Error INTERN;
    private Error INPUT;
    private Error LOCATION;

    public Error getIDS() {
        return IDS;
    }

    public void setIDS(Error IDS) {
        this.IDS = IDS;
    }

    public Error getTEXT() {
        return TEXT;
    }

    public void setTEXT(Error TEXT) {
        this.TEXT = TEXT;
    }

    public Error getSTARS() {
        return STARS;
    }

    public void setSTARS(Error STARS) {
        this.STARS = STARS;
    }

    public Error getINTERN() {
        return INTERN;
    }

    public void setINTERN(Error INTERN) {
        this.INTERN = INTERN;
    }

    public Error getINPUT() {
        return INPUT;
    }

    public void setINPUT(Error INPUT) {
        this.INPUT = INPUT;
    }

    public Error getLOCATION() {
        return LOCATION;
    }

    public void setLOCATION(Error location) {
        this.LOCATION = location;
    }
}
