/*
 * Holds the x and y values of a "coord" element as raw strings, exactly as XStream reads them, so
 * callers must parse them.
 */
package de.tormetix.android.notfall.notdienstapotheken.results.model.xml.parser;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("coord")
public class ApothecarySuggestionsXmlCoordinations {
    @XStreamAlias("x")
    private String x;
    @XStreamAlias("y")
    private String y;

    public String getX() {
        return x;
    }

    public String getY() {
        return y;
    }
}
