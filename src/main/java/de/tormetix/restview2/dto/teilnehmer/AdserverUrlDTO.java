/*
 * Pairs a werbeplatz with a url string for XML type t_adserver_url and for Jackson; both are read
 * through getters that skip null or empty values.
 */
package de.tormetix.restview2.dto.teilnehmer;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonInclude.Include;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType(name = "t_adserver_url", propOrder = {
        "werbeplatz",
        "url"
})
public class AdserverUrlDTO {

    private String werbeplatz;
    private String url;

    // The no-arg constructor lets JAXB and Jackson create the object before calling the setters,
    // while the two-argument form sets both fields in one step.
    public AdserverUrlDTO() {

    }

    public AdserverUrlDTO(final String pWerbePlatz, final String pUrl) {
        this.werbeplatz = pWerbePlatz;
        this.url = pUrl;
    }

    @JsonInclude(Include.NON_EMPTY)
    @XmlElement(name = "werbeplatz")
    public String getWerbeplatz() {
        return this.werbeplatz;
    }

    @JsonInclude(Include.NON_EMPTY)
    @XmlElement(name = "url")
    public String getUrl() {
        return this.url;
    }

    public void setWerbeplatz(final String pData) {
        this.werbeplatz = pData;
    }

    public void setUrl(final String pData) {
        this.url = pData;
    }
}
