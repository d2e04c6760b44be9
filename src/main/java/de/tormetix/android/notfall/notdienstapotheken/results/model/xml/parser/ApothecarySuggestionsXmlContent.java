/*
 * Holds one pharmacy entry that XStream reads from a "co" element, with each field filled from the
 * child element named in its alias. Only getters are exposed, so values are fixed once parsing
 * ends. Postcode, phone and distance stay plain strings as delivered, while the nested "oh" and
 * "coord" elements become their own objects.
 */
package de.tormetix.android.notfall.notdienstapotheken.results.model.xml.parser;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("co")
public class ApothecarySuggestionsXmlContent {
    @XStreamAlias("na")
    private String name;
    @XStreamAlias("cp")
    private String postcode;
    @XStreamAlias("lo")
    private String city;
    @XStreamAlias("ad")
    private String street;
    @XStreamAlias("te")
    private String phone;
    @XStreamAlias("oh")
    private ApothecarySuggestionsXmlOpenHours openHours;
    @XStreamAlias("coord")
    private ApothecarySuggestionsXmlCoordinations coordinations;
    /**
     * Distance is kept as text; no unit handling or numeric parsing happens here, so callers must
     * convert it themselves.
     */
    @XStreamAlias("di")
    private String distance;

    public String getName() {
        return name;
    }

    public String getPostcode() {
        return postcode;
    }

    public String getCity() {
        return city;
    }

    public String getStreet() {
        return street;
    }

    public String getPhone() {
        return phone;
    }

    public ApothecarySuggestionsXmlOpenHours getOpenHours() {
        return openHours;
    }

    public ApothecarySuggestionsXmlCoordinations getCoordinations() {
        return coordinations;
    }

    public String getDistance() {
        return distance;
    }
}
