/*
 * Holds string values that Gson fills from JSON, matching each key to a field of the same name,
 * with getters and setters to read or replace them afterwards. There is no logic here. Phone and
 * Tablet extend it without adding fields, so both parse exactly the same keys. A key missing from
 * the JSON leaves its field null, so any getter may return null.
 */
package de.tormetix.android.models.cms;

import com.google.gson.annotations.Expose;

public class CreemediaUrls {


    @Expose
    private String datenschutz;
    @Expose
    private String nutzungsbedingungen;
    @Expose
    private String reichweitenmessung;
    @Expose
    private String spracheingabe;
    @Expose
    private String lizenzbestimmungen;
    @Expose
    private String userFirstTimeInformation;
    @Expose
    private String uberDieseApp;
    @Expose
    private String impressum;
    @Expose
    private String dashboardBack;

    @Expose
    private String checklistenBack;

    @Expose
    private String schnellsuchenBack;

    @Expose
    private String benzinpreisBack;

    @Expose
    private String notfallBack;

    /**
     * The field name ends in an e while its accessors drop it, and Gson binds by field name, so
     * the JSON key read here is benzinpreise, not the accessor's name.
     */
    @Expose
    private String benzinpreise;

    /**
     * This field and ugcAdd have getters but no setters. Gson fills fields by reflection, so it
     * needs no setter to populate them.
     */
    @Expose
    private String feedback;

    @Expose
    private String ugcAdd;

    @Expose
    private String trefferlisteBack;

    @Expose
    private String featureAR;

    @Expose
    private String featureFuel;

    @Expose
    private String featureLocations;

    @Expose
    private String featureCash;

    @Expose
    private String homeAd;

    public String getFeedback() {
        return feedback;
    }

    public String getUgcAdd() {
        return ugcAdd;
    }

    public String getDashboardBack() {
        return dashboardBack;
    }

    /**
     * The setters let code overwrite a parsed value after deserialization; Gson writes the fields
     * directly and never calls these methods.
     */
    public void setDashboardBack(String dashboardBack) {
        this.dashboardBack = dashboardBack;
    }

    public String getChecklistenBack() {
        return checklistenBack;
    }

    public void setChecklistenBack(String checklistenBack) {
        this.checklistenBack = checklistenBack;
    }

    public String getSchnellsuchenBack() {
        return schnellsuchenBack;
    }

    public void setSchnellsuchenBack(String schnellsuchenBack) {
        this.schnellsuchenBack = schnellsuchenBack;
    }

    public String getBenzinpreisBack() {
        return benzinpreisBack;
    }

    public void setBenzinpreisBack(String benzinpreisBack) {
        this.benzinpreisBack = benzinpreisBack;
    }

    /**
     * Reads the benzinpreise field, despite the shorter method name.
     */
    public String getBenzinpreis() {
        return benzinpreise;
    }

    public void setBenzinpreis(String benzinpreis) {
        this.benzinpreise = benzinpreis;
    }

    public String getNotfallBack() {
        return notfallBack;
    }

    public void setNotfallBack(String notfallBack) {
        this.notfallBack = notfallBack;
    }

    public String getUberDieseApp() {
        return uberDieseApp;
    }

    public void setUberDieseApp(String uberDieseApp) {
        this.uberDieseApp = uberDieseApp;
    }

    public String getImpressum() {
        return impressum;
    }

    public void setImpressum(String impressum) {
        this.impressum = impressum;
    }

    public String getDatenschutz() {
        return datenschutz;
    }

    public void setDatenschutz(String datenschutz) {
        this.datenschutz = datenschutz;
    }

    public String getNutzungsbedingungen() {
        return nutzungsbedingungen;
    }

    public void setNutzungsbedingungen(String nutzungsbedingungen) {
        this.nutzungsbedingungen = nutzungsbedingungen;
    }

    public String getReichweitenmessung() {
        return reichweitenmessung;
    }

    public void setReichweitenmessung(String reichweitenmessung) {
        this.reichweitenmessung = reichweitenmessung;
    }

    public String getSpracheingabe() {
        return spracheingabe;
    }

    public void setSpracheingabe(String spracheingabe) {
        this.spracheingabe = spracheingabe;
    }

    public String getLizenzbestimmungen() {
        return lizenzbestimmungen;
    }

    public void setLizenzbestimmungen(String lizenzbestimmungen) {
        this.lizenzbestimmungen = lizenzbestimmungen;
    }

    public String getUserFirstTimeInformation() {
        return userFirstTimeInformation;
    }

    public void setUserFirstTimeInformation(String userFirstTimeInformation) {
        this.userFirstTimeInformation = userFirstTimeInformation;
    }

    public String getTrefferlisteBack() {
        return trefferlisteBack;
    }

    public void setTrefferlisteBack(String trefferlisteBack) {
        this.trefferlisteBack = trefferlisteBack;
    }

    public String getHomeAd() {
        return homeAd;
    }

    public void setHomeAd(String homeAd) {
        this.homeAd = homeAd;
    }

    public String getFeatureAR() {
        return featureAR;
    }

    public void setFeatureAR(String featureAR) {
        this.featureAR = featureAR;
    }

    public String getFeatureFuel() {
        return featureFuel;
    }

    public void setFeatureFuel(String featureFuel) {
        this.featureFuel = featureFuel;
    }

    public String getFeatureLocations() {
        return featureLocations;
    }

    public void setFeatureLocations(String featureLocations) {
        this.featureLocations = featureLocations;
    }

    public String getFeatureCash() {
        return featureCash;
    }

    public void setFeatureCash(String featureCash) {
        this.featureCash = featureCash;
    }
}
