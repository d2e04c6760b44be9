/*
 * Carries one parsed address record, bound by Gson through field names: location, street, postcode
 * and several coordinate pairs, all kept as strings. Because it is Serializable it can be written
 * with Java serialization, and that also requires the nested Street to be Serializable; otherwise
 * writing an Address throws NotSerializableException.
 */
package de.tormetix.android.models.dto.xdat.subscribersresponse;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class's shape, and changing the
 * fields stops earlier serialized instances from being read back.
 */
public class Address implements Serializable {

    @Expose
    private String location;
    @Expose
    private Street street;
    @Expose
    private String postcode;
    /**
     * Coordinates are kept as the strings received, so callers must parse them and handle null or
     * malformed values themselves.
     */
    @Expose
    private String wgs84Long;
    @Expose
    private String wgs84Lat;
    @Expose
    private String taoX;
    @Expose
    private String taoY;
    @Expose
    private String lccEuX;
    @Expose
    private String lccEuY;
    @Expose
    private String dst;

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public Street getStreet() {
        return street;
    }

    public void setStreet(Street street) {
        this.street = street;
    }

    public String getPostcode() {
        return postcode;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    public String getWgs84Long() {
        return wgs84Long;
    }

    public void setWgs84Long(String wgs84Long) {
        this.wgs84Long = wgs84Long;
    }

    public String getWgs84Lat() {
        return wgs84Lat;
    }

    public void setWgs84Lat(String wgs84Lat) {
        this.wgs84Lat = wgs84Lat;
    }

    public String getTaoX() {
        return taoX;
    }

    public void setTaoX(String taoX) {
        this.taoX = taoX;
    }

    public String getTaoY() {
        return taoY;
    }

    public void setTaoY(String taoY) {
        this.taoY = taoY;
    }

    public String getLccEuX() {
        return lccEuX;
    }

    public void setLccEuX(String lccEuX) {
        this.lccEuX = lccEuX;
    }

    public String getLccEuY() {
        return lccEuY;
    }

    public void setLccEuY(String lccEuY) {
        this.lccEuY = lccEuY;
    }

    public String getDst() {
        return dst;
    }

    public void setDst(String dst) {
        this.dst = dst;
    }

}
