/*
 * Value holder for one place entry with name, seoName and kgs strings, each replaceable through
 * its setter.
 */
package de.tormetix.restview2.dto.staedteseiten;

public class StadtMitNameUndNormDTO {

    /**
     * Argument order is name, kgs, seoName, which differs from the field order; swapping the last
     * two compiles but mixes up kgs and seoName.
     */
    public StadtMitNameUndNormDTO(final String pName, final String pKgs, final String pSeoName) {
        this.name = pName;
        this.seoName = pSeoName;
        this.kgs = pKgs;
    }

    private String name;
    private String seoName;
    private String kgs;

    public String getName() {
        return this.name;
    }

    public String getSeoName() {
        return this.seoName;
    }

    public String getKgs() {
        return this.kgs;
    }

    public void setName(final String pData) {
        this.name = pData;
    }

    public void setSeoName(final String pData) {
        this.seoName = pData;
    }

    public void setKgs(final String pData) {
        this.kgs = pData;
    }

}
