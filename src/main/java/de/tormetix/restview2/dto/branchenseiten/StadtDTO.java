/*
 * Holds one city link: its display name, its SEO form and the URL of its result list.
 */
package de.tormetix.restview2.dto.branchenseiten;

public class StadtDTO {
    private String ortBezeichnung;

    private String seoOrt;

    private String trefferlistenUrl;

    /**
     * The bean property is ort, backed by the field ortBezeichnung, so anything reading bean
     * properties sees ort, not ortBezeichnung.
     */
    public void setOrt(String ort) {
        this.ortBezeichnung = ort;
    }

    public String getOrt() {
        return ortBezeichnung;
    }

    public String getTrefferlistenUrl() {
        return trefferlistenUrl;
    }

    public void setTrefferlistenUrl(String trefferlistenUrl) {
        this.trefferlistenUrl = trefferlistenUrl;
    }

    public String getSeoOrt() {
        return seoOrt;
    }

    public void setSeoOrt(String seoOrt) {
        this.seoOrt = seoOrt;
    }
}
